/*
 * Serializable reply that pairs with IFPRequest. It carries an id and flags, service contexts
 * keyed by an int ctxId, a payload object, an exception mode and a system exception id. Each of
 * these has a setter except the payload.
 */
package com.galmebex;

public interface IFPReply extends ISerializable
{
    public abstract int getId();
    public abstract int setId(int newId);
    public abstract int getFlags();
    public abstract int setFlags(int newFlags);
    /**
     * Takes an IObjectFactory along with the context id, which setServiceCtx does not.
     */
    public abstract IObject getServiceCtx(int ctxId, IObjectFactory fact);
    public abstract int setServiceCtx(int ctxId, IObject ctxObj);
    public abstract IObject getPayloadObj();
    public abstract int getExceptionMode();
    public abstract int setExceptionMode(int newMode);
    public abstract int getSystemExceptionId();
    public abstract int setSystemExceptionId(int exceptId);
}
