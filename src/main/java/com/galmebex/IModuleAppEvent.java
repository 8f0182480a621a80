/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleAppEvent.
 */
public interface IModuleAppEvent extends IModule {
    IObject createAppEvent();
}
