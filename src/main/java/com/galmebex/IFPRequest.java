/*
 * Serializable request naming a method on a target IFPObjectRef, with an id, flags, int-keyed
 * service contexts and a payload object; invoke returns an IFPReply.
 */
package com.galmebex;

public interface IFPRequest extends ISerializable
{
    public abstract int getId();
    public abstract int setId(int newId);
    public abstract int getFlags();
    public abstract int setFlags(int newFlags);
    public abstract IFPObjectRef getTarget();
    public abstract String getMethod();
    /**
     * A second way to get the method name, alongside getMethod.
     */
    public abstract String getMethodWithCopy();
    public abstract IObject getServiceCtx(int ctxId, IObjectFactory fact);
    public abstract int setServiceCtx(int ctxId, IObject ctxObj);
    public abstract IObject getPayloadObj();
    public abstract IFPReply invoke();
}
