/*
 * Module adding one factory method whose result is typed only as IObject.
 */
package com.galmebex;

/**
 * interface IModuleLBCli.
 */
public interface IModuleLBCli extends IModule {
    IObject createLBCli();
}
