/*
 * Callback pair, threadInit and threadRelease, passed to IModuleReq.createReqMgrByName.
 */
package com.galmebex;

/**
 * interface IReqMgrCB.
 */
public interface IReqMgrCB extends IObject {

    int threadInit();

    int threadRelease();

}
