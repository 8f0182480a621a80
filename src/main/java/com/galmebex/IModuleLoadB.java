/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleLoadB.
 */
public interface IModuleLoadB extends IModule {
    IObject createLoadB();
}
