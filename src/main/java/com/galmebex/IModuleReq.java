/*
 * Module that creates request managers, either plainly or by name with an IReqMgrCB callback.
 */
package com.galmebex;

/**
 * interface IModuleReq.
 */
public interface IModuleReq extends IModule {
    IObject createReqMgr();
    IObject createReqMgrByName(final String name, final IReqMgrCB cb);
}
