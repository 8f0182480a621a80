/*
 * Module that returns an IState2 tree by name and flags.
 */
package com.galmebex;

/**
 * interface IModuleState2.
 */
public interface IModuleState2 extends IModule {
    IState2 getStateTree(final String name, final int flags);
}
