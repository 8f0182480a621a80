/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleProtMgr.
 */
public interface IModuleProtMgr extends IModule {
    IObject createProtMgr();
}
