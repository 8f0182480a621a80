package com.galmebex.tools.event;

import com.galmebex.KSIExchangeComponent;
import com.galmebex.KSIMessageQueue;

import java.util.Vector;

/**
 *  Kiva Exchange Message Queue Class
 *
 *  This class dispatches queued events.
 *
 *  The Component handles the event using the delegation model.
 */

public class KSMessageQueue extends Thread implements KSIMessageQueue {

    /**
     * A FIFO list of events. Adding and removing are synchronized on this queue, so other threads
     * may enqueue while run() drains it.
     */
    private Vector		pending;
    private KSIExchangeComponent	target;

    private static int RETURN_TO_SENDER	= -1;
    private static int SLEEP_INTERVAL	= 100;

    public KSMessageQueue(KSIExchangeComponent target) {
        super();
        this.target  = target;
        this.pending = new Vector();
    }

    public KSMessageQueue(KSIExchangeComponent target, String name) {
        super(name);
        this.target  = target;
        this.pending = new Vector();
    }

    public Thread getThread() {
        return this;
    }

    /**
     * Bypasses the queue: the target handles the event at once on the caller's thread.
     */
    public void dispatchEvent(KSExchangeEvent e) {
        target.dispatchEvent(e);
    }

    public synchronized void enqueueMessage(KSExchangeEvent e) {
        pending.addElement(e);
    }

    /**
     * Removes and returns the oldest event, or null when empty.
     */
    private synchronized KSExchangeEvent dequeue(Vector q) {
        if(q.size() == 0)
            return null;

        KSExchangeEvent e = (KSExchangeEvent) q.elementAt(0);
        q.removeElementAt(0);
        return e;
    }

    public void run() {

        KSExchangeEvent e;

        // The loop never ends. Events are dispatched on this thread in enqueue order, and an idle
        // queue is polled every 100 ms, so a new event can wait that long. An interrupt only cuts
        // one sleep short.
        while(true) {
	    // Grab the next available pending item (if any)
            e = dequeue(pending);

	    // If there is no pending request, throw up the cloak and sleep
            if(e == null) {
                try {
                    sleep(SLEEP_INTERVAL);
                } catch(InterruptedException ie) {
                }
                continue;
            }
	    // Otherwise handle the item immediately
	    else
                e.dispatch();
        }
    }

    public String toString() {
        return getName();
    }
}
