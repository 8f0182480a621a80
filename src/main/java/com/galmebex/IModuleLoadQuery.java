/*
 * Module that loads queries by name, with flags and an IValList. loadHierQuery takes an
 * IDataConnSet and returns an IHierQuery. loadQuery takes a String key and returns an IQuery.
 */
package com.galmebex;

/**
 * interface IModuleLoadQuery.
 */
public interface IModuleLoadQuery extends IModule {
    IHierQuery loadHierQuery(final String name, final IDataConnSet connSet, final int flags, final IValList list);
    IQuery loadQuery(final String name, final String key, final int flags, final IValList list);
}
