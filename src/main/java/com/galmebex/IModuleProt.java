/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleProt.
 */
public interface IModuleProt extends IModule {
    IObject createProt();
}
