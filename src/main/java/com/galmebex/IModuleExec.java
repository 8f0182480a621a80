/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleExec.
 */
public interface IModuleExec extends IModule {
    IObject createExecMgr();
}
