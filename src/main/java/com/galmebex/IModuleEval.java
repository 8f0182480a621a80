/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleEval.
 */
public interface IModuleEval extends IModule {
    IObject createEvalMgr();
}
