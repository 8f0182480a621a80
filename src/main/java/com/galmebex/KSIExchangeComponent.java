/*
 * Runnable component of the exchange system. Setters wire it to a registrar, a dispatcher and a
 * broadcaster. It carries a name and a UID, and owns a message queue that it can create itself or
 * be handed. It also keeps the queue of whoever created it.
 */
package com.galmebex;

import com.galmebex.tools.event.KSExchangeEvent;

import java.util.Vector;

/**
 * Interface implemented by any object that maintains a reference
 * to a KSIExchangeDispatcher.
 */
public interface KSIExchangeComponent extends Runnable
{
    void init(String [] args);
    void terminate();
    void setRegistrar(KSIExchangeRegistrar registrar);
    void setDispatcher(KSIExchangeDispatcher dispatcher);
    void setBroadcaster(KSIExchangeBroadcaster broadcaster);
    void setName(String name);
    String getName();

    KSIExchangeDispatcher getDispatcher();
    KSIExchangeRegistrar getRegistrar();
    KSIExchangeBroadcaster getBroadcaster();

    void setUID(String id);
    String getUID();

    KSIMessageQueue getMessageQueue();

    void createMessageQueue();
    void setMessageQueue(KSIMessageQueue queue);

    void  dispatchEvent(KSExchangeEvent event);

    public boolean openFile(String fileName);

    boolean hasFile(String fileName);

    public Vector getAllFiles();

    /**
     * The creator is held as a queue, which is the same type KSIExchangeDispatcher.startProgram
     * accepts as its creator argument.
     */
    void setCreator(KSIMessageQueue queue);
    KSIMessageQueue getCreator();
}
