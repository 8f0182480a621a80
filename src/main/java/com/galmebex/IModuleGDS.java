/*
 * Module that returns a local root IGDSKey and has an initCache call.
 */
package com.galmebex;

/**
 * interface IModuleGDS.
 */
public interface IModuleGDS extends IModule {
    IGDSKey getLocalRoot();
    int initCache();
}
