/*
 * Declares a data connection that runs IQuery objects: executeQuery returns an IResultSet,
 * prepareQuery returns an IPreparedQuery and prepareCall returns an ICallableStmt. All three take
 * the same type, query, ITrans and IValList arguments. Connection settings travel as an IValList
 * in both directions, and reserveResource and freeResource take matching type and property
 * arguments.
 */
package com.galmebex;

/**
 * 引用的接口<br>
 * 1. IDataConn<br>
 * 2. IValList<br>
 * 3. IQuery<br>
 * 4. ITrans<br>
 * 5. ITable<br>
 * 6. IResultSet<br>
 * 7. IPreparedQuery<br>
 * 8. ICallableStmt<br>
 *
 */
public interface IDataConn extends IObject
{
	public int setConnProps(IValList props);
	public IValList getConnProps();
	public int getDriver();
	public IValList getConnInfo();
	public ITable getTable(String name);
	/**
	 * getTables returns an IValList, so getTable is the only call here that yields an ITable.
	 */
	public IValList getTables(String catalog, String schema, String pattern);
	public IResultSet executeQuery(int type, IQuery query, ITrans trans, IValList props);
	public IPreparedQuery prepareQuery(int type, IQuery query, ITrans trans, IValList props);
	public int closeConn(int flags);
	public ICallableStmt prepareCall(int type, IQuery query, ITrans trans, IValList props);
	/**
	 * createTrigger is the only trigger call that takes an event, a condition and an action, while
	 * enable, disable and drop name just the trigger and its table.
	 */
	public int createTrigger(String name, String table, String event, String condition, String action);
	public int enableTrigger(String name, String table);
	public int disableTrigger(String name, String table);
	public int dropTrigger(String name, String table);
	public int reserveResource(int type, IValList props);
	public int freeResource(int type, IValList props);
	
}
