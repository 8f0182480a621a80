/*
 * Adapts an IDBStatement to java.sql.Statement by forwarding each call, then turning the error
 * queue of that same delegate into thrown SQL exceptions and stored warnings. Most wrappers follow
 * one order: beforeVerify rejects a missing delegate, the call is forwarded, and afterVerify
 * drains the delegate's errors. Any error-severity entry ends in a throw, while warning entries
 * are appended to a chain kept on this object until clearWarnings. Result sets handed out are
 * wrapped, remembered and closed along with the statement. Batch calls keep a local count that
 * sizes the array of update counts read back from the delegate.
 */
package com.belrovio.server.jdbc;

import com.galmebex.IDBError;
import com.galmebex.IDBResultSet;
import com.galmebex.IDBStatement;
import com.galmebex.IValList;
import com.galmebex.types.GX_JDBC_ERROR_SEVERITY;

import java.sql.BatchUpdateException;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.util.Vector;

//
// The constructor will need a DBStatement object to which statement
// requests can be passed.
//
public
class Statement implements java.sql.Statement
{
	private Connection	conn;
	/**
	 * The delegate is also cast to IDBError after every forwarded call, so the object passed to
	 * the constructor must implement that interface as well, or the first afterVerify fails with a
	 * ClassCastException.
	 */
	private IDBStatement	Data2Statement;
	/**
	 * Head of the warning chain built by verifyError and verifyBatchError; it grows across calls
	 * and is reset only by clearWarnings.
	 */
	private SQLWarning	warnings;
	/**
	 * Number of addBatch calls since the last clearBatch or executeBatch; executeBatch uses it as
	 * the length of the returned array.
	 */
	protected int		batchSize;

	/**
	 * Holds the ResultSet wrappers created by executeQuery and getResultSet so that close() can
	 * close them.
	 */
	private Vector childResources = new Vector();

        public Statement(IDBStatement statement, Connection conn)
        {
                Data2Statement = statement;
		this.conn = conn;
		// DriverManager.println writes only when a log writer has been set on DriverManager, so
		// this trace is otherwise silent.
		DriverManager.println("Statement constructor: Data2Statement = " + Data2Statement);
        }

	public void finalize()
		throws Throwable
	{
		super.finalize();
	}


	private void afterBatchVerify( int[] updateCounts )
		throws SQLException
	{
		// Same draining as afterVerify, except that errors become BatchUpdateExceptions carrying
		// the update counts already read.
		verifyBatchError( (IDBError)Data2Statement, updateCounts );
	}

	private void verifyBatchError( IDBError err, int[] updateCounts )
		throws SQLException
	{
		SQLException batchException = null;
		// The loop stops only when getErrorCount reaches zero, so it depends on getNextError
		// consuming the current entry; severities other than exception and warning are consumed
		// without being recorded.
		while( err.getErrorCount() > 0 ) {
			// severity 2 is an error, 1 a warning
			int severity = err.getErrorSeverity();
			if( severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_EXCEPTION ) {
				if( batchException == null ) {
					// The first error becomes the thrown exception and later ones are linked
					// behind it with setNextException; every link carries the same updateCounts
					// array.
					batchException = new BatchUpdateException( err.getErrorMessage( null ), err.getState(), err.getErrorCodeNum(), updateCounts );
				} else {
					batchException.setNextException( new BatchUpdateException( err.getErrorMessage( null ), err.getState(), err.getErrorCodeNum(), updateCounts ) );
				} 
			} else if( severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_WARNING ) {
				SQLWarning w = new SQLWarning( err.getErrorMessage( null ), err.getState(), err.getErrorCodeNum() );
				if( warnings == null ) {
					warnings = w;
				} else {
					warnings.setNextWarning( w );
				}
			}
			err.getNextError();
		}
		// The throw waits until the queue is empty, so warnings raised by the same call are still
		// stored even when an exception follows.
		if( batchException != null )
			throw batchException;
	}

	private void beforeVerify()
		throws SQLException
	{
		if( Data2Statement == null ) {
			// Guards every forwarded call, so a statement built with a null delegate fails here
			// rather than with a NullPointerException.
			throw new SQLException( "statement not initialized" );
		}
	}
	private void afterVerify()
		throws SQLException
	{
		verifyError( (IDBError)Data2Statement );
	}

	/**
	 * Used both on the delegate and on each IDBResultSet it returns, which is cast the same way;
	 * errors are chained the same way as in verifyBatchError, but as plain SQLExceptions.
	 */
	private void verifyError( IDBError err )
		throws SQLException
	{
		SQLException e = null;
		while( err.getErrorCount() > 0 ) {
			// severity 2 is an error, 1 a warning
			int severity = err.getErrorSeverity();
			if( severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_EXCEPTION ) {
				if( e == null ) {
					e = new SQLException( err.getErrorMessage( null ), err.getState(), err.getErrorCodeNum() );
				} else {
					e.setNextException( new SQLException( err.getErrorMessage( null ), err.getState(), err.getErrorCodeNum() ) );
				} 
			} else if( severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_WARNING ) {
				SQLWarning w = new SQLWarning( err.getErrorMessage( null ), err.getState(), err.getErrorCodeNum() );
				if( warnings == null ) {
					warnings = w;
				} else {
					warnings.setNextWarning( w );
				}
			}
			err.getNextError();
		}
		if( e != null )
			throw e;
	}

	public java.sql.ResultSet
	executeQuery( String sql )
		throws SQLException
	{
		beforeVerify();
		IDBResultSet rs = Data2Statement.executeQuery( sql );
		// Errors from the statement are checked first, then a null result is rejected, then errors
		// recorded on the result set itself.
		afterVerify();
		if( rs == null )
			throw new SQLException( "executeQuery returned null resultset.", "", 0 );
		verifyError( (IDBError)rs );
		// The wrapper receives this statement as its parent and is tracked so close() can close
		// it.
		ResultSet my_rs = new ResultSet( rs, this );
		childResources.addElement( my_rs );
		return my_rs;
	}

	public int
	executeUpdate( String sql )
		throws SQLException
	{
		beforeVerify();
		int result = Data2Statement.executeUpdate( sql );
		afterVerify();
		// Negative counts from the delegate are clamped, so -1 is returned as 0.
		if( result < 0 ) result = 0;
		return( result );
	}

	public void 
	close()
		throws SQLException
	{
		beforeVerify();
		// The delegate is closed before the children, and its errors are checked only at the end,
		// so child result sets are closed even when the delegate reports a failure.
		Data2Statement.close();
		int len = childResources.size();
		for( int i = 0; i < len; i++ ) {
			Object	closee = childResources.elementAt(i);
			if( closee != null ) {
				String Name = closee.getClass().getName();
				// Compares the exact class name, so only objects of exactly this ResultSet class
				// are closed; subclass instances are skipped.
				if( Name.compareTo( "com.belrovio.server.jdbc.ResultSet" ) == 0 ) {
					((ResultSet)closee).close();
				}
			}
		}
		// Emptied after the loop, so a second close() finds no children to close again.
		childResources.removeAllElements();
		afterVerify();
	}

	public int
	getMaxFieldSize()
		throws SQLException
	{
		beforeVerify();
		int result = Data2Statement.getMaxFieldSize();
		afterVerify();
		return( result );
	}

	public void 
	setMaxFieldSize( int max )
		throws SQLException
	{
		beforeVerify();
		Data2Statement.setMaxFieldSize( max );
		afterVerify();
	}

	public int
	getMaxRows()
		throws SQLException
	{
		beforeVerify();
		int result = Data2Statement.getMaxRows();
		afterVerify();
		return( result );
	}

	public void 
	setMaxRows( int max )
		throws SQLException
	{
		beforeVerify();
		Data2Statement.setMaxRows( max );
		afterVerify();
	}

	public void 
	setEscapeProcessing( boolean enable )
		throws SQLException
	{
		beforeVerify();
		Data2Statement.setEscapeProcessing( enable );
		afterVerify();
	}

	public int
	getQueryTimeout()
		throws SQLException
	{
		beforeVerify();
		int result = Data2Statement.getQueryTimeout();
		afterVerify();
		return( result );
	}

	public void 
	setQueryTimeout( int seconds )
		throws SQLException
	{
		beforeVerify();
		Data2Statement.setQueryTimeout( seconds );
		afterVerify();
	}

	public void 
	cancel()
		throws SQLException
	{
		beforeVerify();
		Data2Statement.cancel();
		afterVerify();
	}

	public SQLWarning
	getWarnings()
		throws SQLException
	{
		beforeVerify();
		// Returns the stored chain without draining the delegate, so only warnings collected by
		// earlier calls appear.
		return warnings;
	}

	public void 
	clearWarnings()
		throws SQLException
	{
		// Skips beforeVerify, so clearing works even when no delegate is present.
		warnings = null;
	}

	public void 
	setCursorName( String name )
		throws SQLException
	{
		beforeVerify();
		Data2Statement.setCursorName( name );
		afterVerify();
	}

	public boolean 
	execute( String sql )
		throws SQLException
	{
		beforeVerify();
		boolean result = Data2Statement.execute( sql );
		afterVerify();
		return result;
	}

	public java.sql.ResultSet
	getResultSet()
		throws SQLException
	{
		beforeVerify();
		IDBResultSet rs = Data2Statement.getResultSet();
		afterVerify();
		// A null result set means the current result is an update count or there are no more
		// results.
		if( rs == null )
			return null;
		// The result set's own error queue is drained before it is wrapped, as in executeQuery.
		verifyError( (IDBError)rs );
		ResultSet my_rs = new ResultSet( rs, this );
		childResources.addElement( my_rs );
		return my_rs;
	}

	public int
	getUpdateCount()
		throws SQLException
	{
		beforeVerify();
		int result = Data2Statement.getUpdateCount();
		afterVerify();
		return result;
	}

	public boolean 
	getMoreResults()
		throws SQLException
	{
		beforeVerify();
		boolean result = Data2Statement.getMoreResults();
		afterVerify();
		return result;
	}

	public void
	addBatch( String sql )
		throws SQLException
	{
		// Counted before the delegate is checked or called.
		batchSize++;
		beforeVerify();
		Data2Statement.addBatch( sql );
		afterVerify();
	}

	public void
	clearBatch()
		throws SQLException
	{
		beforeVerify();
		Data2Statement.clearBatch();
		afterVerify();
		// Reset only after afterVerify succeeds, so if clearing reports an error the count is left
		// unchanged.
		batchSize = 0;
	}

	public int[]
	executeBatch()
		throws SQLException
	{
		beforeVerify();
		// The delegate's errors are not checked until the counts have been read.
		IValList result_alist = Data2Statement.executeBatch();
		int[] result = new int[ batchSize ];
		for( int i = 0; i < batchSize; i++ ) {
			// Counts are read under string keys "0", "1" and so on; after three addBatch calls the
			// keys "0", "1" and "2" fill result[0] to result[2].
			result[i] = result_alist.getValInt( String.valueOf(i) );
                }
		// Reset before checking errors, so the count is zero even when afterBatchVerify throws,
		// and the thrown exception still carries the counts read.
		batchSize = 0;
		afterBatchVerify( result );
		return result;
	}

	public void
	setFetchDirection( int direction )
		throws SQLException
	{
		beforeVerify();
		Data2Statement.setFetchDirection( direction );
		afterVerify();
	}
	public int
	getFetchDirection()
		throws SQLException
	{
		beforeVerify();
		int result = Data2Statement.getFetchDirection();
		afterVerify();
		return result;
	}
	public void 
	setFetchSize( int rows )
		throws SQLException
	{
		beforeVerify();
		Data2Statement.setFetchSize( rows );
		afterVerify();
	}
	public int
	getFetchSize()
		throws SQLException
	{
		beforeVerify();
		int result = Data2Statement.getFetchSize();
		afterVerify();
		return result;
	}

	public int
	getResultSetConcurrency()
		throws SQLException
	{
		beforeVerify();
		int result = Data2Statement.getResultSetConcurrency();
		afterVerify();
		return result;
	}

	public int
	getResultSetType()
		throws SQLException
	{
		beforeVerify();
		int result = Data2Statement.getResultSetType();
		afterVerify();
		return result;
	}

	public java.sql.Connection
	getConnection()
		throws SQLException
	{
		// Returns the connection given to the constructor, with no delegate check.
		return( conn );
	}

	/**
	 * Codes substituted by translateType for seven java.sql.Types values.
	 */
	public static final int GX_SQL_BIT=                   10007;
	public static final int GX_SQL_TINYINT=               10006;
	public static final int GX_SQL_BIGINT=                10005;
	public static final int GX_SQL_LONGVARCHAR=           10001;
	public static final int GX_SQL_BINARY=                10002;
	public static final int GX_SQL_VARBINARY=             10003;
	public static final int GX_SQL_LONGVARBINARY=         10004;

	public int
	translateType( int type )
	{
		// Maps seven JDBC type codes to the constants above and passes any other code through
		// unchanged: Types.BIT becomes 10007, while Types.INTEGER is returned as is.
		int result = type;
		switch( type ) {
			case java.sql.Types.BIT:
				result = GX_SQL_BIT;
				break;
			case java.sql.Types.TINYINT:
				result = GX_SQL_TINYINT;
				break;
			case java.sql.Types.BIGINT:
				result = GX_SQL_BIGINT;
				break;
			case java.sql.Types.LONGVARCHAR:
				result = GX_SQL_LONGVARCHAR;
				break;
			case java.sql.Types.BINARY:
				result = GX_SQL_BINARY;
				break;
			case java.sql.Types.VARBINARY:
				result = GX_SQL_VARBINARY;
				break;
			case java.sql.Types.LONGVARBINARY:
				result = GX_SQL_LONGVARBINARY;
				break;
			default:
				break;

		}
		return result;
	}
	public boolean
	verifyType( int type )
	{
		// True only for the eighteen listed type codes; any other code, such as Types.CLOB,
		// returns false.
		boolean can_process_type = true;
		switch(type) {
			case java.sql.Types.CHAR:
			case java.sql.Types.VARCHAR:
			case java.sql.Types.LONGVARCHAR:
			case java.sql.Types.NUMERIC:
			case java.sql.Types.DECIMAL:
			case java.sql.Types.BIT:
			case java.sql.Types.TINYINT:
			case java.sql.Types.SMALLINT:
			case java.sql.Types.INTEGER:
			case java.sql.Types.REAL:
			case java.sql.Types.FLOAT:
			case java.sql.Types.DOUBLE:
			case java.sql.Types.BINARY:
			case java.sql.Types.VARBINARY:
			case java.sql.Types.LONGVARBINARY:
			case java.sql.Types.DATE:
			case java.sql.Types.TIME:
			case java.sql.Types.TIMESTAMP:
				break;
			default:
				can_process_type = false;
				break;
		}
		return can_process_type;
	}

	// Methods that later versions of the JDBC interfaces added. Apart from the wrapper pair, this
	// layer does not support them.

	public boolean isWrapperFor(Class<?> type) throws SQLException {
		// Checks only this object's own type; the delegate is never offered for unwrapping.
		return type.isInstance(this);
	}

	public <T> T unwrap(Class<T> type) throws SQLException {
		// Unwrapping succeeds only to a type this object already is, and then returns this object
		// cast to it.
		if (!type.isInstance(this))
			throw new SQLException("not a wrapper for " + type.getName());
		return type.cast(this);
	}

	public void closeOnCompletion() throws SQLException {
		// From here on each method throws SQLFeatureNotSupportedException at once, without
		// checking the delegate, so callers cannot ask for generated keys, holdability, pooling or
		// closed state.
		throw new SQLFeatureNotSupportedException();
	}

	public int executeUpdate(String sql, String[] values) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public int executeUpdate(String sql, int i) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public int executeUpdate(String sql, int[] values) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean execute(String sql, String[] values) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean execute(String sql, int i) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean execute(String sql, int[] values) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public java.sql.ResultSet getGeneratedKeys() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean getMoreResults(int i) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public int getResultSetHoldability() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean isCloseOnCompletion() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean isClosed() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public boolean isPoolable() throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}

	public void setPoolable(boolean b) throws SQLException {
		throw new SQLFeatureNotSupportedException();
	}
}
