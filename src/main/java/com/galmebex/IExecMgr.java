/*
 * Creates and finds execution requests, both returned as IExecRequestAdmin. newRequest takes a
 * class GUID, a marshal mask, a priority and the target context, object and method. getRequest
 * looks a request up by GXExecRequestID.
 */
package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.GXExecRequestID;

public interface IExecMgr extends IObject
{
    public abstract IExecRequestAdmin newRequest(GUID clsid, int isByRef, int marshalMask, int priority, IObject context, IObject object, IObject method, int nIn, int nOrefs, int durable);
    public abstract IExecRequestAdmin getRequest(IObject context, GXExecRequestID reqId);
    public abstract IObject getAdmin(IObject context);
    public abstract int getNoOfReqs();
}
