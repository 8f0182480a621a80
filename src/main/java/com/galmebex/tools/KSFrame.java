package com.galmebex.tools;

import com.galmebex.KSIContext;
import com.galmebex.KSIExchangeBroadcaster;
import com.galmebex.KSIExchangeDispatcher;
import com.galmebex.KSIExchangeRegistrar;
import com.galmebex.KSIFrame;
import com.galmebex.KSIMessageQueue;
import com.galmebex.tools.event.KSExchangeEvent;
import com.galmebex.tools.event.KSExchangeFileEvent;
import com.galmebex.tools.event.KSMessageQueue;

import java.awt.Frame;
import java.util.Vector;

/**
 * Main window of a tool. A tool runs alone, or under the Exchange, which
 * hands it the registrar, dispatcher and broadcaster before it starts.
 */
public class KSFrame extends Frame implements KSIFrame
{
	/**
	 * Frame whose default focus is still to be set; dialogs clear it when they take that role.
	 */
	public static KSFrame m_setLastFocus = null;

	private KSIContext m_context;
	private KSIExchangeRegistrar m_registrar;
	private KSIExchangeDispatcher m_dispatcher;
	private KSIExchangeBroadcaster m_broadcaster;
	private KSIMessageQueue m_queue;
	private KSIMessageQueue m_creator;
	private String m_uid;

	public KSFrame()
	{
		super();
	}

	public KSFrame(String title)
	{
		super(title);
	}

	/**
	 * The context of this frame, created with the first call; the frame is
	 * its main window and the first of its modal windows.
	 */
	public KSIContext getContext()
	{
		// Made on the first call; the frame is set as the context's frame and added as its first
		// window before the context is stored.
		if (m_context == null) {
			KSContext ctx = new KSContext();
			ctx.setFrame(this);
			ctx.addWindow(this);
			m_context = ctx;
		}
		return m_context;
	}

	/**
	 * Reads the "-location" argument that the Exchange fills with the point
	 * where the window goes, e.g. "-locationjava.awt.Point[x=24,y=24]".
	 */
	public void init(String[] args)
	{
		for (int i = 0; args != null && i < args.length; i++) {
			String s = args[i];
			// x is the index of "[x=" and y the index of ",y=" after it, each -1 when absent. For
			// "-locationjava.awt.Point[x=24,y=24]", x is 23 and the point is (24, 24).
			int x = s == null ? -1 : s.indexOf("[x="), y = x < 0 ? -1 : s.indexOf(",y=", x);
			// Arguments without both markers are skipped; a number that does not parse throws
			// NumberFormatException out of init.
			if (s != null && s.startsWith("-location") && y > 0)
				setLocation(Integer.parseInt(s.substring(x + 3, y)), Integer.parseInt(s.substring(y + 3, s.indexOf(']', y))));
		}
	}

	public void run()
	{
		setVisible(true);
	}

	/**
	 * Closes the frame. A tool running alone exits; under the Exchange it
	 * deregisters, and the Exchange exits after its last tool.
	 */
	public void terminate()
	{
		setVisible(false);
		dispose();
		// System.exit does not return, so deregistration runs only under the Exchange.
		if (m_registrar == null)
			System.exit(0);
		m_registrar.deregister(m_uid);
	}

	/**
	 * Registers the frame; the registrar answers with the UID it is known by.
	 */
	public void setRegistrar(KSIExchangeRegistrar registrar)
	{
		m_registrar = registrar;
		// The current UID, which may be null, is handed to the registrar, and its answer replaces
		// it.
		m_uid = registrar.register(this, m_uid);
	}

	public KSIExchangeRegistrar getRegistrar() { return m_registrar; }
	public void setDispatcher(KSIExchangeDispatcher dispatcher) { m_dispatcher = dispatcher; }
	public KSIExchangeDispatcher getDispatcher() { return m_dispatcher; }
	public void setBroadcaster(KSIExchangeBroadcaster broadcaster) { m_broadcaster = broadcaster; }
	public KSIExchangeBroadcaster getBroadcaster() { return m_broadcaster; }
	public void setUID(String id) { m_uid = id; }
	public String getUID() { return m_uid; }
	public void setCreator(KSIMessageQueue queue) { m_creator = queue; }
	public KSIMessageQueue getCreator() { return m_creator; }
	public void setMessageQueue(KSIMessageQueue queue) { m_queue = queue; }
	public KSIMessageQueue getMessageQueue() { return m_queue; }

	public void createMessageQueue()
	{
		// The queue is started before it is stored as this frame's queue.
		KSMessageQueue q = new KSMessageQueue(this, getClass().getName());
		q.start();
		m_queue = q;
	}

	/**
	 * Exchange events for this frame; a tool overrides this to handle those it knows.
	 */
	public void dispatchEvent(KSExchangeEvent event)
	{
	}

	public void broadcastFileEvent(int eventID, String fileName)
	{
		// With no broadcaster, as when the tool runs alone, the event is dropped.
		if (m_broadcaster != null)
			m_broadcaster.broadcastFileEvent(new KSExchangeFileEvent(this, eventID, fileName));
	}

	/**
	 * The base frame holds no files.
	 */
	public boolean openFile(String fileName) { return false; }
	public boolean hasFile(String fileName) { return false; }
	/**
	 * A new empty Vector on each call.
	 */
	public Vector getAllFiles() { return new Vector(); }

	/**
	 * A modal window on top disables the frame until it closes.
	 */
	public void setModalShown(boolean isModal)
	{
		setEnabled(!isModal);
	}
}
