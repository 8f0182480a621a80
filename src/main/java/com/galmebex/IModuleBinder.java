/*
 * Module that stores a class space passed as raw bytes and returns it through a types-package
 * wrapper. It also creates a binder typed as IObject.
 */
package com.galmebex;

import com.galmebex.types.getClassSpaceIModuleBinder;

/**
 * interface IModuleBinder.
 */
public interface IModuleBinder extends IModule {
    int setClassSpace(final byte[] classSpace);
    getClassSpaceIModuleBinder getClassSpace();
    IObject createBinder();
}
