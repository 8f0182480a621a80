/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleConn.
 */
public interface IModuleConn extends IModule {
    IObject createConnMgr();
}
