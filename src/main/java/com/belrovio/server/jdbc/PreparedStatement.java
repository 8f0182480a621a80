/*
 * Wraps a data2 prepared statement behind java.sql.PreparedStatement. Most calls follow one
 * pattern: check that the wrapped statement exists, forward the call, then read the statement's
 * error list. Errors from that list are thrown as a chained SQLException, and warnings are
 * appended to a chain kept on the object. Ascii and binary stream parameters tell the wrapped
 * statement only their length at bind time and keep the InputStream in a table indexed by
 * parameter. After execute or executeUpdate runs, the table is used to send each requested stream
 * in buffer-sized pieces. So a bound stream must stay open and unread until the statement is
 * executed.
 */
package com.belrovio.server.jdbc;

import com.galmebex.IDBError;
import com.galmebex.IDBPreparedStatement;
import com.galmebex.IDBResultSet;
import com.galmebex.IDBResultSetMetaData;
import com.galmebex.types.GX_JDBC_ERROR_SEVERITY;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;

public class PreparedStatement 
	extends Statement 
    implements java.sql.PreparedStatement
{

   /**
    * The same object handed to the superclass, kept here with its prepared-statement type;
    * beforeVerify refuses every operation while it is null.
    */
   protected IDBPreparedStatement Data2PreparedStatement;
   /**
    * Warning chain collected by verifyError across calls; the first warning is the head and later
    * ones are appended behind it.
    */
   protected SQLWarning warnings;
   /**
    * Stream parameters by one-based parameter index (slot index - 1); null until the first stream
    * setter and enlarged on demand.
    */
   private DBStream streams[];
   /**
    * Initial number of slots in the stream table.
    */
   private final int NUM_BLOB_COLUMNS = 10;

    //Constructor
    public PreparedStatement(IDBPreparedStatement _st, Connection _con)
    {
        super(_st, _con);
    	Data2PreparedStatement = _st;
           // DriverManager.println writes only when a DriverManager log writer has been set.
           DriverManager.println("PreparedStatement constructor: Data2PreparedStatement = " +
                              Data2PreparedStatement );
    }

    //Destructor
    public void finalize () throws Throwable
    {
        super.finalize();
    }

    //The data2 API implements IDBError for both ResultSets and Statements
	private void beforeVerify()
		throws SQLException
	{
		if (Data2PreparedStatement == null)
		{
			throw new SQLException("prepared statement not initialized");
		}
	}

    //If there was an error in the most recent operation on the
	//PreparedStatement, raise a SQLException.
	private void afterVerify()
		throws SQLException
	{
		// The wrapped statement is also its own error list, so it is cast to read the errors that
		// the last forwarded call left behind.
		IDBError error = (IDBError)Data2PreparedStatement;
		verifyError(error);
	}

	// severity 2 is an error, severity 1 a warning
	private void verifyError(IDBError error) 
		throws SQLException
	{
		SQLException sqlerr = null;
		
		// Each pass handles the current entry and then calls getNextError; the count is checked
		// again before every pass, and the loop stops when it reads zero.
		for(; (error.getErrorCount() > 0); error.getNextError())
		{
			int severity = error.getErrorSeverity();
			if (severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_EXCEPTION)
			{
				// The first error becomes the exception thrown, and later errors are chained
				// behind it, so the caller can walk all of them with getNextException.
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
			else if (severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_WARNING)
			{
				SQLWarning this_warning =  new SQLWarning(error.getErrorMessage(null),
																									error.getState(),
																									error.getErrorCodeNum());
				// Warnings are never thrown; they accumulate on the statement until read through
				// the inherited warning accessors.
				if (warnings == null)
					warnings = this_warning;
				else
					warnings.setNextWarning(this_warning);
			}
		}
		// The throw waits until the whole list has been read, so warnings that appear in the same
		// list as an error are still recorded.
		if (sqlerr != null)
		{
			throw (sqlerr);
		}
	}


	public java.sql.ResultSet executeQuery() throws SQLException
	{
		beforeVerify();
		// null is passed as the argument the data2 call takes; errors from executing are checked
		// before the result is looked at.
		IDBResultSet rs = Data2PreparedStatement.executeQuery(null);
		afterVerify();
		// A null result with no reported error still fails, with empty SQL state and code 0.
		if (rs == null)
		{
			throw new SQLException("executeQuery returned null resultset.", "", 0);
		}
		// The result-set object carries its own error list, which is checked separately from the
		// statement's.
		verifyError((IDBError)rs);
		// The new result set is given this statement as its owner.
		return (java.sql.ResultSet) new ResultSet(rs, this);
	} 

	public int executeUpdate() throws SQLException
	{
		beforeVerify();
		int result = Data2PreparedStatement.executeUpdate(null);
		afterVerify();
		
		// Without any stream parameters there is nothing more to send, so the update count returns
		// at once.
		if (streams == null) {
			return(result);
		}
		int bcol;
		byte buf[] = new byte[DBStream.BUFFER_SIZE];
		
		java.io.InputStream stream;
		try {
		// stream types: 1 = ascii, 2 = binary
		while ((bcol = Data2PreparedStatement.getBlobColumn()) > 0) {
			afterVerify();
			DBStream dstream = streams[bcol - 1];
			// Only stream entries of ascii or binary type are sent; an entry of another type is
			// skipped and the loop asks for the next column.
			if (dstream.type == DBStream.ASCII_STREAM || dstream.type == DBStream.BINARY_STREAM) {
				stream = (java.io.InputStream) dstream.stream;
				int puts = 0;
				// read returns -1 at end of stream, and that -1 is passed to updateBlobPiece
				// before the loop ends; for a stream shorter than one buffer this makes two calls,
				// one with its length and one with -1, while a read of 0 bytes keeps the loop
				// going.
				while (puts >= 0) {
					puts = stream.read(buf);
					DriverManager.println("Updating " + puts + " bytes");
					Data2PreparedStatement.updateBlobPiece(buf, puts);
					afterVerify();
				}
			}
		}
		} catch (IOException e) {
			// Only the IOException's text goes into the message; the exception itself is not
			// attached as the cause.
			throw new SQLException("IOException: " + e);
		}
		return (result);
	} 

	public void setNull(int parameterIndex, int sqlType) 
		throws SQLException
	{
		beforeVerify();
		// verifyType and translateType come from the superclass; a type code it does not accept
		// fails before anything is sent to the wrapped statement.
		if (verifyType(sqlType) == false) 
		{
			throw new SQLException("invalid sql type passed to callable statement");
		}
 	    int dbType = translateType( sqlType );
		Data2PreparedStatement.setNull(parameterIndex, dbType);
		afterVerify();
	}
	
	public void setBoolean(int parameterIndex, boolean x) 
		throws SQLException
	{
		beforeVerify();
		Data2PreparedStatement.setBoolean(parameterIndex, x);
		afterVerify();
	} 

    public void setByte(int parameterIndex, byte x) throws SQLException 
	{
        beforeVerify();
		Data2PreparedStatement.setByte(parameterIndex, x);
		afterVerify();
	}     

    public void setShort(int parameterIndex, short x) throws SQLException 
	{
        beforeVerify();
		Data2PreparedStatement.setShort(parameterIndex, x);
		afterVerify();
	}

    public void setInt(int parameterIndex, int x) throws SQLException 
	{
        beforeVerify();
		Data2PreparedStatement.setInt(parameterIndex, x);
		afterVerify();
	}

    public void setLong(int parameterIndex, long x) throws SQLException 
	{
        beforeVerify();
        Long v = new Long(x);
		// The value is passed as decimal text, so the whole 64-bit range goes through; 9000000000
		// is sent as "9000000000".
		Data2PreparedStatement.setString(parameterIndex, Long.toString(x));
		afterVerify();
	}

    public void setFloat(int parameterIndex, float x) throws SQLException 
	{
        beforeVerify();
		Data2PreparedStatement.setFloat(parameterIndex, x);
		afterVerify();
	}
    
    public void setDouble(int parameterIndex, double x) throws SQLException 
	{
        beforeVerify();
		Data2PreparedStatement.setDouble(parameterIndex, x);
		afterVerify();
	}   
  
    public void setBigDecimal(int parameterIndex, BigDecimal x) 
        throws SQLException {
            beforeVerify();
            // A null value sets the parameter to SQL NULL.
            if (x != null) {
                // BigDecimal.toString can use exponent form, so new BigDecimal("1E+3") is sent as
                // "1E+3", not "1000".
                Data2PreparedStatement.setString(parameterIndex, x.toString());
            } else {
                // setNull makes its own checks, so the afterVerify below only reads whatever it
                // left behind.
                setNull(parameterIndex, java.sql.Types.DECIMAL);
            }
            afterVerify();
    }

    public void setString(int parameterIndex, String x) throws SQLException 
	{
        beforeVerify();
		Data2PreparedStatement.setString(parameterIndex, x);
		afterVerify();
	}

    public void setBytes(int parameterIndex, byte x[]) throws SQLException 
	{
        beforeVerify();
		// The length is taken from the array itself, so a null array throws NullPointerException
		// before anything is forwarded.
		Data2PreparedStatement.setBytes(parameterIndex, x, x.length);
		afterVerify();
	}

    public void setDate(int parameterIndex, java.sql.Date val) throws SQLException 
	{
        beforeVerify();
	    // The deprecated getters count years from 1900 and months from 0, so getYear 5 with
	    // getMonth 0 becomes year 1905, month 1; getDate is already the one-based day.
	    GXDate x = new GXDate(val.getYear() + 1900, val.getMonth() + 1,
							  val.getDate());
		Data2PreparedStatement.setDate(parameterIndex, x);
		afterVerify();
	}

    public void setTime(int parameterIndex, java.sql.Time val) throws SQLException 
	{
        beforeVerify();
	    // Fields are read in the default time zone; the milliseconds a Time can hold are dropped.
	    GXTime x = new GXTime(val.getHours(), val.getMinutes(),
							  val.getSeconds());
		Data2PreparedStatement.setTime(parameterIndex, x);
		afterVerify();
	}

    public void setTimestamp(int parameterIndex, java.sql.Timestamp val) 
        throws SQLException 
	{
        beforeVerify();

		String str = val.toString();
		char[] s = str.toCharArray();

		// fixed positions in the "yyyy-mm-dd hh:mm:ss.f" form
		int year = Integer.parseInt(new String(s, 0, 4));
		// For the text 1999-07-04 13:05:09.5, the offsets 5, 8, 11, 14 and 17 pick out 07, 04, 13,
		// 05 and 09.
		int month = Integer.parseInt(new String(s, 5, 2));
		int day = Integer.parseInt(new String(s, 8, 2));
		int hour = Integer.parseInt(new String(s, 11, 2));
		int minute = Integer.parseInt(new String(s, 14, 2));
		int second = Integer.parseInt(new String(s, 17, 2));
		// The fraction is taken from getNanos, not from the text, so .5 becomes 500000000
		// nanoseconds.
		int fraction = val.getNanos();

		GXTimestamp x = new GXTimestamp(year, month, day, hour, minute,
										second, fraction);
		Data2PreparedStatement.setTimestamp(parameterIndex, x);
		afterVerify();
    }

	public void setAsciiStream(int parameterIndex, java.io.InputStream x, int length)
            throws SQLException 
	{
        beforeVerify();
	    // Only the length is declared now; the bytes are read from x after execution, so the
	    // caller must not read or close it before then.
	    Data2PreparedStatement.setAsciiStream(parameterIndex, length);
		afterVerify();

		// The table is created on the first stream parameter with NUM_BLOB_COLUMNS empty slots.
		if (streams == null) {
			streams = new DBStream[NUM_BLOB_COLUMNS];
			for (int v = 0; v < NUM_BLOB_COLUMNS; v++) {
				streams[v] = null;
			}
		}
		if (parameterIndex > streams.length) {
			DBStream tmp[] = streams;
			// The table grows to twice its size or to the index, whichever is larger: with 10
			// slots, index 12 gives 20 and index 25 gives 25.
			int nlen = Math.max(parameterIndex, streams.length * 2);
			streams = new DBStream[nlen];
			int v;
			for (v = 0; v < tmp.length; v++) {
				streams[v] = tmp[v];
			}
			for (v = tmp.length; v < nlen; v++) {
				streams[v] = null;
			}
			tmp = null;	
		}
		// A later stream for the same parameter replaces the earlier one; a parameterIndex of 0 or
		// less throws ArrayIndexOutOfBoundsException here.
		streams[parameterIndex - 1] = new DBStream((java.lang.Object) x, DBStream.ASCII_STREAM);
	}
	
	public void setUnicodeStream(int parameterIndex, java.io.InputStream x, int length) 
		throws SQLException
	{
		beforeVerify();
		afterVerify();
	}

	public void setBinaryStream(int parameterIndex, java.io.InputStream x, int length)
            throws SQLException 
	{
        beforeVerify();
	    // Same bookkeeping as setAsciiStream, but the entry is tagged as binary.
	    Data2PreparedStatement.setBinaryStream(parameterIndex, length);
		afterVerify();
		if (streams == null) {
			streams = new DBStream[NUM_BLOB_COLUMNS];
			for (int v = 0; v < NUM_BLOB_COLUMNS; v++) {
				streams[v] = null;
			}
		}
		if (parameterIndex > streams.length) {
			DBStream tmp[] = streams;
			int nlen = Math.max(parameterIndex, streams.length * 2);
			streams = new DBStream[nlen];
			int v;
			for (v = 0; v < tmp.length; v++) {
				streams[v] = tmp[v];
			}
			for (v = tmp.length; v < nlen; v++) {
				streams[v] = null;
			}
			tmp = null;	
		}
		streams[parameterIndex - 1] = new DBStream((java.lang.Object) x, DBStream.BINARY_STREAM);
		
	}

	public void clearParameters() throws SQLException
	{
		beforeVerify();
		Data2PreparedStatement.clearParameters();
		afterVerify();
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType, int scale) 
		throws SQLException
	{
		beforeVerify();
		afterVerify();
	}

	public void setObject(int parameterIndex, Object x, int targetSqlType)
		throws SQLException
	{
		beforeVerify();
		afterVerify();
	}

	public void setObject(int parameterIndex, Object x)
		throws SQLException
	{
		beforeVerify();
		afterVerify();
	}


	public boolean execute() throws SQLException
	{
		beforeVerify();
		boolean result = Data2PreparedStatement.execute(null);
		afterVerify();
		if (streams == null) {
			return(result);
		}
		int bcol;
		byte buf[] = new byte[DBStream.BUFFER_SIZE];
		java.io.InputStream stream;
		
		try {
		// The stream-sending loop here matches the one in executeUpdate, so a change to one must
		// be made to the other.
		while ((bcol = Data2PreparedStatement.getBlobColumn()) > 0) {
			afterVerify();
			DBStream dstream = streams[bcol - 1];
			if (dstream.type == DBStream.ASCII_STREAM || dstream.type == DBStream.BINARY_STREAM) {
				stream = (java.io.InputStream) dstream.stream;
				int puts = 0;
				while (puts >= 0) {
					puts = stream.read(buf);
					DriverManager.println("Updating " + puts + " bytes");
					Data2PreparedStatement.updateBlobPiece(buf, puts);
					afterVerify();
				}
			}
		}
		} catch (IOException e) {
			throw new SQLException("IOException: " + e);
		}
		return (result);
	}

	public void addBatch() throws SQLException
	{
		batchSize++;	
		beforeVerify();
		Data2PreparedStatement.addBatch(null);
		afterVerify();
	}

    public void setCharacterStream(int parameterIndex, Reader reader, int length)
            throws SQLException {
        beforeVerify();
    }

    public void setRef (int i,  Ref x)
        throws SQLException 
	{
        beforeVerify();
	}

    public void setBlob (int i, Blob x)
        throws SQLException 
	{
        beforeVerify();
	}

    public void setClob (int i, Clob x)
        throws SQLException 
	{
        beforeVerify();
	}

    public void setArray (int i, Array x)
        throws SQLException 
	{
        beforeVerify();
	}

    public java.sql.ResultSetMetaData getMetaData() throws SQLException 
	{
        beforeVerify();
		IDBResultSetMetaData metadata = null;
	    metadata = null;
		if (metadata == null)
		{
			throw new SQLException("getMetaData() failed");
		}
	    java.sql.ResultSetMetaData result = 
			(java.sql.ResultSetMetaData) new ResultSetMetaData(metadata);
		afterVerify();
	    return result;
	}

    public void setDate(int i, java.sql.Date d, java.util.Calendar c)
        throws SQLException {
            beforeVerify();
            GXDate x;
            // Month stays zero-based going into the calendar and gets its +1 coming back out; the
            // caller's calendar is modified by this call.
            c.set(d.getYear()+1900, d.getMonth(), d.getDate());
            x = new GXDate(c.get(c.YEAR), c.get(c.MONTH) + 1, c.get(c.DAY_OF_MONTH));
	    Data2PreparedStatement.setDate(i, x);
		afterVerify();
    }

    public void setTime(int i, java.sql.Time t, java.util.Calendar c)
        throws SQLException {
            beforeVerify();
            GXTime x;
            // The date fields are set to zero and only hour, minute and second are read back; the
            // caller's calendar is overwritten.
            c.set(0, 0, 0, t.getHours(), t.getMinutes(), t.getSeconds());
            x = new GXTime(c.get(c.HOUR_OF_DAY), c.get(c.MINUTE), c.get(c.SECOND));
	    Data2PreparedStatement.setTime(i, x);
		afterVerify();
    }

    public void setTimestamp(int i, java.sql.Timestamp t, java.util.Calendar c)
        throws SQLException {
            beforeVerify();
            // This form sends the Timestamp's own toString text through setString rather than
            // building a GXTimestamp.
            String x = t.toString();
	    Data2PreparedStatement.setString(i, x);
		afterVerify();
    }

    // Methods that later versions of the JDBC interfaces added; this layer does not support them.

    public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setAsciiStream(int i, java.io.InputStream in) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setAsciiStream(int i, java.io.InputStream in, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setBinaryStream(int i, java.io.InputStream in) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setBinaryStream(int i, java.io.InputStream in, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setBlob(int i, java.io.InputStream in) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setBlob(int i, java.io.InputStream in, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setCharacterStream(int i, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setCharacterStream(int i, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setClob(int i, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setClob(int i, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setNCharacterStream(int i, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setNCharacterStream(int i, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setNClob(int i, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setNClob(int i, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setNClob(int i, java.sql.NClob x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setNString(int i, String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setNull(int i1, int i2, String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setRowId(int i, java.sql.RowId x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setSQLXML(int i, java.sql.SQLXML x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void setURL(int i, java.net.URL x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

}
