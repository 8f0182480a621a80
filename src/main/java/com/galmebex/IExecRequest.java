/*
 * An execution request with a GXExecRequestID, whose result is set with a reference count and read
 * back as an IObject.
 */
package com.galmebex;

import com.galmebex.types.GXExecRequestID;

public interface IExecRequest extends IObject
{
    public abstract GXExecRequestID getID();
    public abstract IObject getResult(int newRequest);
    public abstract int setResult(int nRefs, IObject value);
}
