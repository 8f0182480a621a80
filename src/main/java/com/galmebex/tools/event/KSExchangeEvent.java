/*
 * Base exchange event, run through AWT's ActiveEvent contract. dispatch() hands the event to its
 * source. postReply() marks the event finished and, if a reply queue was given, re-targets the
 * event at that queue and enqueues it there.
 */
package com.galmebex.tools.event;

import com.galmebex.KSIExchangeBroadcaster;
import com.galmebex.KSIExchangeComponent;
import com.galmebex.KSIMessageQueue;
import com.galmebex.tools.KSDebug;

import java.awt.AWTEvent;
import java.awt.ActiveEvent;

public class KSExchangeEvent extends AWTEvent implements ActiveEvent {

	/**
	 * Subclass ids start at BASE_ID + 1.
	 */
	public static final int BASE_ID = 1999;

	protected int status;
	public static int STATUS_PENDING = 0;
	public static int STATUS_FINISHED = 1;

	private KSIMessageQueue replyTo;

	public KSExchangeEvent(Object source, int id) {
		super(source, id);
		status = STATUS_PENDING;
		replyTo = null;
	}

	public KSExchangeEvent(Object source, int id, KSIMessageQueue replyTo) {
		super(source, id);
		status = STATUS_PENDING;
		this.replyTo = replyTo;
	}

	public int getStatus() { return status; }

	public void postReply() {
		status = STATUS_FINISHED;
		if (replyTo != null) {
			// The source is changed before enqueueing so that dispatch() later routes the reply to
			// replyTo's dispatchEvent.
			source = replyTo;
			replyTo.enqueueMessage(this);
			KSDebug.println("KSExchangeEvent.postReply: " + toString());
		}
	}

	public void dispatch() {
		// Checks for a queue, then a broadcaster, then a component; any other source gets nothing.
		if (source instanceof KSIMessageQueue) {
			((KSIMessageQueue)source).dispatchEvent(this);
		} else if (source instanceof KSIExchangeBroadcaster) {
			((KSIExchangeBroadcaster)source).dispatchEvent(this);
		} else if (source instanceof KSIExchangeComponent) {
			((KSIExchangeComponent)source).dispatchEvent(this);
		}
	}
}
