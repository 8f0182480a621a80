/*
 * Adapts a data2 result-set metadata object to java.sql.ResultSetMetaData. Each getter checks that
 * the wrapped object exists, forwards the one-based column number unchanged, then reads the
 * object's error list and throws any errors as one chained SQLException before returning. Unlike
 * the prepared-statement wrapper, it discards entries of any other severity, so no warnings are
 * kept. getColumnType also turns encoded values above 10000 into negative type codes. The
 * no-argument constructor leaves the wrapped object null, so the forwarding getters throw until a
 * subclass sets the protected field, as NASRowSetMetaData does.
 */
package com.belrovio.server.jdbc;

import com.galmebex.IDBResultSetMetaData;
import com.galmebex.data2.JDBCResultSetMetaData;
import com.galmebex.types.GX_JDBC_ERROR_SEVERITY;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;

public class ResultSetMetaData
    implements java.sql.ResultSetMetaData
{

   /**
    * Protected so a subclass can set it without going through the wrapping constructor.
    */
   protected JDBCResultSetMetaData Data2ResultSetMetaData;



    //Dummy constructor
    public ResultSetMetaData(){}

    //Constructor
    public ResultSetMetaData(IDBResultSetMetaData _md)
    {
    	// A metadata object of another implementation fails here with ClassCastException.
    	Data2ResultSetMetaData = (JDBCResultSetMetaData)_md;
    }

    //Destructor
    public void finalize () throws Throwable
    {
        super.finalize();
    }

	private void beforeVerify()
		throws SQLException
	{
		if (Data2ResultSetMetaData == null)
		{
			throw new SQLException("resultset metadata not initialized");
		}
	}

	// only errors (severity 2) are raised; other severities are skipped
	private void afterVerify()
		throws SQLException
	{
        	SQLException sqlerr = null;
        	JDBCResultSetMetaData error = Data2ResultSetMetaData;
        	// The count is checked again on every pass, and getNextError is called after each
        	// entry is handled.
        	for(; (error.getErrorCount() > 0); error.getNextError())
        	{
			      if (error.getErrorSeverity() == GX_JDBC_ERROR_SEVERITY.GX_JDBC_EXCEPTION)
			      {
            				if (sqlerr == null)
            				{
            					sqlerr = new SQLException(error.getErrorMessage(null),
            										              error.getState(),
            																	error.getErrorCodeNum());
            				}
                  else
            				{
            					sqlerr.setNextException(new SQLException(error.getErrorMessage(null),
            											                      error.getState(), 
    								                                error.getErrorCodeNum()));
            				}
            }
        }
        
        // The throw waits until the list has been read through, so no stale entries are left for
        // the next call.
        if (sqlerr != null)
       {
            throw (sqlerr);
        }
    }

    public int getColumnCount() throws SQLException
    {
		beforeVerify();
	   	// The error check runs after the value is fetched, so a value that comes with a reported
	   	// error is never returned.
	   	int retVal = Data2ResultSetMetaData.getColumnCount();
		afterVerify();
	   	return retVal;
    }

    public boolean isAutoIncrement(int column) throws SQLException 
	{
		beforeVerify();
		boolean retVal = Data2ResultSetMetaData.isAutoIncrement(column);
		afterVerify();
		return retVal;
   } 

    public boolean isCaseSensitive(int column) throws SQLException 
	{
		beforeVerify();
		boolean retVal = Data2ResultSetMetaData.isCaseSensitive(column);
		afterVerify();
		return retVal;
    }

    public boolean isSearchable(int column) throws SQLException 
	{
		beforeVerify();
		boolean retVal = Data2ResultSetMetaData.isSearchable(column);
		afterVerify();
		return retVal;
    } 

 
    public boolean isCurrency(int column) throws SQLException 
	{
		beforeVerify();
		boolean retVal = Data2ResultSetMetaData.isCurrency(column);
		afterVerify();
		return retVal;
    }

    public int isNullable(int column) throws SQLException 
	{
		beforeVerify();
		int retVal = Data2ResultSetMetaData.isNullable(column);
		afterVerify();
		return retVal;
    }

    public boolean isSigned(int column) throws SQLException 
	{
		beforeVerify();
		boolean retVal = Data2ResultSetMetaData.isSigned(column);
		afterVerify();
		return retVal;
    }

    public int getColumnDisplaySize(int column) throws SQLException 
	{
		beforeVerify();
		int retVal = Data2ResultSetMetaData.getColumnDisplaySize(column);
		afterVerify();
		return retVal;
    }


    public String getColumnLabel(int column) throws SQLException 
	{
		beforeVerify();
		String retVal = Data2ResultSetMetaData.getColumnLabel(column);
		afterVerify();
		return retVal;
    }

    public String getColumnName(int column) throws SQLException 
	{
		beforeVerify();
		String retVal = Data2ResultSetMetaData.getColumnName(column);
		afterVerify();
		return retVal;
    }

    public String getSchemaName(int column) throws SQLException 
	{
		beforeVerify();
		String retVal = Data2ResultSetMetaData.getSchemaName(column);
		afterVerify();
		return retVal;
    }

    public int getPrecision(int column) throws SQLException 
	{
		beforeVerify();
		int retVal = Data2ResultSetMetaData.getPrecision(column);
		afterVerify();
		return retVal;
    }

    public int getScale(int column) throws SQLException 
	{
		beforeVerify();
		int retVal = Data2ResultSetMetaData.getScale(column);
		afterVerify();
		return retVal;
    }
    
    public String getTableName(int column) throws SQLException 
	{
		beforeVerify();
		String retVal = Data2ResultSetMetaData.getTableName(column);
		afterVerify();
		return retVal;
    }

    public String getCatalogName(int column) throws SQLException 
	{
		beforeVerify();
		String retVal = Data2ResultSetMetaData.getCatalogName(column);
		afterVerify();
		return retVal;
    }

    public int getColumnType(int column) throws SQLException 
	{
		beforeVerify();
		int retVal = Data2ResultSetMetaData.getColumnType(column);
		afterVerify();
		// types above 10000 encode negative SQL type codes
		if (retVal > 10000)
		{
		    retVal = retVal-10000;
		    retVal = -retVal;
		}
		return retVal;
    }

    public String getColumnTypeName(int column) throws SQLException 
	{
		beforeVerify();
		String retVal = Data2ResultSetMetaData.getColumnTypeName(column);
		afterVerify();
		return retVal;
    } 

    public boolean isReadOnly(int column) throws SQLException 
	{
		beforeVerify();
		boolean retVal = Data2ResultSetMetaData.isReadOnly(column);
		afterVerify();
		return retVal;
    }

    public boolean isWritable(int column) throws SQLException 
	{
		beforeVerify();
		boolean retVal = Data2ResultSetMetaData.isWritable(column);
		afterVerify();
		return retVal;
    }

    public boolean isDefinitelyWritable(int column) throws SQLException 
	{
		beforeVerify();
		boolean retVal = Data2ResultSetMetaData.isDefinitelyWritable(column);
		afterVerify();
		return retVal;
    }

    public String getColumnClassName(int column) throws SQLException 
    {
		try 
		{
			beforeVerify();
			return null;
		}
		catch (Exception e) 
		{
			// The 'not initialized' text only reaches the DriverManager log; the caller receives
			// the generic exception below.
			DriverManager.println("getColumnClassName(int): " + e.getMessage()); 
		}
		throw new SQLException("getColumnClassName(int) caught an exception");
    }

    // Methods that later versions of the JDBC interfaces added.

    public boolean isWrapperFor(Class<?> type) throws SQLException {
        // Only this object is tested, so it never reports or exposes the wrapped data2 object.
        return type.isInstance(this);
    }

    public <T> T unwrap(Class<T> type) throws SQLException {
        // Fails with SQLException, not ClassCastException, when the requested type does not match
        // this object.
        if (!type.isInstance(this))
            throw new SQLException("not a wrapper for " + type.getName());
        return type.cast(this);
    }


}
