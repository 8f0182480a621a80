/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleEvent.
 */
public interface IModuleEvent extends IModule {
    IObject createEventMgr();
}
