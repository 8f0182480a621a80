/*
 * Builds a query from named subqueries, each with a data connection, a parameter name and a select
 * prefix. The query is then executed into an IHierResultSet or prepared as an IHierPreparedQuery.
 */
package com.galmebex;

/**
 * Abstract the query object
 */
public interface IHierQuery extends IObject
{
	public abstract int addQuery(IQuery query, IDataConn dataConn, String Name, String ParamName, String SelectPrefix);
	public abstract int delQuery(String name);
	public abstract IHierResultSet execute(int bypass, int policy, IValList _rvl);
	public abstract IHierPreparedQuery prepare(int policy, IValList rvl);
}
