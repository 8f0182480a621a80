/*
 * Registers transports under an int protocol with a server name. For each protocol it offers
 * lookup, removal, a registration check, and its interceptor and activator callbacks.
 */
package com.galmebex;

public interface IEBTransportMgr extends IObject
{
    public abstract int register(int protocol, String serverName, IObject transport);
    public abstract IObject unregister(int protocol); 
    public abstract IObject lookup(int protocol);
    public abstract IEBInterceptorCB getInterceptorCB(int protocol);
    public abstract IEBActivatorCB getActivatorCB(int protocol);
    public abstract boolean isRegistered(int protocol);
}
