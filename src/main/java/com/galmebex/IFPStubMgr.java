/*
 * Creates IFPObjectRef values from an IEBObjectId, an IInputStream or a String, and turns them
 * back into String. It sends IFPRequest objects in plain, serialized or remote form, each
 * returning an IFPReply, and sets and clears a home GUID string.
 */
package com.galmebex;

public interface IFPStubMgr extends IObject
{
    public abstract IFPObjectRef unmarshalRef(IInputStream IS);
    public abstract String refToString(IFPObjectRef fpRef);
    public abstract IFPObjectRef stringToRef(String refStr);
    public abstract IFPObjectRef createRef(IEBObjectId objId);
    public abstract IFPReply sendReq(IFPRequest fpReq);
    public abstract IFPReply sendSerializedReq(IFPRequest fpReq);
    public abstract IFPReply sendRemoteReq(IFPRequest fpReq);
    public abstract int setHomeGuid(String guid);
    public abstract int clearHomeGuid(String guid);
}
