/*
 * The callback that IFPSkelMgr.unregisterDispatcher takes, with the single method unregisterDone.
 */
package com.galmebex;

public interface IFPUnregisterCB extends IObject
{
    public abstract int unregisterDone();
}
