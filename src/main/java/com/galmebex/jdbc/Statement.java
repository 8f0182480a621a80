package com.galmebex.jdbc;

import com.galmebex.IQuery;
import com.galmebex.IResultSet;
import com.galmebex.IValList;
import com.galmebex.applogic.AppLogic;
import com.galmebex.util.GX;

import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.util.Vector;

/**
 *
 * <p>
 * <b>
 * JDBC Statement Driver for Galmebex DAE database services.
 * </b>
 * </p>
 *
 * <p>
 * A Statement object is used for executing a static SQL statement and
 * obtaining the results produced by it.
 * </p>
 *
 */
public class Statement implements java.sql.Statement
  {
    /**
     * AppLogic interface to local/remote A-Logic application
     */
    private AppLogic applogic ;
    
    /**
     * Query interface to local/remote A-Logic database query
     */
    private IQuery DAEQuery ;



    /**
     * Reference to the local Galmebex DAE connection object.
     */
    private Connection Conn ;
    
    /**
     * States if escape processing is on (true) or off (false).
     */
    private boolean Escape = false ;
    
    /**
     * States if the statement has been closed.
     */
    private boolean Closed = false ;


    
    /**
     * The maximum field size.
     */
    private int MaxFieldSize ;
    
    /**
     * The maximum number of rows.
     */
    private int MaxRows ;
    
    /**
     * The query timeout.
     */
    private int QueryTimeout ;


    /**
     * The cursor name.
     */
    private String CursorName ;


    /**
     * The local linked list of warnings.
     */
    private SQLWarning Warnings ;


    /**
     * Constant that limits the maximum number of local resultsets.
     */
    private static final int MAXRESULTS = 2048 ;

    /**
     * The local array of resultsets.
     */
    private ResultSet ResultSets[] ;


    /**
     * The local list of update counts.
     */
    private Vector UpdateCounts ;

    /**
     * The local running count of resultsets created.
     */
    private int ResultsCount ;

    /**
     * The local pointer to the current resultset.
     */
    private int MoreResults ;


    /**
     * Constructor.
     */
    public Statement( )
      {
                     // All resultsets initially null
      ResultSets = new ResultSet[MAXRESULTS] ;
      // The loop starts at 1 because slot 0 is never filled. ResultsCount is pre-incremented
      // before each store, so the first result lands in slot 1.
      UpdateCounts = new Vector() ;
      for( int resultcount = 1 ; resultcount < MAXRESULTS ; resultcount++ ) {
              ResultSets[resultcount] = null ;
              }
      }
      

    /**
     * Constructor.
     */
    public Statement( AppLogic appLogic, Connection conn )
      {
      // applogic creates query objects, and Conn supplies DAEConn and DAETrans. With the
      // no-argument constructor both are null, so every execute method fails.
      this.applogic = appLogic ;
      this.Conn = conn ;

                     // All resultsets initially null
      ResultSets = new ResultSet[MAXRESULTS] ;
      UpdateCounts = new Vector() ;
      // A new Java array already holds nulls, so this loop only restates the starting state the
      // slot scans depend on.
      for( int resultcount = 1 ; resultcount < MAXRESULTS ; resultcount++ ) {
              ResultSets[resultcount] = null ;
              }
      }
      



    /**
     * Drops the results of the previous execution, so each execution fills the slots from 1 again.
     */
    private void initResultSets()
      {
      for( int resultcount = ResultsCount ; resultcount > 0 ; resultcount-- ) {
              ResultSets[resultcount] = null ;
              }
      UpdateCounts.removeAllElements() ;
      ResultsCount = 0 ;
      MoreResults = 0 ;
      }


    /**
     * Finalizer.
     */
    public void finalize() throws Throwable
      {
      // This only marks the statement closed. It does not close the stored result sets the way
      // close() does.
      this.Closed = true ;

      // let the superclass finalize as well
      super.finalize( ) ;
      }
      





    /**
     * Execute an SQL query on the database.
     * @param sql is the SQL to run
     * @return the query result
     * @exception SQLException if a database error occurs
     */
    public java.sql.ResultSet executeQuery( String sql ) throws SQLException
      {
      IResultSet iDAEResultSet = null ;

      
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "executeQuery(): statement has been closed" ) ;
                }
        // The statement must have an open connection. The checks run before any query object is
        // created, so a rejected call leaves DAEQuery unchanged.
        if ( this.Conn == null ) {
                throw new SQLException( "executeQuery(): database connection not established" ) ;
                }
        if ( this.Conn.isClosed() == true ) {
                throw new SQLException( "executeQuery(): database connection has been closed" ) ;
                }
        if ( (sql == null) || (sql == "") ) {
                throw new SQLException( "executeQuery(): sql query string must be non-empty" ) ;
                }

        // Each call creates a fresh query object that replaces the previous one. It is set back to
        // null on each failure below.
        initResultSets() ;
        this.DAEQuery = this.applogic.createQuery() ;

        // Fill the query object with the SQL text
        if ( this.DAEQuery.setSQL( sql ) != 0 ) {
                    this.DAEQuery = null ;
                throw new SQLException( "executeQuery(): setSQL() returned non-zero result" ) ;
                }
        
        // Execute the query and do error checking 
        iDAEResultSet = this.Conn.DAEConn.executeQuery( 0, this.DAEQuery, this.Conn.DAETrans, null ) ;
        // A null result set is treated as failure, and the query object is dropped so it is not
        // reused.
        if ( iDAEResultSet == null ) {
                    this.DAEQuery = null ;
                throw new SQLException( "executeQuery(): executeQuery(): returned null resultset" ) ;
                }

        // This is a pre-increment, so starting from 0 the result goes to slot 1. MoreResults
        // advances too, so getResultSet then returns this set.
        ResultSets[++ResultsCount] = new ResultSet( iDAEResultSet, this.MaxFieldSize, this.MaxRows, this.CursorName ) ;
        MoreResults++ ;
        return ResultSets[ResultsCount] ;
        
        }
      catch (Exception e) {
        // Any exception is printed and replaced with a generic SQLException, so callers see only
        // the method name.
        System.out.println( "executeQuery(): "+e.getMessage() ) ;
        throw new SQLException( "executeQuery() caught an exception" ) ;
        }
      }
      

      


    /**
     * Execute an SQL INSERT, UPDATE or DELETE statement.
     * In addition, SQL statements that return nothing, such as SQL DDL statements,
     * can be executed.
     * @param sql is the SQL to run 
     * @return the UPDATE_COUNT reported by the database
     * @exception SQLException if a database error occurs
     */
    public int executeUpdate(final String sql) throws SQLException
      {
      IResultSet iDAEResultSet = null ;
      IValList iDAEValList = null ;
      
      
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "executeUpdate(): statement has been closed" ) ;
                }
        if ( this.Conn == null ) {
                throw new SQLException( "executeUpdate(): database connection not established" ) ;
                }
        if ( this.Conn.isClosed() == true ) {
                throw new SQLException( "executeUpdate(): database connection has been closed" ) ;
                }
        // Updates are refused on a read-only connection before any query object is created.
        if ( this.Conn.isReadOnly() == true ) {
                throw new SQLException( "executeUpdate(): database connection is read-only" ) ;
                }
        if ( (sql == null) || (sql == "") ) {
                throw new SQLException( "executeUpdate(): sql query string must be non-empty" ) ;
                }

        initResultSets() ;
        this.DAEQuery = this.applogic.createQuery() ;

        // Fill the query object with the SQL text
        if ( this.DAEQuery.setSQL( sql ) != 0 ) {
                    this.DAEQuery = null ;
                throw new SQLException( "executeUpdate(): setSQL() returned non-zero result" ) ;
                }
        
        // Execute the query and do error checking 
        iDAEValList = GX.CreateValList() ;
        // A value list is passed here so the DAE layer can report UPDATE_COUNT into it. It is read
        // right after the call.
        iDAEResultSet = this.Conn.DAEConn.executeQuery( 0, this.DAEQuery, this.Conn.DAETrans, iDAEValList ) ;

        if ( iDAEResultSet == null ) {
                    this.DAEQuery = null ;
                throw new SQLException( "executeUpdate(): executeQuery(): returned null resultset" ) ;
                }

        // Process the results 
        this.UpdateCounts.addElement( new Integer( iDAEValList.getValInt( "UPDATE_COUNT" ) ) ) ;
        // Both counters advance but no result set is stored, so slot ResultsCount stays null.
        // getMoreResults then sees this position as a non-result-set. For example, an update
        // leaves MoreResults 1, and getUpdateCount reads element 0.
        MoreResults++ ;
        ResultsCount++ ;
        // Returns the count just appended, which is the UPDATE_COUNT value reported for this
        // statement.
        return (Integer) this.UpdateCounts.lastElement() ;
        
        }
      catch (Exception e) {
        System.out.println( "executeUpdate(): "+e.getMessage() ) ;
        // Unlike the other methods, the full stack trace is also printed here.
        e.printStackTrace() ;
        throw new SQLException( "executeUpdate() caught an exception" ) ;
        }
      }
      

      


    /**
     * Close if not yet closed.
     * Note:
     * explicit close is preferred to dependence on finalize method
     * @exception SQLException if a database error occurs
     */
    public void close() throws SQLException
      {
      int resultcount = 0 ;
      
      
      try {
        // Closing requires an open connection. If the connection is already closed, this throws
        // and Closed stays false.
        if ( this.Conn == null ) {
                throw new SQLException( "close(): database connection not established" ) ;
                }
        if ( this.Conn.isClosed() == true ) {
                throw new SQLException( "close(): database connection has been closed" ) ;
                }
        // Closed is set before the result sets are closed, so later calls fail even if a close
        // below throws.
        this.Closed = true ;

                     // All resultsets need to be closed
        for( resultcount = 1 ; resultcount < MAXRESULTS ; resultcount++ ) {
            // The scan starts at slot 1 and skips null slots. Errors from a single
            // close are ignored so the remaining slots are still tried.
            try {
                if ( ResultSets[resultcount] != null ) {
                    ResultSets[resultcount].close() ;
                    }
                }
            catch (Exception e) {
                }
            }
        
        }
      catch (Exception e) {
        System.out.println( "close(): "+e.getMessage() ) ;
        throw new SQLException( "close() caught an exception" ) ;
        }
      
      return ;
      }
      





    /**
     * Returns the maximum no. of bytes that can be returned by a BINARY,
     * VARBINARY, LONGVARBINARY, CHAR, VARCHAR or LONGVARCHAR column.
     * Returning zero indicates unlimited length.
     * @return the maximum no. of bytes
     * @exception SQLException if a database error occurs
     */
    public int getMaxFieldSize() throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "getMaxFieldSize(): statement has been closed" ) ;
                }
        
        return this.MaxFieldSize ;

        }
      catch (Exception e) {
        System.out.println( "getMaxFieldSize(): "+e.getMessage() ) ;
        throw new SQLException( "getMaxFieldSize() caught an exception" ) ;
        }
      }
    


    /**
     * Sets the maximum size of a column.
     * @param max the new max column size in bytes; zero means unlimited
     * @exception SQLException if a database error occurs
     */
    public void setMaxFieldSize(int max) throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "setMaxFieldSize(): statement has been closed" ) ;
                }
        // Negative values are rejected, and 0 means unlimited. The value is only handed to result
        // sets created after this call.
        if ( max < 0 ) {
                throw new SQLException( "setMaxFieldSize(): new maximum must not be negative" ) ;
                }
        
        // Existing result sets keep the limit they were constructed with.
        this.MaxFieldSize = max ;

        }
      catch (Exception e) {
        System.out.println( "setMaxFieldSize(): "+e.getMessage() ) ;
        throw new SQLException( "setMaxFieldSize() caught an exception" ) ;
        }
      }
    


    /**
     * Get the maximum number of rows that can be in a ResultSet
     * Returning zero indicates unlimited length.
     * @return the maximum no. of rows
     * @exception SQLException if a database error occurs
     */
    public int getMaxRows() throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "getMaxRows(): statement has been closed" ) ;
                }
        
        return this.MaxRows ;

        }
      catch (Exception e) {
        System.out.println( "getMaxRows(): "+e.getMessage() ) ;
        throw new SQLException( "getMaxRows() caught an exception" ) ;
        }
      }
    


    /**
     * Set the maximum number of rows that can be in a ResultSet
     * @param max the new maximum number of rows; zero means unlimited
     * @exception SQLException if a database error occurs
     */
    public void setMaxRows(int max) throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "setMaxRows(): statement has been closed" ) ;
                }
        if ( max < 0 ) {
                throw new SQLException( "setMaxRows(): new maximum must not be negative" ) ;
                }
        
        // Like MaxFieldSize, this is passed to each new ResultSet at creation, not applied to
        // existing ones.
        this.MaxRows = max ;

        }
      catch (Exception e) {
        System.out.println( "setMaxRows(): "+e.getMessage() ) ;
        throw new SQLException( "setMaxRows() caught an exception" ) ;
        }
      }
    


    /**
     * Records whether escape processing is requested. The flag is off by default.
     * @param enable - true enables scanning
     *                 false disables it
     * @exception SQLException if a database error occurs
     */
    public void setEscapeProcessing(boolean enable) throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "setEscapeProcessing(): statement has been closed" ) ;
                }
        
        // The flag is only recorded and is not read elsewhere in this class.
        this.Escape = enable ;
        
        }
      catch (Exception e) {
        System.out.println( "setEscapeProcessing(): "+e.getMessage() ) ;
        throw new SQLException( "setEscapeProcessing() caught an exception" ) ;
        }
      }
    


    /**
     * Get the query timeout limit.
     * Returning zero indicates unlimited length.
     * @return the timeout (in secs)
     * @exception SQLException if a database error occurs
     */
    public int getQueryTimeout() throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "getQueryTimeout(): statement has been closed" ) ;
                }
        
        return this.QueryTimeout ;
        }
      catch (Exception e) {
        System.out.println( "getQueryTimeout(): "+e.getMessage() ) ;
        throw new SQLException( "getQueryTimeout() caught an exception" ) ;
        }
      }
    

      
      

    /**
     * Set the query timeout limit
     * @param seconds - the new timeout limit in seconds; zero means unlimited
     * @exception SQLException if a database error occurs
     */
    public void setQueryTimeout(int seconds) throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "setQueryTimeout(): statement has been closed" ) ;
                }
        if ( seconds < 0 ) {
                throw new SQLException( "setQueryTimeout(): new timeout must not be negative" ) ;
                }
        
        // The timeout is stored and returned but not passed to executeQuery.
        this.QueryTimeout = seconds ;
        }
      catch (Exception e) {
        System.out.println( "setQueryTimeout(): "+e.getMessage() ) ;
        throw new SQLException( "setQueryTimeout() caught an exception" ) ;
        }
      }
    




    /**
     * Not supported; does nothing.
     * @exception SQLException if a database error occurs
     */
    public void cancel() throws SQLException
      {
      }
    




    /**
     * The first warning reported by calls on this Statement is returned.
     *
     * @return the first SQLWarning or null
     * @exception SQLException if a database error occurs
     */
    public SQLWarning getWarnings() throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "getWarnings(): statement has been closed" ) ;
                }
        
        // Nothing in this class adds warnings. This returns the held chain, which is null on a new
        // statement and after clearWarnings.
        return this.Warnings ;

        }
      catch (Exception e) {
        System.out.println( "getWarnings(): "+e.getMessage() ) ;
        throw new SQLException( "getWarnings() caught an exception" ) ;
        }
      }
    




    /**
     * After this call getWarnings returns an empty result.
     *
     * @exception SQLException if a database error occurs
     */
    public void clearWarnings() throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "clearWarnings(): statement has been closed" ) ;
                }
        
        this.Warnings = null ;

        }
      catch (Exception e) {
        System.out.println( "clearWarnings(): "+e.getMessage() ) ;
        throw new SQLException( "clearWarnings() caught an exception" ) ;
        }
      }
    




    /**
     * Set the name of the SQL cursor used by subsequent Statement
     * execute methods.
     *
     * @param name the new cursor name.
     * @exception SQLException if a database error occurs
     */
    public void setCursorName(String name) throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "setCursorName(): statement has been closed" ) ;
                }
        // The name is passed to each ResultSet created afterwards. A null name is accepted.
        this.CursorName = name ;

        }
      catch (Exception e) {
        System.out.println( "setCursorName(): "+e.getMessage() ) ;
        throw new SQLException( "setCursorName() caught an exception" ) ;
        }
      }
    





    /**
     * Execute a SQL statement that may return a ResultSet or an update count.
     * Statements starting with "select " produce a ResultSet, all others an
     * update count. The methods execute, getMoreResults, getResultSet,
     * getUpdateCount are used to control this process.
     *
     * @param sql used to create this statement
     * @return true if the next result was a ResultSet; false if it is an
     *         update count
     * @see #getResultSet
     * @see #getUpdateCount
     * @see #getMoreResults
     * @exception SQLException if a database error occurs
     */
    public boolean execute(String sql) throws SQLException
      {
      IResultSet iDAEResultSet = null ;
      IValList iDAEValList = null ;
      

      try {
        if ( this.Closed == true ) {
                throw new SQLException( "execute(): statement has been closed" ) ;
                }
        if ( this.Conn == null ) {
                throw new SQLException( "execute(): database connection not established" ) ;
                }
        if ( this.Conn.isClosed() == true ) {
                throw new SQLException( "execute(): database connection has been closed" ) ;
                }
        if ( (sql == null) || (sql == "") ) {
                throw new SQLException( "execute(): sql query string must be non-empty" ) ;
                }

        initResultSets() ;
        this.DAEQuery = this.applogic.createQuery() ;

        // Fill the query object with the SQL text
        if ( this.DAEQuery.setSQL( sql ) != 0 ) {
                    this.DAEQuery = null ;
                throw new SQLException( "execute(): setSQL() returned non-zero result" ) ;
                }
        
        // Execute the query and do error checking 
        iDAEValList = GX.CreateValList() ;
        // As in executeUpdate, the value list created above is passed so the DAE layer can report
        // UPDATE_COUNT into it.
        iDAEResultSet = this.Conn.DAEConn.executeQuery( 0, this.DAEQuery, this.Conn.DAETrans, iDAEValList ) ;
        if ( iDAEResultSet == null ) {
                    this.DAEQuery = null ;
                throw new SQLException( "execute(): executeQuery(): returned null resultset" ) ;
                }

        // Process the results
        if ( sql.regionMatches( true, 0, "select ", 0, "select ".length() ) ) {
                // Reached only when sql begins with "select " in any letter case, trailing space
                // included. Leading whitespace, or a tab or newline after the keyword, takes the
                // update-count branch.
                ResultSets[++ResultsCount] = new ResultSet( iDAEResultSet, this.MaxFieldSize, this.MaxRows, this.CursorName ) ;
                MoreResults++ ;
                return true ;
                }
        else {
                // As in executeUpdate, both counters advance and no result set is stored.
                this.UpdateCounts.addElement( new Integer( iDAEValList.getValInt( "UPDATE_COUNT" ) ) ) ;
                MoreResults++ ;
                ResultsCount++ ;
                return false ;
                }
        
        }
      catch (Exception e) {
        System.out.println( "execute(): "+e.getMessage() ) ;
        throw new SQLException( "execute() caught an exception" ) ;
        }
      }







    /**
     * getResultSet returns the current result as a ResultSet.
     * 
     * @return the current result as a ResultSet; null if the current
     * result has no ResultSet
     * @see #execute
     * @exception SQLException if a database error occurs
     */
    public java.sql.ResultSet getResultSet() throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "getResultSet(): statement has been closed" ) ;
                }
        // MoreResults values from 1 to MAXRESULTS are accepted. The slot for an update-count
        // result is null, so null is returned then.
        if ( (this.MoreResults < 1) || (this.MoreResults > MAXRESULTS) ) {
                throw new SQLException( "getResultSet(): number of resultsets out of bounds" ) ;
                }
        
        return this.ResultSets[this.MoreResults] ;
        }
      catch (Exception e) {
        System.out.println( "getResultSet(): "+e.getMessage() ) ;
        throw new SQLException( "getResultSet() caught an exception" ) ;
        }
      }
    





    /**
     * getUpdateCount returns the current result as an update count.
     * 
     * @return the update count stored for the current result
     * @see #execute
     * @exception SQLException if a database error occurs
     */
    public int getUpdateCount() throws SQLException
      {
      try {
        if ( this.Closed == true ) {
                throw new SQLException( "getUpdateCount(): statement has been closed" ) ;
                }
        if ( (this.MoreResults < 1) || (this.MoreResults > MAXRESULTS) ) {
                throw new SQLException( "getUpdateCount(): number of update counts out of bounds" ) ;
                }
        
        // A result set position, or a position past the last result, gives -1. Otherwise the
        // count is found by how many update positions lie up to the current one.
        if ( (this.MoreResults > this.ResultsCount) || (this.ResultSets[this.MoreResults] != null) ) {
                return -1 ;
                }
        int countindex = -1 ;
        for( int resultcount = 1 ; resultcount <= this.MoreResults ; resultcount++ ) {
                if ( this.ResultSets[resultcount] == null ) {
                        countindex++ ;
                        }
                }
        return (Integer) this.UpdateCounts.elementAt( countindex ) ;
        }
      catch (Exception e) {
        System.out.println( "getUpdateCount(): "+e.getMessage() ) ;
        throw new SQLException( "getUpdateCount() caught an exception" ) ;
        }
      }








    /**
     * getMoreResults moves to a Statement's next result.  It returns true if
     * this result is a ResultSet.  getMoreResults also implicitly closes any current
     * ResultSet obtained with getResultSet.
     * 
     * @return true if the next result is a ResultSet; false if it is an
     *         update count, or there are no more results
     * @see #execute
     * @exception SQLException if a database error occurs
     */
    public boolean getMoreResults() throws SQLException
      {
      try {

        if ( this.Closed == true ) {
                throw new SQLException( "getMoreResults(): statement has been closed" ) ;
                }
        // The upper bound is MAXRESULTS-1 because the code below reads slot MoreResults+1. At 2047
        // the next index would be 2048, past the array.
        if ( (this.MoreResults < 1) || (this.MoreResults > MAXRESULTS-1) ) {
                throw new SQLException( "getMoreResults(): number of results out of bounds" ) ;
                }

        // close the current resultset
        if ( this.ResultSets[MoreResults] != null ) {
            // The current result set is closed before advancing, as the getMoreResults contract
            // requires.
            this.ResultSets[MoreResults].close() ;
            }
        
        // Advance to the next result
        if ( this.ResultSets[++this.MoreResults] != null ) {
            // Returns true only when the next slot holds a result set. A null slot means either an
            // update count or no more results, and the two are not told apart here.
            return true ;
            }

        return false ;

        }
      catch (Exception e) {
        System.out.println( "getMoreResults(): "+e.getMessage() ) ;
        throw new SQLException( "getMoreResults() caught an exception" ) ;
        }
      }
    



    // Methods that later versions of the java.sql interface add. Those that this class has
    // nothing to answer with throw SQLFeatureNotSupportedException.

    public void addBatch(String sql) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("addBatch(): not supported");
      }

    public void clearBatch() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("clearBatch(): not supported");
      }

    public void closeOnCompletion() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("closeOnCompletion(): not supported");
      }

    public boolean execute(String sql, String[] columnNames) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("execute(): not supported");
      }

    public boolean execute(String sql, int autoGeneratedKeys) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("execute(): not supported");
      }

    public boolean execute(String sql, int[] columnIndexes) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("execute(): not supported");
      }

    public int[] executeBatch() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("executeBatch(): not supported");
      }

    public int executeUpdate(String sql, String[] columnNames) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("executeUpdate(): not supported");
      }

    public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("executeUpdate(): not supported");
      }

    public int executeUpdate(String sql, int[] columnIndexes) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("executeUpdate(): not supported");
      }

    public java.sql.Connection getConnection() throws SQLException
      {
      return this.Conn;
      }

    public int getFetchDirection() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("getFetchDirection(): not supported");
      }

    public int getFetchSize() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("getFetchSize(): not supported");
      }

    public java.sql.ResultSet getGeneratedKeys() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("getGeneratedKeys(): not supported");
      }

    public boolean getMoreResults(int current) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("getMoreResults(): not supported");
      }

    public int getResultSetConcurrency() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("getResultSetConcurrency(): not supported");
      }

    public int getResultSetHoldability() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("getResultSetHoldability(): not supported");
      }

    public int getResultSetType() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("getResultSetType(): not supported");
      }

    public boolean isCloseOnCompletion() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("isCloseOnCompletion(): not supported");
      }

    public boolean isClosed() throws SQLException
      {
      return this.Closed;
      }

    public boolean isPoolable() throws SQLException
      {
      throw new SQLFeatureNotSupportedException("isPoolable(): not supported");
      }

    public boolean isWrapperFor(Class<?> iface) throws SQLException
      {
      return iface.isInstance(this);
      }

    public void setFetchDirection(int direction) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("setFetchDirection(): not supported");
      }

    public void setFetchSize(int rows) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("setFetchSize(): not supported");
      }

    public void setPoolable(boolean poolable) throws SQLException
      {
      throw new SQLFeatureNotSupportedException("setPoolable(): not supported");
      }

    public <T> T unwrap(Class<T> iface) throws SQLException
      {
      if (iface.isInstance(this))
          return iface.cast(this);
      throw new SQLException("unwrap(): not a wrapper for " + iface.getName());
      }
    }
