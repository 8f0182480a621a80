/*
 * Module whose one added method creates an IHierQuery.
 */
package com.galmebex;

/**
 * interface IModuleDataProcess.
 */
public interface IModuleDataProcess extends IModule {
    IHierQuery createHierQuery();
}
