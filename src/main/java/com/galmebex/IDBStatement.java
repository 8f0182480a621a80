/*
 * Declares a statement that runs SQL text: executeQuery returns an IDBResultSet, executeUpdate
 * returns an int, and batches are built with addBatch and run with executeBatch.
 * IDBPreparedStatement extends it with bound parameters.
 */
package com.galmebex;

public interface IDBStatement extends IObject
{
	public IDBResultSet executeQuery(String sql);
	public int executeUpdate(String sql);
	public int close();
	public int getMaxFieldSize();
	public int setMaxFieldSize(int max);
	public int getMaxRows();
	public int setMaxRows(int max);
	public int setEscapeProcessing(boolean enable);
	public int getQueryTimeout();
	public int setQueryTimeout(int seconds);
	public int cancel();
	public int clearWarnings();
	public int setCursorName(String name);
	/**
	 * execute returns only a boolean, so what it produced is read afterwards through getResultSet,
	 * getUpdateCount and getMoreResults.
	 */
	public boolean execute(String sql);
	public IDBResultSet getResultSet();
	public int getUpdateCount();
	public boolean getMoreResults();
	public int addBatch(String sql);
	public int clearBatch();
	/**
	 * executeBatch returns its results as a single IValList rather than as an array.
	 */
	public IValList executeBatch();
	public int setFetchDirection(int direction);
	public int getFetchDirection();
	public int setFetchSize(int rows);
	public int getFetchSize();
	public int getResultSetConcurrency();
	public int getResultSetType();
}
