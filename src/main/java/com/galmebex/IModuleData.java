/*
 * Module for data access. It builds IQuery objects and IDataConn connections chosen by an int
 * type, flags and an IValList. It lists drivers and data sources as IValList and checks support
 * for a driver type.
 */
package com.galmebex;

/**
 * interface IModuleData.
 */
public interface IModuleData extends IModule {
    IQuery createQuery();
    IDataConn createConn(final int type, final int flags, final IValList list);
    IValList getDrivers();
    int driverSupported(final int type);
    IValList getDataSources(final int type, final int flags);
}
