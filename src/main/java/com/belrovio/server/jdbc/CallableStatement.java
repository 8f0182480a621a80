package com.belrovio.server.jdbc;

import com.galmebex.IBuffer;
import com.galmebex.IDBCallableStatement;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.DriverManager;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Map;

/**
 * An object that can be used to execute an SQL stored procedure.
 * <P>
 * JDBC provides a stored procedure SQL escape 
 * that allows stored procedures to be called in a 
 * standard way for all RDBMSs. This escape syntax
 * has one form that includes a result parameter and one that
 * does not. If used, the result parameter must be registered as an 
 * OUT parameter. The other parameters can be used for input, output, or both. 
 * Parameters are referred to sequentionally, by number. 
 * The first parameter is 1.
 * <PRE>
 *    {call [?=] procedure_name(,...)}
 * </PRE>
 * <P>
 * IN parameter values are set using the setXXX methods inherited from
 * <code>PreparedStatement</code>. The type of all OUT parameters must be
 * registered prior to executing the stored procedure; their values
 * are retrieved after execution via the getXXX methods provided here.
 * 
 * <P>A <code>CallableStatement</code> can return one {@link ResultSet} object or 
 * multiple <code>ResultSet</code> objects.  Multiple
 * <code>ResultSet</code> objects are handled using the 
 * operations inherited from {@link Statement}
 * <P>
 *
 * <P>For maximum portability, a call's ResultSets and update
 * counts should be processed prior to getting the values of output
 * parameters.
 */
public class CallableStatement extends PreparedStatement implements java.sql.CallableStatement {

  /**
   * The wrapped statement that does every OUT parameter operation; null makes each call fail in
   * beforeVerify.
   */
  private IDBCallableStatement Data2CallableStatement;

  /**
  * create a new instance and initialize necessary JDBC components.
  *
  */
  public
  CallableStatement(IDBCallableStatement cs, Connection parent)
  {
    super(cs, parent);
    // The same object is kept under its callable type, so the callable-only calls need no cast.
    Data2CallableStatement = cs;
    DriverManager.println("Statement constructor: Data2CallableStatement = " + Data2CallableStatement);
  }


  /**
   * Called when it is safe to free the current object.
   *
   */
  public void finalize() throws Throwable {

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
	  // Every public method calls this first, so an uninitialized statement fails with
	  // SQLException and not a null dereference.
	  if (Data2CallableStatement == null) throw new SQLException("callable statement not initialized");
    }


  /**
   * Register an OUT parameter's type.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @param sqlType         SQL type code defined by java.sql.Types
   * @exception SQLException if sqltype is invalid
   */
  @Override
  public void registerOutParameter(int parameterIndex, int sqlType)
    throws SQLException {

    beforeVerify();
    // The type is checked before it is translated, so an unknown java.sql.Types code never reaches
    // the wrapped statement.
    if (!verifyType(sqlType)) throw new SQLException("invalid sql type passed to callable statement");

    int IDBtype = translateType(sqlType);
    
    // This form registers with a scale of 0.
    Data2CallableStatement.registerOutParameter(parameterIndex, IDBtype, 0);
  }

  /**
   * Register an OUT parameter's type.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @param sqlType         SQL type code defined by java.sql.Types
   * @param scale           desired number of digits after the decimal
   * @exception SQLException if sqltype is invalid
   */
  @Override
  public void registerOutParameter(int parameterIndex, int sqlType, int scale)
    throws SQLException {

    beforeVerify();
    if (!verifyType(sqlType)) throw new SQLException("invalid sql type passed to callable statement");

    int IDBtype = translateType(sqlType);

    Data2CallableStatement.registerOutParameter(parameterIndex, IDBtype, scale);
  }

  /**
   * Determine if an OUT parameter's value was SQL NULL.
   *
   * <P>Note: this method must be called after reading an OUT parameter's value.
   * @return true if value was NULL
   */
  @Override
  public boolean wasNull() throws SQLException {

    beforeVerify();
    // The result refers to the most recently read OUT parameter, so callers must read a value
    // first.
    return Data2CallableStatement.wasNull();
  }

  /**
   * Get the value of an OUT parameter as a Java String.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value or <code>null</code> if SQL NULL
   * @exception SQLException   arise from bad conversion or wrong state
   */
  @Override
  public String getString(int parameterIndex) throws SQLException {

    beforeVerify();
    String ret = Data2CallableStatement.getString(parameterIndex);
	// The string is read first and wasNull is checked afterwards, because the null flag describes
	// the last read.
	if (wasNull()) ret = null;
	return ret;
  }
 
  /**
   * Get the value of an OUT parameter as a Java boolean.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value
   * @exception SQLException   arise from bad conversion or wrong state
   */
  @Override
  public boolean getBoolean(int parameterIndex) throws SQLException {

    beforeVerify();
    // No wasNull check is made, so an SQL NULL comes back as whatever the wrapped statement
    // returns.
    return Data2CallableStatement.getBoolean(parameterIndex);
  }
 
  /**
   * Get the value of an OUT parameter as a Java byte.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value or 0 if SQL NULL
   * @exception SQLException arise from bad conversion or wrong state
   */
  @Override
  public byte getByte(int parameterIndex) throws SQLException {

    beforeVerify();
    // Numeric getters pass through without a wasNull check; the documented 0 for SQL NULL depends
    // on the wrapped statement.
    return Data2CallableStatement.getByte(parameterIndex);
 }

  /**
   * Get the value of an OUT parameter as a Java short.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value or 0 if SQL NULL
   * @exception SQLException arise from bad conversion or wrong state
   */
  @Override
  public short getShort(int parameterIndex) throws SQLException {

    beforeVerify();
    return Data2CallableStatement.getShort(parameterIndex);
 }

  /**
   * Get the value of an OUT parameter as a Java int.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value or 0 if SQL NULL
   * @exception SQLException arise from bad conversion or wrong state
   */
  @Override
  public int getInt(int parameterIndex) throws SQLException {

    beforeVerify();
    return Data2CallableStatement.getInt(parameterIndex);
 }

  /**
   * Get the value of an OUT parameter as a Java long.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value or 0 if SQL NULL
   * @exception SQLException arise from bad conversion or wrong state
   */
  @Override
  public long getLong(int parameterIndex) throws SQLException {

    beforeVerify();
    return Data2CallableStatement.getLong(parameterIndex);
 }

  /**
   * Get the value of an OUT parameter as a Java float.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value or 0 if SQL NULL
   * @exception SQLException arise from bad conversion or wrong state
   */
  @Override
  public float getFloat(int parameterIndex) throws SQLException {

    beforeVerify();
    return Data2CallableStatement.getFloat(parameterIndex);
 }

  /**
   * Get the value of an OUT parameter as a Java double.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value or 0 if SQL NULL
   * @exception SQLException arise from bad conversion or wrong state
   */
  @Override
  public double getDouble(int parameterIndex) throws SQLException {

    beforeVerify();
    return Data2CallableStatement.getDouble(parameterIndex);
 }

  /**
   * Get the value of a numeric OUT parameter as a java.lang.BigDecimal object.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @param scale           a value greater or equal to zero representing the 
   *			    desired number of digits to the right of the 
   *                    decimal point
   * @return                the parameter value; <code>null</code> if SQL NULL
   * @exception SQLException   arise from bad conversion or wrong state
   * @deprecated
   */
  @Override
  public BigDecimal getBigDecimal(int parameterIndex, int scale) 
    throws SQLException {

    beforeVerify();
    // The value is read as a string and parsed, and the scale argument is ignored.
    String str = Data2CallableStatement.getString(parameterIndex);
    if (wasNull()) return null;
    // A string that is not numeric makes BigDecimal throw NumberFormatException and not
    // SQLException.
    return new BigDecimal(str);
  }


  /**
   * Get the value of an OUT parameter as a Java byte[].
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value; <code>null</code> if SQL NULL
   * @exception SQLException   arise from bad conversion or wrong state
   */
  @Override
  public byte[] getBytes(int parameterIndex) throws SQLException {

    beforeVerify();
	IBuffer btmp = Data2CallableStatement.getBytes(parameterIndex);
    if (wasNull()) return null;
    // The wasNull check comes first, so the buffer is only dereferenced for a non-NULL value.
    return btmp.getAddress();
  }

  /**
   * Get the value of an OUT parameter as a java.sql.Date object.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value; <code>null</code> if SQL NULL
   * @exception SQLException   arise from bad conversion or wrong state
   */
  @Override
  public Date getDate(int parameterIndex) throws SQLException {

    beforeVerify();
    Date dt = null;
    GXDate Data2Dt = Data2CallableStatement.getDate(parameterIndex);
    // The fields are converted to the java.sql.Date base: year minus 1900 and zero-based month,
    // for example 2000-03-15 becomes (100, 2, 15).
    dt = new Date(Data2Dt.year - 1900, Data2Dt.month - 1, Data2Dt.day);
    // The Date is built before the null check, so this relies on the wrapped getDate returning a
    // non-null object for SQL NULL.
    if (wasNull()) dt = null;
    return dt;
  }

  /**
   * Get the value of an OUT parameter as a java.sql.Time object.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value; <code>null</code> if SQL NULL
   * @exception SQLException   arise from bad conversion or wrong state
   */
  @Override
  public Time getTime(int parameterIndex) throws SQLException {

    beforeVerify();
    Time tm = null;
    GXTime Data2Tm = Data2CallableStatement.getTime(parameterIndex);
    // Hour, minute and second are passed directly, with no offset.
    tm = new Time(Data2Tm.hour, Data2Tm.minute, Data2Tm.second);
    if (wasNull()) tm = null;
    return tm;
  }

  /**
   * Get the value of an OUT parameter as a java.sql.Timestamp object.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value; <code>null</code> if SQL NULL
   * @exception SQLException arise from bad conversion or wrong state
   */
  @Override
  public Timestamp getTimestamp(int parameterIndex) throws SQLException {

    beforeVerify();
    Timestamp ts = null;
    GXTimestamp Data2Ts = Data2CallableStatement.getTimestamp(parameterIndex);
    // The same year-minus-1900 and month-minus-1 conversion as in getDate is used; nanoseconds are
    // passed unchanged.
    ts = new Timestamp(Data2Ts.year - 1900, Data2Ts.month - 1, Data2Ts.day, 
      Data2Ts.hour, Data2Ts.minute, Data2Ts.second, Data2Ts.nano);
    if (wasNull()) ts = null;
    return ts;
  }

  /**
   * Get the value of a parameter as a Java object.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                a Object holding the OUT parameter value.
   * @exception SQLException arise from bad conversion or wrong state
   * @see Types
   */

  public Object getObject(int i) throws SQLException {

    beforeVerify();
    // After the state check this always returns null, whatever is at the index.
    return null;
  }

  /**
   * Get the value of a numeric OUT parameter as a java.lang.BigDecimal object.
   *
   * @param parameterIndex  the first parameter is 1, the second is 2, ...
   * @return                the parameter value; <code>null</code> if SQL NULL
   * @exception SQLException arise from bad conversion or wrong state
   */
  @Override
  public BigDecimal getBigDecimal(int parameterIndex) throws SQLException {

    beforeVerify();
    // The value is read as a string and parsed, so the decimal digits are kept exactly. It is
    // trimmed first, as ResultSet.getBigDecimal does with the data2 strings it parses.
    String str = Data2CallableStatement.getString(parameterIndex);
    if (wasNull()) return null;
    return new BigDecimal(str.trim());
  }

    /**
     * Get the value of a parameter as a Java object, using
     * the given <code>Connection</code>'s type map.
     * 
     * @param parameterIndex the first parameter is 1, the second is 2, ...
     * @param map a type map
     * @return an Object holding the output parameter
     * @exception SQLException arise from bad conversion or wrong state
     */
  @Override
  public Object getObject(int i, Map map) throws SQLException {
    
    beforeVerify();
    // Always returns null, and the map is not consulted.
    return null;
  }


    /**
     * Get the value of a REF(&lt;structured-type&gt;) parameter as 
     * a {@link java.sql.Ref} object in the Java programming language.
     * 
     * @exception SQLException If a database access error occurs
     */
  @Override
  public Ref getRef (int i) throws SQLException {
    
    beforeVerify();
    return null;
  }

    /**
     * Gets the <code>java.sql.Blob</code> value of the specified parameter.
     *
     * @exception SQLException arise from bad conversion or wrong state
     */
  @Override
  public Blob getBlob (int i) throws SQLException {
    
    beforeVerify();
    return null;
  }

    /**
     * Gets the <code>java.sql.Clob</code> value of the specified parameter.
     *
     * @exception SQLException arise from bad conversion or wrong state
     */
  @Override
  public Clob getClob (int i) throws SQLException {
    
    beforeVerify();
    return null;
  }

    /**
     * Gets the <code>java.sql.Array</code> value of the specified parameter.
     *
     * @exception SQLException arise from bad conversion or wrong state
     */
  @Override
  public Array getArray (int i) throws SQLException {
    
    beforeVerify();
    return null;
  }

    /**
     * Get the value of a parameter as a <code>java.sql.Date</code>
     * object, using the given <code>Calendar</code> to construct
     * the date.
     * @exception SQLException arise from bad conversion or wrong state
     */
  @Override
  public Date getDate (int parameterIndex, Calendar cal) throws SQLException {
    
    beforeVerify();
    // The Calendar overloads always return null and do not read the parameter.
    return null;
  }

    /**
     * Get the value of a parameter as a <code>java.sql.Time</code>
     * object, using the given <code>Calendar</code> to construct
     * the time.
     * @exception SQLException arise from bad conversion or wrong state
     */
  @Override
  public Time getTime (int parameterIndex, Calendar cal) throws SQLException {
    
    beforeVerify();
    return null;
  }

    /**
     * Get the value of a parameter as a <code>java.sql.Timestamp</code>
     * object, using the given <code>Calendar</code> to construct
     * the date.
     * @exception SQLException arise from bad conversion or wrong state
     */
  @Override
  public Timestamp getTimestamp (int parameterIndex, Calendar cal) 
    throws SQLException {
    
    beforeVerify();
    return null;
  }

  // Methods that later versions of the JDBC interfaces added; this layer does not support them.

  public java.sql.Array getArray(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.math.BigDecimal getBigDecimal(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Blob getBlob(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public boolean getBoolean(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte[] getBytes(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public byte getByte(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getCharacterStream(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getCharacterStream(int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Clob getClob(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Date getDate(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Date getDate(String name, java.util.Calendar x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public double getDouble(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public float getFloat(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public int getInt(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public long getLong(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getNCharacterStream(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.io.Reader getNCharacterStream(int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.NClob getNClob(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.NClob getNClob(int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getNString(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getNString(int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public <T> T getObject(String name, Class<T> type) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public <T> T getObject(int i, Class<T> type) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public Object getObject(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public Object getObject(String name, java.util.Map<String, Class<?>> x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Ref getRef(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.RowId getRowId(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.RowId getRowId(int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLXML getSQLXML(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.SQLXML getSQLXML(int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public short getShort(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public String getString(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Timestamp getTimestamp(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Timestamp getTimestamp(String name, java.util.Calendar x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Time getTime(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.sql.Time getTime(String name, java.util.Calendar x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.net.URL getURL(String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public java.net.URL getURL(int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void registerOutParameter(String name, int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void registerOutParameter(String name, int i1, int i2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void registerOutParameter(String name1, int i, String name2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void registerOutParameter(int i1, int i2, String name) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAsciiStream(String name, java.io.InputStream in) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAsciiStream(String name, java.io.InputStream in, int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setAsciiStream(String name, java.io.InputStream in, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBigDecimal(String name, java.math.BigDecimal x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBinaryStream(String name, java.io.InputStream in) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBinaryStream(String name, java.io.InputStream in, int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBinaryStream(String name, java.io.InputStream in, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBlob(String name, java.io.InputStream in) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBlob(String name, java.io.InputStream in, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBlob(String name, java.sql.Blob x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBoolean(String name, boolean b) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setBytes(String name, byte[] values) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setByte(String name, byte x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCharacterStream(String name, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCharacterStream(String name, java.io.Reader reader, int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setCharacterStream(String name, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClob(String name, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClob(String name, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setClob(String name, java.sql.Clob x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setDate(String name, java.sql.Date x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setDate(String name, java.sql.Date x1, java.util.Calendar x2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setDouble(String name, double x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setFloat(String name, float x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setInt(String name, int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setLong(String name, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNCharacterStream(String name, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNCharacterStream(String name, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNClob(String name, java.io.Reader reader) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNClob(String name, java.io.Reader reader, long length) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNClob(String name, java.sql.NClob x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNString(String name1, String name2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNull(String name, int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setNull(String name1, int i, String name2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setObject(String name, Object x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setObject(String name, Object x, int i) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setObject(String name, Object x, int i1, int i2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setRowId(String name, java.sql.RowId x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setSQLXML(String name, java.sql.SQLXML x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setShort(String name, short x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setString(String name1, String name2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTimestamp(String name, java.sql.Timestamp x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTimestamp(String name, java.sql.Timestamp x1, java.util.Calendar x2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTime(String name, java.sql.Time x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setTime(String name, java.sql.Time x1, java.util.Calendar x2) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }

  public void setURL(String name, java.net.URL x) throws SQLException {
    throw new SQLFeatureNotSupportedException();
  }





}
