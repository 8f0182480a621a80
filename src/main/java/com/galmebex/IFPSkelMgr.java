/*
 * Registers, finds and removes dispatchers per IEBObjectId; registering returns an IFPObjectRef
 * and removal takes an IFPUnregisterCB. It accepts requests as an IFPRequest, a serialized IBuffer
 * or an IValList pair.
 */
package com.galmebex;

public interface IFPSkelMgr extends IObject
{
    public abstract IFPObjectRef registerDispatcher(IEBObjectId objId, IObject fpDispatcher);
    public abstract IObject unregisterDispatcher(IEBObjectId objId, IFPUnregisterCB cb);
    public abstract IObject lookupDispatcher(IEBObjectId objId);
    public abstract IFPReply receiveReq(IFPRequest fpReq, boolean IsColocated);
    public abstract IBuffer receiveSerializedReq(IBuffer req);
    public abstract int receiveRemoteReq(IValList req, IValList reply);
}
