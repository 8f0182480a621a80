/*
 * Base for modules, with init and uninit each taking an IObject of parameters.
 */
package com.galmebex;

/**
 * interface IModule.
 */
public interface IModule extends IObject {
    int init(final IObject params);
    int uninit(final IObject params);
}
