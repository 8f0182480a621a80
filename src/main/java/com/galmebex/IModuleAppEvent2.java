/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleAppEvent2.
 */
public interface IModuleAppEvent2 extends IModule {
    IObject createAppEventMgr();
}
