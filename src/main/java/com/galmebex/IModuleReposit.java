/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleReposit.
 */
public interface IModuleReposit extends IModule {
    IObject createReposit();
}
