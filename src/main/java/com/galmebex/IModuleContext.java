/*
 * Module that takes a namespace as a String and returns it through a types-package wrapper. It
 * also creates a context typed as IObject.
 */
package com.galmebex;

import com.galmebex.types.getNameSpaceIModuleContext;

/**
 * interface IModuleContext.
 */
public interface IModuleContext extends IModule {
    int setNameSpace(final String nameSpace);
    getNameSpaceIModuleContext getNameSpace();
    IObject createContext();
}
