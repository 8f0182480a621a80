/*
 * Module that finds a request manager from an int uuid and a short size.
 */
package com.galmebex;

/**
 * interface IModuleReqRemote.
 */
public interface IModuleReqRemote extends IModule {
    IObject findReqMgr(final int uuid, final short size);
}
