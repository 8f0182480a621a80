/*
 * Module that creates an exec manager proxy from an int thread id and a short priority.
 */
package com.galmebex;

/**
 * interface IModuleExecProxy.
 */
public interface IModuleExecProxy extends IModule {
    IObject createExecMgrProxy(final int threadId, final short priority);
}
