/*
 * Prepared-query extension for calls that yield several result sets. executeMultipleRS runs the
 * call, then getMoreResults, getResultSet and getRowCount step through the results before close.
 */
package com.galmebex;

/**
* interface ICallableStmt
*/
public interface ICallableStmt extends IPreparedQuery
{
	public IValList getParams(int flag) ;
	public int executeMultipleRS(int mode, IValList cols, com.galmebex.ITrans trans, IValList filts) ;// execute
	public boolean getMoreResults() ;// access results
	public IResultSet getResultSet() ;
	public int getRowCount() ;
	public int close() ;
	
}
