/*
 * Database connection that creates plain, prepared and callable statements, each for an ldbID and
 * mode. It also controls auto-commit, commit and rollback, read-only, catalog and isolation
 * settings. Further methods expose metadata, an XA check, and an int reference count through
 * incRef, decRef and getRef.
 */
package com.galmebex;

/**
* interface IDBConnection
*/
public interface IDBConnection extends IObject
{
	public IDBStatement createStatement(int ldbID, int mode) ;
	public IDBPreparedStatement prepareStatement(String sql, int ldbID, int mode) ;
	public IDBCallableStatement prepareCall(String sql, int ldbID, int mode) ;
	public String nativeSQL(String query) ;
	public int setAutoCommit(boolean b) ;
	public boolean getAutoCommit() ;
	public int commit() ;
	public int rollback() ;
	public int close() ;
	public boolean isClosed() ;
	public IDBDatabaseMetaData getMetaData() ;
	public int setReadOnly(boolean readOnly) ;
	public boolean isReadOnly() ;
	public int setCatalog(String catalog) ;
	public String getCatalog() ;
	public int setTransactionIsolation(int level) ;
	public int getTransactionIsolation() ;
	public boolean isXaConnection() ;
	public int incRef() ;
	public int decRef() ;
	public int getRef() ;
	
}
