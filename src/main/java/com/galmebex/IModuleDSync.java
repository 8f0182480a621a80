/*
 * Module with startup and shutdown calls that finds IDSyncNode root nodes by name.
 */
package com.galmebex;

/**
 * interface IModuleDSync.
 */
public interface IModuleDSync extends IModule {
    IDSyncNode getRootNode(final String name);
    int startup();
    int shutdown();
}
