package com.belrovio.server.jdbc;

import com.galmebex.IDBCallableStatement;
import com.galmebex.IDBConnection;
import com.galmebex.IDBDatabaseMetaData;
import com.galmebex.IDBError;
import com.galmebex.IDBPreparedStatement;
import com.galmebex.IDBStatement;
import com.galmebex.data2.JDBCConnection;
import com.galmebex.types.GX_JDBC_ERROR_SEVERITY;

import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.util.Map;
import java.util.Vector;

public class Connection implements java.sql.Connection {

  /**
   *    Resources tied to this connection object
   */
  private Vector childResources = null;

  /**
   *    internal reference to the JDBCConnection object
   */
  private IDBConnection Data2Connection;

  /**
   *    chain of warnings reported on this connection
   */
  private SQLWarning warnings;

 
  /**
   * constructor that does nothing
   * The reference to the connection comes later on.
   */
  public Connection() 
  {

    // The child list tracks statements so that close can close them.
    childResources = new Vector(); 
  }

  public Connection(IDBConnection conn) 
  {

    super();

    childResources = new Vector(); 
    Data2Connection = conn;
  }

  /**
   * Called when it is safe to free the current object.
   *
   */
  public void finalize() throws Throwable 
  {
    super.finalize();
  }

    /**
     * This method is called internally to verify the
     * validity of the instance before continuing.
     * 
     * @exception SQLException if the instance is in invalid state
     */
    private void beforeVerify()  throws SQLException
    {
	  // Every operation checks this first, so a connection made with the no-argument constructor
	  // fails until setData2Connection is called.
	  if (Data2Connection == null) throw new SQLException("connection not initialized");
    }
 
    /**
     * This method is called internally to verify the
     * return of an operation and possibly throw
     * exceptions. It may also cache warnings.
     * 
     * @exception SQLException if the error stack holds fatal errors
     */
    private void afterVerify()  throws SQLException
    {
	   // check to see if there are errors in the error stack
	   IDBError tmp = (IDBError)Data2Connection;

	   // condition when no exception exist
	   SQLException sqlEx = null;

	   // The error stack is drained entry by entry. Severity 2 entries become one chained
	   // SQLException, thrown once the loop ends, and severity 1 entries join the warning chain.
	   while (tmp.getErrorCount() > 0) {

	     int severity = tmp.getErrorSeverity();

	     // 2 = fatal error
	     if (severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_EXCEPTION) {

		     if (sqlEx == null) {
			   // adding the first SQLException
			   sqlEx = new SQLException(tmp.getErrorMessage(null),
				                      tmp.getState(), tmp.getErrorCodeNum());
		     } else {
			   // chaining
		           sqlEx.setNextException(new SQLException(tmp.getErrorMessage(null),
                                                             tmp.getState(), tmp.getErrorCodeNum()));
		     }
		     	    

	     // 1 = warning
	     } else if (severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_WARNING) { 

		    // manage warning exception
		    SQLWarning newWarning = new SQLWarning(tmp.getErrorMessage(null),
			                                  tmp.getState(), tmp.getErrorCodeNum());

		    // A new warning is attached to the head warning and not to the end of the chain.
		    if (warnings == null) {
			// first warning
			warnings = newWarning;
		    } else {
			// chained warning
			warnings.setNextWarning(newWarning);
	            }
	     
	     }

	    // getting next
	    tmp.getNextError();
 
   } // end while there are errors on the tmp stack
 
   // if true, we throw the SQLException chain
   if (sqlEx != null) throw sqlEx;
    
  }   
   


  /**
   * <P>A SQL statement with no parameters may be executed using
   * a Statement object. This method returns a new Statement object
   * to be used for the connection this statement is created upon.
   * @return a Statement object
   */
  public java.sql.Statement createStatement() throws SQLException {

    // check that the connection is initialized
    beforeVerify();

    // getting the Statement object from Data2
    IDBStatement x = Data2Connection.createStatement(java.sql.ResultSet.TYPE_FORWARD_ONLY,
                                                     java.sql.ResultSet.CONCUR_READ_ONLY);

    // calling afterVerify to fill the java exception stack if exist.
    afterVerify();

    // afterVerify runs before the null check, so a driver error is reported in preference to the
    // generic message.
    if (x == null) {
      throw(new SQLException("createStatement(): unable to create an internal "
                             + "statement object"));                   
    } else {
      // Each statement is recorded here so that close() closes it along with the connection.
      Statement z = new Statement(x, this);
      // adding a reference in Connection of the new object.
      childResources.addElement(z);
      return z;
    } // end if x == null
  }

  /**
   * <P>A SQL statement that can be compiled once and then executed multiple
   * times
   * @return a PreparedStatement object
   * @exception SQLException passed through from the driver
   */
  public java.sql.PreparedStatement prepareStatement(String sql) throws SQLException {

    beforeVerify();

    IDBPreparedStatement x = Data2Connection.prepareStatement(sql, java.sql.ResultSet.TYPE_FORWARD_ONLY,
							      java.sql.ResultSet.CONCUR_READ_ONLY);

    afterVerify();

    if (x == null) {
      throw(new SQLException("prepStmt(): unable to prepare an internal "
                             + "statement object"));                   
    } else {
      PreparedStatement z = new PreparedStatement(x, this);
      // adding a reference in Connection of the new object.
      childResources.addElement(z);
      return z;
    } // end if x == null

  }

  /**
   * <P>A SQL CALL expressed in escape syntax can be interpreted and executed
   * using a CallableStatement.
   * @return a CallableStatemetn object
   * @exception SQLException passed through from the driver
   */
   public java.sql.CallableStatement prepareCall(String sql) 
     throws SQLException {
    
     beforeVerify();
     IDBCallableStatement x = 
       Data2Connection.prepareCall(sql, java.sql.ResultSet.TYPE_FORWARD_ONLY,
				   java.sql.ResultSet.CONCUR_READ_ONLY);

     afterVerify();

     if (x == null) {
       throw(new SQLException("prepareCall(): unable to prepare an internal "
                              + "call object"));                   
     } else {
       CallableStatement z = new CallableStatement(x, this);
       // adding a reference in Connection of the new object.
       childResources.addElement(z);
       return z;
     } // end if x == null

   }

  /**
   * <P>A Connection normally translates SQL statements passed to
   * it by a Statement or CallableStatement before sending them to the database. 
   * This method will return the SQL all except CALL in a 
   * driver's syntax.
   * @param sql an SQL statement that may contain one or more '?'
   * parameter placeholders
   * @return the native form of this statement
   * @exception SQLException passed through from the driver
   */
  public String nativeSQL(String sql) throws SQLException {
    beforeVerify();
    String realsql = null;
    realsql = Data2Connection.nativeSQL(sql);
    afterVerify();
    return realsql;
  }

  /**
   * <P>If autoCommit is set, then each SQL statement
   * will be done in its own transaction that will be commited
   * as soon as the statement has been executed.
   * <P>
   * If autoCommit has been disabled using setAutoCommit(false) the 
   * SQL statements will be grouped in transactions that must be
   * explicitly commited by calling commit() or abort().
   *
   * @param autoCommit - true enables auto-commit; false disables it
   * @exception SQLException passed through from the driver
   */
  public void setAutoCommit(boolean autoCommit) throws SQLException {


    // On an Xa Connection disabling auto-commit is a nop and enabling it is an error.
    if (Data2Connection.isXaConnection())	{
    	// On an XA connection only enabling auto-commit throws; disabling it does nothing. This
    	// branch runs before beforeVerify, so a null connection gives NullPointerException.
    	if (autoCommit){
	    		throw new SQLException("rollback(): On an Xa Connection setAutoCommit()" +
						" can not be called");
    	}
	} else	{
    	beforeVerify();
    	Data2Connection.setAutoCommit(autoCommit);
    	afterVerify();
  	}
  }

  /**
   * @see setAutoCommit
   * @exception SQLException passed through from the driver
   */
  public boolean getAutoCommit() throws SQLException {

    beforeVerify();
    boolean ret = Data2Connection.getAutoCommit();
    afterVerify();
    return ret;
  }

  /**
   * Commit a non-auto-commit transaction.
   * @exception SQLException passed through from the driver
   */
  public void commit() throws SQLException {

	  // commit() is not allowed on an Xa Connection
	  if (Data2Connection.isXaConnection()) {
    		// The XA test dereferences the connection before beforeVerify runs.
    		throw new SQLException("commit(): On an Xa Connection commit() can not be called");
	  } else {
		  beforeVerify();
		  Data2Connection.commit();
		  afterVerify();
	  }
  }

  /**
   * Roll back a non-auto-commit transaction.
   * @exception SQLException passed through from the driver
   */
  public void rollback() throws SQLException {

    // rollback() is not allowed on an Xa Connection
    if (Data2Connection.isXaConnection()) {
    	 throw new SQLException("rollback(): On an Xa Connection rollback()" + 
						" can not be called");
    } else {
    	beforeVerify();
    	Data2Connection.rollback();
    	afterVerify();
	}
  }

  /**
   * In some cases, it is desirable to immediately release a Connection's 
   * database resources. Cursor and sockets could stay opened depending of
   * the vendor implementation.
   *
   * @exception SQLException passed through from the driver
   */
  public void close() 
    throws SQLException
  {

    // An XA connection is not closed here, but its tracked statements still are.
    beforeVerify();

    // An Xa Connection is not closed here.
	if (!Data2Connection.isXaConnection())
		Data2Connection.close();

    // close all statements created from this connection

    int z = childResources.size();
    String base = null;

    for (int i = 0; i < z; i++) {

     if (childResources.elementAt(i)  != null) {

	 // getting the Class name
         Object x = childResources.elementAt(i);
         base = x.getClass().getName();
             
         // The exact class name is compared, so subclasses of these statement types are not
         // closed.
         if (base.compareTo("com.belrovio.server.jdbc.Statement") == 0) {
	     ((Statement)x).close();
         } else if (base.compareTo("com.belrovio.server.jdbc.PreparedStatement") == 0) {
	     ((PreparedStatement)x).close();
         } else if (base.compareTo("com.belrovio.server.jdbc.CallableStatement") == 0) {
	     ((CallableStatement)x).close();
         }

	} // end check for null
    } // end for

    // removing pointers in the vector.
    childResources.removeAllElements();

    // adding error stack if exception exist
    afterVerify();
  }
  
  /**
  * check if a connection is closed.
  * @return true or false in function if the connection is closed or opened.
  * @exception SQLException passed through from the driver
  */
  public boolean isClosed() 
  throws SQLException  {

    boolean ret;
    beforeVerify();

    ret = Data2Connection.isClosed();

    afterVerify();
    return ret;
  }

// Advanced features:

  /**
   * A Connection's database is able to provide information describing
   * its tables, its supported SQL grammar, its stored procedures,
   * the capabilities of this connection, etc. This information is
   * made available through a DatabaseMetaData object.
   * @return a DatabaseMetaData object for this Connection
   * @exception SQLException passed through from the driver
   */
  public java.sql.DatabaseMetaData getMetaData() throws SQLException {

    beforeVerify();

    // afterVerify runs after the wrapper is built, so driver errors surface with no wrapper
    // returned.
    IDBDatabaseMetaData x = Data2Connection.getMetaData();
    DatabaseMetaData z = new DatabaseMetaData(x, this);    
    afterVerify();
    return z;
  }

  /**
   * You can put a connection in read-only mode as a hint to enable
   * database optimizations.
   * <P><B>Note:</B> setReadOnly cannot be called in the middle
   * of a transaction
   * @param readOnly - true enables read-only mode; false disables it
   * @exception SQLException passed through from the driver
   */
  public void setReadOnly(boolean ro) throws SQLException {


    beforeVerify();

    Data2Connection.setReadOnly(ro);

    afterVerify();
  }

  /**
   * @return true if the connection is in read-only mode
   * @exception SQLException passed through from the driver
   */
  public boolean isReadOnly() throws SQLException {


    beforeVerify();

    boolean ret = Data2Connection.isReadOnly();

    afterVerify();
    return ret;
   }
    
  /**
   * A sub-space of this Connections database may be selected by setting a
   * catalog name. If a driver does not support catalogs if silently
   * ignores this request.
   * @exception SQLException passed through from the driver
   */
  public void setCatalog(String catalog) throws SQLException {

    beforeVerify();

    Data2Connection.setCatalog(catalog);

    afterVerify();
  }

  /**
   * Return the connection's current catalog name.
   * @return the current catalog name or null
   * @exception SQLException passed through from the driver
   */
  public String getCatalog() throws SQLException {

    beforeVerify();
    String ret = Data2Connection.getCatalog();
    afterVerify();
    return ret;
  }

  /**
   * You can call this method to try to change the transaction
   * isolation level using one of the TRANSACTION_* values.
   * <P><B>Note:</B> setTransactionIsolation cannot be called in 
   * the middle of a transaction
   *
   * @param level one of the TRANSACTION_* isolation values with
   *  the exception of TRANSACTION_NONE; some databases may 
   *  not support other values
   * @see DatabaseMetaData#supportsTransactionIsolationLevel
   * @exception SQLException passed through from the driver
   */
  public void setTransactionIsolation(int level) throws SQLException {


    beforeVerify();

    Data2Connection.setTransactionIsolation(level);    

    afterVerify();
  }

  /**
   * Get this Connection's current transaction isolation mode.
   * @return the current TRANSACTION_* mode value
   * @exception SQLException passed through from the driver
   */
  public int getTransactionIsolation() throws SQLException {


    beforeVerify();

    int ret = Data2Connection.getTransactionIsolation();

    afterVerify();
    return ret;
  }

  /**
   * The first warning reported by calls on this Connection is 
   * returned.
   * <P><B>Note:</B> Subsequent warnings are chained to this 
   * java.sql.SQLWarning
   *
   * @return the first java.sql.SQLWarning or null
   * @exception SQLException passed through from the driver
   */
  public SQLWarning getWarnings()  throws SQLException {
	beforeVerify();
	// Returns the head of the chain gathered by afterVerify; nothing is fetched from the driver.
	return warnings;
  }

  /**
   * After this call getWarnings returns null until a new warning is
   * reported for this connection.
   * @exception SQLException passed through from the driver
   */
  public void clearWarnings() throws SQLException {

    beforeVerify();

	// just make warning null
	warnings = null;
  }


    /**
     * JDBC2: Create a <code>Statement</code> object that will generate
     * <code>ResultSet</code> objects with the given type and concurrency.
     * 
     * @param resultSetType 
     * @param resultSetConcurrency
     * @return a new Statement object
     * @exception SQLException passed through from the constructor
     */

  public java.sql.Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {

    IDBStatement x;

    beforeVerify();

    x = Data2Connection.createStatement(resultSetType, resultSetConcurrency);

    afterVerify();

    // Unlike the two-argument-free form, there is no null check on x here.
    Statement z = new Statement(x, this);
    // adding a reference in Connection of the new object.
    childResources.addElement(z);
    return z;
  }

    /**
     * JDBC2: Create a <code>PreparedStatement</code> object that will generate
     * <code>ResultSet</code> objects with the given type and concurrency.
     * 
     * @param resultSetType 
     * @param resultSetConcurrency
     * @return a new PreparedStatement object
     * @exception SQLException passed through from the constructor
     */

  public java.sql.PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException {

    IDBPreparedStatement x;

    beforeVerify();

    x = Data2Connection.prepareStatement(sql, resultSetType, resultSetConcurrency);

    afterVerify();

    // This statement and the one in prepareCall below are added to childResources, so close()
    // closes them.
    PreparedStatement z = new PreparedStatement(x, this);
    childResources.addElement(z);
    return z;
  }

    /**
     * JDBC2: Create a <code>CallableStatement</code> object that will generate
     * <code>ResultSet</code> objects with the given type and concurrency.
     * 
     * @param resultSetType 
     * @param resultSetConcurrency
     * @return a new CallableStatement object
     * @exception SQLException passed through from the constructor
     */

  public java.sql.CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) 
  throws SQLException {

    IDBCallableStatement x;

    beforeVerify();

    x = Data2Connection.prepareCall(sql, resultSetType, resultSetConcurrency);

    afterVerify();

    CallableStatement z = new CallableStatement(x, this);
    // adding a reference in Connection of the new object.
    childResources.addElement(z);
    return z;
  }


    /**
     * JDBC2: Get the type-map associated with this connection.
     * 
     * @return always <code>null</code>
     * @exception SQLException if the connection is not initialized
     */
    public Map getTypeMap () throws SQLException 
    {
	 beforeVerify();
	 Map ret = null;
	 afterVerify();
	 return ret;
    }       

    /**
     * JDBC2: Install the given <code>TypeMap</code> object (<code>map</code>) as the type-map 
     * to be associated with this <code>Connection</code> object.
     * 
     * @param typemap the type map
     * @exception SQLException if the connection is not initialized
     */
    public void setTypeMap (Map map) throws SQLException
    {
	 beforeVerify();

	 // not implemented
    }  


  public IDBConnection getData2Connection() {
    return( Data2Connection );
  }

  public void setData2Connection( IDBConnection conn ) {
	  // Any previous connection is closed before it is replaced.
	  if (Data2Connection != null)	{
		  Data2Connection.close();
		  Data2Connection = null;
	  }
    // The cast throws ClassCastException for any IDBConnection that is not a JDBCConnection.
    Data2Connection = (JDBCConnection)conn;
  }

  // Methods that later versions of the JDBC interfaces added. Apart from the wrapper pair, this
  // layer does not support them.

  public boolean isWrapperFor(Class<?> type) throws SQLException {
    return type.isInstance(this);
  }

  public <T> T unwrap(Class<T> type) throws SQLException {
    if (!type.isInstance(this))
      throw new SQLException("not a wrapper for " + type.getName());
    return type.cast(this);
  }

  public void abort(java.util.concurrent.Executor x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Array createArrayOf(String name, Object[] values) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Blob createBlob() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Clob createClob() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.NClob createNClob() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLXML createSQLXML() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Statement createStatement(int i1, int i2, int i3) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Struct createStruct(String name, Object[] values) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getClientInfo(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.util.Properties getClientInfo() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getHoldability() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getNetworkTimeout() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getSchema() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean isValid(int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.CallableStatement prepareCall(String sql, int i1, int i2, int i3) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, String[] values) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int i1, int i2, int i3) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.PreparedStatement prepareStatement(String sql, int[] values) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void releaseSavepoint(java.sql.Savepoint x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void rollback(java.sql.Savepoint x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClientInfo(String name1, String name2) throws SQLClientInfoException {
    throw new SQLClientInfoException();
  }

  public void setClientInfo(java.util.Properties x) throws SQLClientInfoException {
    throw new SQLClientInfoException();
  }

  public void setHoldability(int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNetworkTimeout(java.util.concurrent.Executor x, int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Savepoint setSavepoint() throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Savepoint setSavepoint(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setSchema(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

}
