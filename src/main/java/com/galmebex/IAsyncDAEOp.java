/*
 * Asynchronous data operations keyed by an updateID. A query returns its own result type, while
 * insert, update and delete against an ITable return an int, and update and delete also take a
 * filter string.
 */
package com.galmebex;

import com.galmebex.types.asyncQueryIAsyncDAEOp;

/**
* interface IAsyncDAEOp
*/
public interface IAsyncDAEOp extends IObject
{
	// Data-access-oriented asynchronous operations
	public asyncQueryIAsyncDAEOp asyncQuery(int updateID, IQuery query, IValList columns, IValList filters, IObject asyncQueryExtension) ;
	public int asyncInsert(int updateID, IValList record, ITable table) ;
	public int asyncUpdate(int updateID, IValList record, ITable table, String filter) ;
	public int asyncDelete(int updateID, IValList record, ITable table, String filter) ;
	
}
