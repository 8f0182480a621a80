package com.galmebex.tools;

import java.awt.EventQueue;
import java.awt.SecondaryLoop;
import java.awt.Toolkit;

/**
 * Shows a dialog whose modality is simulated, and keeps the events
 * dispatched until stopDispatch ends it. The loop runs on the thread that
 * calls waitDispatchEnd, so this thread object is never started.
 */
public class KSDialogThread extends Thread
{
	private KSDialog m_dialog;
	private SecondaryLoop m_loop;

	public KSDialogThread(String name, EventQueue queue, KSDialog dialog)
	{
		super(name);
		m_dialog = dialog;
		// A null queue means the system event queue.
		if (queue == null)
			queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		m_loop = queue.createSecondaryLoop();
	}

	/**
	 * Disables the windows below the dialog, shows it and returns when it
	 * is stopped, with the windows enabled again and the dialog hidden.
	 */
	public void waitDispatchEnd()
	{
		m_dialog.getContext().hideEnabledWindows(m_dialog);
		m_dialog.superShow();
		// Blocks here while events keep being dispatched, until stopDispatch exits the loop.
		m_loop.enter();
		// Teardown runs in the reverse order of setup: windows are enabled again, the dialog
		// leaves the context, then it hides.
		m_dialog.getContext().showEnabledWindows(m_dialog);
		m_dialog.getContext().removeWindow(m_dialog);
		m_dialog.superHide();
	}

	public void stopDispatch()
	{
		// Ends the loop entered in waitDispatchEnd, which then finishes its teardown.
		m_loop.exit();
	}
}
