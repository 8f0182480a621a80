/*
 * Fans events out to subscribers through two channels. File events go to KSIExchangeFileListener
 * objects. Other events reach KSIMessageQueue subscribers registered by event class, given either
 * as a Class or as its name. Each subscribe and unsubscribe call has an overload that also takes
 * an Object filter, and broadcastFileEvent has a filtered overload too.
 */
package com.galmebex;

import com.galmebex.tools.event.KSExchangeEvent;
import com.galmebex.tools.event.KSExchangeFileEvent;
import com.galmebex.tools.event.KSIExchangeFileListener;

/**
 * Interface to be implemented by objects that maintain and broadcast
 * information about other registered/subscribed components.
 */
public interface KSIExchangeBroadcaster
{
    void subscribeToFileEvent(KSIExchangeFileListener listener);
    void unsubscribeToFileEvent(KSIExchangeFileListener listener);
    void subscribeToFileEvent(KSIExchangeFileListener listener,
                              Object filter);
    void unsubscribeToFileEvent(KSIExchangeFileListener listener,
                                Object filter);
    void broadcastFileEvent(KSExchangeFileEvent event);
    void broadcastFileEvent(KSExchangeFileEvent event, Object filter);

    /**
     * Subscriptions by event class go to a KSIMessageQueue, which offers enqueueMessage and
     * dispatchEvent, rather than to a listener object.
     */
    void subscribeToEventClass(KSIMessageQueue queue,
                               Class eventClass);
    void subscribeToEventClass(KSIMessageQueue queue,
                               String eventClassName);
    void unsubscribeToEventClass(KSIMessageQueue queue,
                                 Class eventClass);
    void unsubscribeToEventClass(KSIMessageQueue queue,
                                 String eventClassName);
    void subscribeToEventClass(KSIMessageQueue queue,
                               Class eventClass, Object filter);
    void subscribeToEventClass(KSIMessageQueue queue,
                               String eventClassName, Object filter);
    void unsubscribeToEventClass(KSIMessageQueue queue,
                                 Class eventClass, Object filter);
    void unsubscribeToEventClass(KSIMessageQueue queue,
                                 String eventClassName, Object filter);

    /**
     * The second overload takes a specific destination object instead of a filter.
     */
    void dispatchEvent(KSExchangeEvent event);
    void dispatchEvent(KSExchangeEvent event, Object specificDestination);
}
