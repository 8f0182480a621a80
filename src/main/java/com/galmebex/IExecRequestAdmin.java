/*
 * Controls one execution request of the kind IExecMgr creates and finds. It covers the request's
 * state and its kill, suspend and resume actions. It holds a timeout and the object, thread,
 * request and manager the request ties together. It also covers client registration with a durable
 * flag, removal of a client by cookie, a class GUID and an output IValList.
 */
package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.getStateIExecRequestAdmin;

public interface IExecRequestAdmin extends IObject
{
    public abstract getStateIExecRequestAdmin getState();
    public abstract int kill();
    public abstract int resume();
    public abstract int suspend();
    public abstract int getTimeout();
    public abstract int setTimeout(int Timeout);
    public abstract IObject getObject();
    public abstract IObject getThread();
    public abstract IObject getRequest();
    public abstract IObject getManager();
    public abstract int addClient(IObject client, int durable);
    public abstract int delClient(int cookie);
    public abstract int getCLSID(GUID clsid);
    public abstract int setCLSID(GUID clsid);
    public abstract IValList getOutValList();
    public abstract int setOutValList(IValList outPVL);
}
