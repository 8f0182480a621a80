package com.galmebex;

import com.galmebex.tools.event.KSExchangeEvent;

/**
 * Implemented by GExchange components that maintain
 * an event queue.
 */
public interface KSIMessageQueue
{
    /**
     * dispatchEvent handles the event at once, while enqueueMessage defers it to the queue's
     * thread.
     */
    void dispatchEvent(KSExchangeEvent kse);
    void enqueueMessage(KSExchangeEvent kse);
    /**
     * Thread that services the queue.
     */
    Thread getThread();
}
