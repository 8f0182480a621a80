/*
 * Extends IModule as a source of database access. createConn and createGblConn both return an
 * IDBConnection from a uid, a mode and an IValList, and createGblConn also takes a data source
 * name. createJDBCDriver builds an IDBDriver from an IContext.
 */
package com.galmebex;

/**
 * 引用的接口<br>
 * 1. IData2Module<br>
 * 2. IDBConnection<br>
 * 3. IContext<br>
 *
 */
public interface IData2Module extends IModule
{
	public IDBConnection createConn(int uid, int mode, IValList props);
	public IDBDriver createJDBCDriver(IContext context);
	public int registerResource(String type, String connString, int limit);
	public IDBConnection createGblConn(int uid, int mode, 
			IValList props, String dsName);
	public IValList getDrivers();
	public IValList getDataSources(int uid, int mode);
	public int txnCompletion(int state);
}
