package com.galmebex.tools;

import com.galmebex.KSIContext;
import com.galmebex.KSIDialog;
import javax.swing.JDialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Dialog which can simulate modality by disabling the other windows
 * registered with its context while it is shown.
 */
public class KSDialog extends JDialog implements KSIDialog, WindowListener, ComponentListener
{
	/**
	 * Evaluated once at class load; when dialogs work natively, modality is left to the JDialog
	 * and isReallyModal stays false.
	 */
	static final boolean areDialogsWorking = KSUtil.isDialogWorking();

	KSIContext					context;
	KSFrame						frame;
	boolean						isReallyModal;
	boolean						waitForResponse = true;
	boolean						modalHidden = false;
	boolean						realShown = true;
	KSDialogThread				thread;
	private boolean 			autodisposeQ = true;

	/**
	* Creates a new KSDialog
	*/
	public KSDialog(KSFrame Owner, String Name, boolean Modal)
	{
		super(Owner, Name, Modal && areDialogsWorking);
		frame = Owner;
		setFont(KSUtil.getDefaultFont());
		setBackground(getContentPane().getBackground());
		
		setSize(360,216);
		addWindowListener(this);
		
		// Simulated modality is used only when a modal dialog was asked for but native dialogs
		// cannot provide it.
		isReallyModal = (Modal && !areDialogsWorking);
		context = Owner.getContext();
		addComponentListener(this);
	}
	
	public Component add(Component comp)
	{
		Container pane = getContentPane();
		if ( pane != null )
			return pane.add(comp);
		else
			return null;
	}
	
	public Component add(String name, Component comp)
	{
		Container pane = getContentPane();
		if ( pane != null )
			return pane.add(name,comp);
		else
			return null;
	}
	
	public void add(Component comp, Object constraints, int index)
	{
		Container pane = getContentPane();
		if ( pane != null )
			pane.add(comp,constraints,index);
		else
			super.add(comp,constraints,index);
	}
	
	public void setLayout(LayoutManager mgr)
	{
		if ( getRootPane() != null )
		{
			Container pane = getContentPane();
			if ( pane != null )
				pane.setLayout(mgr);
		}
		else
			super.setLayout(mgr);
	}
	
	public KSIContext getContext()
	{
		return context;
	}
	
	public boolean getWaitMode()
	{
		return waitForResponse;
	}
	
	public void setWaitMode(boolean flag)
	{
		waitForResponse = flag;
		if ( areDialogsWorking && isModal() ) {
			setModal(waitForResponse);
			// When native dialogs work, waiting uses native modality and not waiting switches to
			// the simulated form.
			isReallyModal = (waitForResponse == false );
		}
	}
	
	public void toFront()
	{
		if ( areDialogsWorking)
		{
			((Window)KSUtil.getFrame()).toFront();
		}
	}
	
	public boolean isReallyModal()
	{
		return isReallyModal != false || isModal();
	}
	
	public void superHide()
	{
		super.setVisible(false);
	}
	
	public void superShow()
	{
		super.setVisible(true);
	}
	
	/**
	* This conditionally shows the dialog depending upon its
	* simulated modal characteristic.
	*
	* @param showFlag just what's says the flag to show/hide the dialog.
	*/
	public void setVisible(boolean showFlag)
	{
		// Repeated calls with the current state are ignored so the window is not added to or
		// removed from the context twice.
		if ( showFlag == isVisible())
			return;
		if ( showFlag ) {
			context.addWindow(this);
			if ( isReallyModal ) {
				/*
				* If we're waiting for the response ...
				*	then create a new AWT Dispatch thread ...
				*	dispatch until the thread goes away
				*else
				*	then simply show the dialog if we aren't currently
				*/
				if ( waitForResponse ) {
					EventQueue orig = null;
					// When already on a dispatch thread, the system queue is passed to the proxy
					// thread so events keep flowing while this call blocks until the dialog ends.
					if ( Thread.currentThread() instanceof KSDialogThread ) {
						// hmmm ... use the system queue instead of the dialog thread
						orig = Toolkit.getDefaultToolkit().getSystemEventQueue();
					} else if ( Thread.currentThread().getClass().getName().equals("java.awt.EventDispatchThread")) {
						orig = Toolkit.getDefaultToolkit().getSystemEventQueue();
					}
					
					thread = new KSDialogThread( "KIVA(AWT)-Dispatch-Proxy", orig, this);
					try {
						thread.waitDispatchEnd();
					} catch (Exception e) {
					}
				} else {
					getContext().hideEnabledWindows(this);
					super.setVisible(true);
				}
			} else {
				if ( isModal() )	// showing modal... so hide the other windows...
					getContext().hideEnabledWindows(this);
				super.setVisible(true);
			}
		} else {
			if ( isReallyModal )
			{
				KSDialogThread t;
				synchronized(this)
				{
					// The thread field is taken and cleared under the lock so only one caller
					// stops the proxy dispatch.
					t = thread;
					thread = null;
				}
				if ( t != null ) {
					// Stopping the proxy ends the blocking show; cleanup is left to that path, so
					// this returns at once.
					t.stopDispatch();
					return;
				}
				if ( waitForResponse == false ) {
					getContext().showEnabledWindows(this);
					getContext().removeWindow(this);
					super.setVisible(false);
					return;
				}
			}
			else
			{
				if ( isModal() )
				{
					getContext().showEnabledWindows(this);
				}
				context.removeWindow(this);
				super.setVisible(false);
			}
		}
	}
	
	/**
	* This sets the autodispose flag as a consequence of the hide action. Default is to
	* dispose when the dialog goes away. Set to false if you don't want that to happen.
	*
	* true means throw KSDialog away after hide.
	*
	* @param disposeFlag tells whether to autodispose
	*/
	public void setDisposeOnHide(boolean disposeFlag) {
		autodisposeQ = disposeFlag;
	}
	
	
	
	
	public void setModalShown(boolean hideFlag)
	{
		// realShown holds the enabled state to restore; it is captured when hiding and reapplied
		// when modality is lifted.
		boolean isShown=realShown;
		
		synchronized(this)
		{
			if ( modalHidden == hideFlag )
				return;
			
			modalHidden = hideFlag;
			
			if ( hideFlag == true )
			{
				realShown = isEnabled();
				isShown = false;
			}
		}
		super.setEnabled(isShown);
	}
	
	/**
	* This method records the Enabled state of the Dialog but makes the dialog disabled
	* if it is currently hidden due to modality...
	*
	* If the dialog is not hidden due to modality, we'll apply the changes to make the dialog
	* enabled or disabled.
	*
	* @param show boolean whether to enable or disable the dialog
	*/
	public void setEnabled(boolean show)
	{
		boolean apply=false;
		
		synchronized(this)
		{
			// While disabled by modality, enable requests are only recorded and take effect once
			// setModalShown(false) runs.
			if ( modalHidden )
				realShown = show;
			else
				apply = true;
		}
		
		if ( apply )	// apply the changes
			super.setEnabled(show);
	}
	
	private boolean m_setDefaultFocus = true;				// if true, set the last dialog created
	public static KSDialog m_setLastFocus = null;			// use these as default
	public boolean setDefaultFocus(Container parent)
	{
		// Gives focus depth-first to the first visible, enabled, focus-traversable component;
		// returns false if none is found.
		int nComponent = parent.getComponentCount();
		if (nComponent == 0) return false;
		Component [] components = parent.getComponents();
		for (int i = 0 ; i < nComponent; i++)
		{
			Component component = components[i];
			if (component.isVisible() && component.isEnabled())
			{
				if (component.isFocusTraversable())
				{
					component.requestFocus();
					return true;
				}
				else if (component instanceof Container)
				{
					if (setDefaultFocus((Container)component))
						return true;
				}
			}
		}
		return false;
	}
	
	/**
	* @see WindowListener
	*/
	
	public void windowActivated(WindowEvent e)
	{
		/// only if this dialog needs default focus
		if (m_setDefaultFocus && 
			this == m_setLastFocus)
		{
			m_setLastFocus = null;
			setDefaultFocus(this);
		}
		m_setDefaultFocus = false;
	}
	
	public void windowClosed(WindowEvent e)
	{
	}
	
	public void windowClosing(WindowEvent e)
	{
		setVisible(false);
	}
	
	public void windowDeactivated(WindowEvent e)
	{
	}
	
	public void windowDeiconified(WindowEvent e)
	{
	}
	
	public void windowIconified(WindowEvent e)
	{
	}
	
	public void windowOpened(WindowEvent e)
	{
	}
	
	/**
	* @see ComponentListener
	*/
	
	public void componentResized(ComponentEvent e)
	{
	}
	
	public void componentMoved(ComponentEvent e)
	{
	}
	
	public void componentShown(ComponentEvent e)
	{
	}
	
	public void componentHidden(ComponentEvent e)
	{
		// Hiding disposes the dialog unless setDisposeOnHide(false) was called.
		if ( autodisposeQ ) {
			try {
				dispose();
			} catch (Exception exc) {
				KSDebug.println("KSDialog.componentHidden exception: " + exc);
				if ( exc instanceof NullPointerException )
				{
					exc.printStackTrace();
				}
			}
		}
	}
	/**
	 * Disposes the dialog unconditionally and drops the reference to the owner frame.
	 */
	public synchronized void superDispose()
	{
		super.dispose();
		frame = null;
	}
	
	/**
	 * This class's removeNotify has been upgraded to remove the individual
	 * components from the screen so that they don't leak...
	 */
	public void removeNotify() {
		if ( KSUtil.isDialogTooSwift() ) {
			synchronized (getTreeLock())
			{
				int nComponent = getComponentCount();
				Component components[] = getComponents();
				for (int i = 0 ; i < nComponent; i++)
					components[i].removeNotify();
			}
		} else {
			super.removeNotify();
		}
	}
	
	public synchronized void dispose()
	{
		if ( m_setLastFocus == this )
			m_setLastFocus = null;
		
		if ( KSUtil.isDialogTooSwift() ) {
			// only dispose once the frame reference has been dropped
			if ( frame == null )
			{
				super.dispose();
			}
		} else {
			super.dispose();
		}
	}
	
	public void finalize() throws Throwable
	{
		super.finalize();
	}
	
	public int getComponentCount() {
		// on the native window thread, defer default focus instead of touching the components
		if(Thread.currentThread().getName().equals("AWT-Windows"))
		{
			m_setDefaultFocus = true;
			m_setLastFocus = this;
			KSFrame.m_setLastFocus = null;
			return 0;
		}
		else
			return super.getComponentCount();
	}
	
	public void requestFocus() {
		if(Thread.currentThread().getName().equals("AWT-Windows"))
		{
			m_setDefaultFocus = true;
			m_setLastFocus = this;	
			KSFrame.m_setLastFocus = null;		
		}
		else
			super.requestFocus();
	}
}
