/*
 * Serializable reference to an object: its id, host and port, whether it is colocated, and a way
 * to create an IFPRequest for a method.
 */
package com.galmebex;

public interface IFPObjectRef extends ISerializable
{
    public abstract IObjectId getObjectId();
    public abstract int getHost();
    public abstract int getPort();
    public abstract boolean isColocated();
    public abstract IFPRequest createRequest(String method);
}
