/*
 * Wraps a driver-level result set so it can be used through the java.sql.ResultSet interface.
 * Nearly every call forwards to the driver object and then runs afterVerify, which drains the
 * driver's error queue. Queued errors are chained into one SQLException and thrown, and queued
 * warnings are added to a warning chain. Numeric getters read the column as text and parse it,
 * while date and time values are converted between the driver's field structs and the deprecated
 * java.sql constructors that count years from 1900 and months from 0. Stream updates are kept per
 * column until insertRow or updateRow, which then copy each stream to the driver in pieces for
 * every column the driver asks for.
 */
package com.belrovio.server.jdbc;

import com.galmebex.IBuffer;
import com.galmebex.IDBResultSet;
import com.galmebex.IDBResultSetMetaData;
import com.galmebex.IDBStream;
import com.galmebex.data2.JDBCResultSet;
import com.galmebex.types.GX_JDBC_ERROR_SEVERITY;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.DriverManager;
import java.sql.Ref;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.Types;
import java.util.Calendar;

/**
 * A ResultSet - used for retrieving the results of a query.
 */
public class ResultSet implements java.sql.ResultSet {
    /**
     * Every call forwards to this driver object. It is null only after the no-argument
     * constructor, until setData2ResultSet is called, and any forwarding method called before then
     * throws NullPointerException.
     */
    protected JDBCResultSet Data2ResultSet;
    /**
     * Head of the warning chain that afterVerify builds. Later warnings are linked to its end with
     * setNextWarning, and clearWarnings resets it to null.
     */
    protected SQLWarning warnings;

    /**
     * Statement passed to the constructor and returned unchanged by getStatement. It may be null.
     */
    protected Statement stmt;

    /**
     * Array of streams used for updates
     *
     * The subscript is the column index minus one.
     * For now, we only support streams for insertRow(), updateRow().
     */
    protected DBStream[] streams;

    /**
     * A constructor for inheriting classes
     */
    public ResultSet() {
    }

    /**
     * A null driver result set is rejected at once, so later calls cannot fail on a missing
     * delegate.
     */
    public ResultSet(IDBResultSet RS, Statement Stmt) throws SQLException {
        if (RS == null)
            throw new SQLException("resultset not initialized");
        // The cast needs the concrete driver class, so any other IDBResultSet implementation
        // throws ClassCastException here.
        Data2ResultSet = (JDBCResultSet) RS;
        this.stmt = Stmt;
    }

    /**
     * Only defers to the superclass. The driver result set is not closed here, so callers must
     * call close() themselves.
     */
    public void finalize() throws Throwable {
        super.finalize();
    }

    // Severity 2 is an error, 1 a warning.
    private void afterVerify() throws SQLException {
        // The queue is drained fully before anything is thrown. Warnings raised by the same driver
        // call are therefore recorded, and the next call starts with an empty queue.
        SQLException SQLExcept = null;
        JDBCResultSet drv = this.Data2ResultSet;

        // Each pass reads the current error's severity, message, SQL state and code, and then
        // advances. Severities other than the two tested below are skipped but still consumed.
        while (drv.getErrorCount() > 0) {
            int Severity = drv.getErrorSeverity();
            if (Severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_EXCEPTION) {
                // The first error becomes the exception that is thrown, and later ones are chained
                // behind it in the order the driver reported them.
                if (SQLExcept == null)
                    SQLExcept = new SQLException(drv.getErrorMessage(null),
                                                 drv.getState(), drv.getErrorCodeNum());
                else
                    SQLExcept.setNextException(new SQLException(drv.getErrorMessage(null),
                                                                drv.getState(), drv.getErrorCodeNum()));
            } else if (Severity == GX_JDBC_ERROR_SEVERITY.GX_JDBC_WARNING) {
                // Warnings are never thrown. They only add to the chain returned by getWarnings.
                SQLWarning SQLWarn = new SQLWarning(drv.getErrorMessage(null),
                                                    drv.getState(), drv.getErrorCodeNum());

                if (warnings == null)
                    warnings = SQLWarn;
                else
                    warnings.setNextWarning(SQLWarn);
            }
            // Moves to the next queued error. Without this call the error count would never fall
            // and the loop would not end.
            drv.getNextError();
        }

        // Any warnings collected above stay in the chain even when this throws.
        if (SQLExcept != null)
            throw SQLExcept;
    }

    /**
     * The cursor move has already happened in the driver before afterVerify can throw, so a failed
     * next() may still have changed the position.
     */
    public boolean next() throws SQLException {
        boolean ret = Data2ResultSet.next();
        afterVerify();
        return ret;
    }

    /**
     * An error from the driver's close is thrown only after the close call has returned.
     */
    public void close() throws SQLException {
        Data2ResultSet.close();
        afterVerify();
    }

    /**
     * Reports on the last value the driver read. getShort, getInt and the other parsers call it
     * right after getString, so it refers to that same column.
     */
    public boolean wasNull() throws SQLException {
        boolean ret = Data2ResultSet.wasNull();
        afterVerify();
        return ret;
    }

    public String getString(int column) throws SQLException {
        String Val = null;
        // Each call builds a new metadata wrapper just to learn the column type.
        int type = getMetaData().getColumnType(column);

        // Long text columns are read through the ascii stream instead of the driver's getString.
        if (type == Types.LONGVARCHAR) {
            try {
                java.io.InputStream ins =
                    getAsciiStream(column);
                // Reads in chunks of at most 8192 bytes. A 10000-byte value, for example, arrives
                // as chunks of 8192 and 1808 bytes, which are concatenated in order.
                byte[] bytes = new byte[8192];
                int i;
                String x;
                while ((i = ins.read(bytes)) != -1) {
                    // Each chunk is decoded separately with the platform's default charset.
                    x = new String(bytes, 0, i);
                    // Val starts as null, so an empty stream makes this method return null rather
                    // than an empty string.
                    if (Val == null)
                        Val = x;
                    else
                        Val = Val.concat(x);
                }
            } catch (IOException ex) {
                // The IOException's own message is not carried into the SQLException.
                throw new SQLException("Read from long data type failed");
            }
        } else {
            // For all other column types, the driver does the conversion to text.
            Val = Data2ResultSet.getString(column);
        }

        afterVerify();
        return Val;
    }

    public boolean getBoolean(int column) throws SQLException {
        // The driver does the conversion to boolean. This getter and getByte do not go through the
        // text path that the other numeric getters use.
        boolean ret = Data2ResultSet.getBoolean(column);
        afterVerify();
        return ret;
    }

    public byte getByte(int column) throws SQLException {
        byte ret = Data2ResultSet.getByte(column);
        afterVerify();
        return ret;
    }

    public short getShort(int column) throws SQLException {
        // The column is read as text and then parsed. A SQL NULL, or text that is not a number,
        // yields 0.
        String Val = getString(column);
        afterVerify();
        // wasNull is checked after getString, so it reflects the read of this column.
        if (wasNull() || Val == null)
            return (short) 0;
        else {
            try {
                // The text is parsed as a double, narrowed to int and then to short. For example,
                // "12.9" gives 12, and "70000" gives int 70000, which wraps to short 4464 (70000
                // minus 65536).
                return (short) (int) Double.valueOf(Val.trim()).doubleValue();
            } catch (NumberFormatException ex) {
                return (short) 0;
            }
        }
    }

    public int getInt(int column) throws SQLException {
        // Same text path as getShort, with the same result of 0 for a NULL column or text that is
        // not a number.
        String Val = getString(column);
        afterVerify();
        if (wasNull() || Val == null)
            return 0;
        else {
            try {
                // Narrowing a double to int truncates toward zero and clamps. For example, "3.7"
                // gives 3, "-3.7" gives -3, and "1e10" gives 2147483647.
                return (int) Double.valueOf(Val.trim()).doubleValue();
            } catch (NumberFormatException ex) {
                return 0;
            }
        }
    }

    /**
     * The value is parsed as a decimal number and any fraction is dropped, so every digit of a
     * large value such as "9007199254740993" is kept.
     */
    public long getLong(int column) throws SQLException {
        String Val = getString(column);
        afterVerify();
        if (wasNull() || Val == null)
            return 0;
        else {
            try {
                // BigDecimal.longValue drops the fraction toward zero, so "-3.5" gives -3. When
                // the integer part is too big for a long, only its low 64 bits are kept.
                return new BigDecimal(Val.trim()).longValue();
            } catch (NumberFormatException ex) {
                return 0;
            }
        }
    }

    public float getFloat(int column) throws SQLException {
        String Val = getString(column);
        afterVerify();
        if (wasNull() || Val == null)
            return 0;
        else {
            try {
                // Float keeps about 7 significant digits. For example, "16777217" becomes
                // 16777216.0.
                return Float.valueOf(Val.trim()).floatValue();
            } catch (NumberFormatException ex) {
                return 0;
            }
        }
    }

    public double getDouble(int column) throws SQLException {
        String Val = getString(column);
        afterVerify();
        if (wasNull() || Val == null)
            return 0;
        else {
            try {
                // There is no trim here, because Double.valueOf already ignores leading and
                // trailing whitespace.
                return Double.valueOf(Val).doubleValue();
            } catch (NumberFormatException ex) {
                return 0;
            }
        }
    }

    /**
     * The scale argument is not used. The result keeps the scale of the column text, so "1.50"
     * gives a BigDecimal with scale 2.
     */
    public BigDecimal getBigDecimal(int column, int scale) throws SQLException {
        String Val = getString(column);
        afterVerify();
        if (wasNull() || Val == null)
            return null;
        else {
            try {
                return new BigDecimal(Val.trim());
            } catch (NumberFormatException ex) {
                return null;
            }
        }
    }

    public byte[] getBytes(int column) throws SQLException {
        byte[] Val = null;
        // The raw bytes come from the driver's buffer object.
        IBuffer buf = Data2ResultSet.getBytes(column);
        afterVerify();
        // Returns the array that the buffer's getAddress gives. This method does not check for a
        // SQL NULL, unlike the text-based getters.
        Val = buf.getAddress();
        return Val;
    }

    public java.sql.Date getDate(int column) throws SQLException {
        GXDate dateval = null;
        // The deprecated Date constructor counts years from 1900 and months from 0. A full year Y
        // and a month from 1 to 12 therefore become Y-1900 and 0 to 11.
        dateval = Data2ResultSet.getDate(column);
        afterVerify();
        // For a SQL NULL, null is returned and the driver's field struct is left unread.
        if (wasNull())
            return null;
        else
            return new java.sql.Date(dateval.year - 1900,
                                     dateval.month - 1,
                                     dateval.day);
    }

    public java.sql.Time getTime(int column) throws SQLException {
        GXTime timeval = null;
        // Hour, minute and second are passed straight to the deprecated Time constructor, which
        // needs no offsets.
        timeval = Data2ResultSet.getTime(column);
        afterVerify();
        if (wasNull())
            return null;
        else
            return new java.sql.Time(timeval.hour, timeval.minute, timeval.second);
    }

    public java.sql.Timestamp getTimestamp(int column) throws SQLException {
        GXTimestamp tsval = null;
        // Year and month get the same offsets as in getDate. The nano field is passed through as
        // the Timestamp's nanoseconds.
        tsval = Data2ResultSet.getTimestamp(column);
        afterVerify();
        if (wasNull())
            return null;
        else
            return new java.sql.Timestamp(tsval.year - 1900,
                                          tsval.month - 1,
                                          tsval.day,
                                          tsval.hour,
                                          tsval.minute,
                                          tsval.second,
                                          tsval.nano);
    }

    public java.io.InputStream getAsciiStream(int column) throws SQLException {
        IDBStream ins = null;
        ins = Data2ResultSet.getAsciiStream(column);
        afterVerify();
        // The wrapper keeps both the driver stream and the driver result set. Reads on it go
        // through that pair.
        return new InputStream(ins, Data2ResultSet);
    }

    public java.io.InputStream getUnicodeStream(int column) throws SQLException {
        IDBStream ins = null;
        // Asks the driver for the ascii stream, so the bytes returned are the same as
        // getAsciiStream would give.
        ins = Data2ResultSet.getAsciiStream(column);
        afterVerify();
        return new InputStream(ins, Data2ResultSet);
    }

    public java.io.InputStream getBinaryStream(int column) throws SQLException {
        IDBStream ins = null;
        // Binary column data is wrapped in the same way as the ascii stream.
        ins = Data2ResultSet.getBinaryStream(column);
        afterVerify();
        return new InputStream(ins, Data2ResultSet);
    }

    public String getString(String columnName) throws SQLException {
        // Name-based getters resolve the index with findColumn, which throws if the name is
        // unknown, and then use the index-based getter.
        return getString(findColumn(columnName));
    }

    public boolean getBoolean(String columnName) throws SQLException {
        return getBoolean(findColumn(columnName));
    }

    public byte getByte(String columnName) throws SQLException {
        return getByte(findColumn(columnName));
    }

    public short getShort(String columnName) throws SQLException {
        return getShort(findColumn(columnName));
    }

    public int getInt(String columnName) throws SQLException {
        return getInt(findColumn(columnName));
    }

    public long getLong(String columnName) throws SQLException {
        return getLong(findColumn(columnName));
    }

    public float getFloat(String columnName) throws SQLException {
        return getFloat(findColumn(columnName));
    }

    public double getDouble(String columnName) throws SQLException {
        return getDouble(findColumn(columnName));
    }

    public BigDecimal getBigDecimal(String columnName, int scale) throws SQLException {
        // The scale is dropped, and getBigDecimal(int) is used as for the one-argument form.
        return getBigDecimal(findColumn(columnName));
    }

    public byte[] getBytes(String columnName) throws SQLException {
        return getBytes(findColumn(columnName));
    }

    public java.sql.Date getDate(String columnName) throws SQLException {
        return getDate(findColumn(columnName));
    }

    public java.sql.Time getTime(String columnName) throws SQLException {
        return getTime(findColumn(columnName));
    }

    public java.sql.Timestamp getTimestamp(String columnName) throws SQLException {
        return getTimestamp(findColumn(columnName));
    }

    public java.io.InputStream getAsciiStream(String columnName) throws SQLException {
        return getAsciiStream(findColumn(columnName));
    }

    public java.io.InputStream getUnicodeStream(String columnName) throws SQLException {
        return getUnicodeStream(findColumn(columnName));
    }

    public java.io.InputStream getBinaryStream(String columnName) throws SQLException {
        return getBinaryStream(findColumn(columnName));
    }

    public SQLWarning getWarnings() throws SQLException {
        // Returns only warnings gathered by afterVerify. Warnings that are still queued in the
        // driver appear only after the next forwarding call.
        return warnings;
    }

    public void clearWarnings() throws SQLException {
        // Only this wrapper's chain is reset. The driver's own error queue is not touched.
        warnings = null;
    }

    public String getCursorName() throws SQLException {
        // Cursor naming is left entirely to the driver.
        String ret = Data2ResultSet.getCursorName();
        afterVerify();
        return ret;
    }

    public java.sql.ResultSetMetaData getMetaData() throws SQLException {
        // Each call builds a new ResultSetMetaData around the driver's metadata, so callers in a
        // loop get a new wrapper each time.
        IDBResultSetMetaData md = Data2ResultSet.getMetaData();
        afterVerify();
        return new ResultSetMetaData(md);
    }

    public Object getObject(int columnIndex) throws SQLException {
        Object ret = null;

        // The JDBC type picks the getter, and each getter fetches metadata again. Types that are
        // not listed leave ret as null.
        switch (getMetaData().getColumnType(columnIndex)) {
        case Types.CHAR:
        case Types.VARCHAR:
        case Types.LONGVARCHAR:
            // LONGVARCHAR here reaches the stream-reading path inside getString.
            ret = getString(columnIndex);
            break;

        case Types.NUMERIC:
        case Types.DECIMAL:
            ret = getBigDecimal(columnIndex);
            break;

        case Types.BIT:
            // Primitive getters return false or 0 for a SQL NULL, and the wasNull check below
            // turns those into null.
            ret = new Boolean(getBoolean(columnIndex));
            break;

        case Types.TINYINT:
            ret = new Byte(getByte(columnIndex));
            break;

        case Types.SMALLINT:
            ret = new Short(getShort(columnIndex));
            break;

        case Types.INTEGER:
            ret = new Integer(getInt(columnIndex));
            break;

        case Types.BIGINT:
            ret = new Long(getLong(columnIndex));
            break;

        case Types.REAL:
            ret = new Float(getFloat(columnIndex));
            break;

        case Types.FLOAT:
        case Types.DOUBLE:
            ret = new Double(getDouble(columnIndex));
            break;

        case Types.BINARY:
        case Types.VARBINARY:
        case Types.LONGVARBINARY:
            // Binary types return the driver buffer's array unchanged.
            ret = getBytes(columnIndex);
            break;

        case Types.DATE:
            ret = getDate(columnIndex);
            break;

        case Types.TIME:
            ret = getTime(columnIndex);
            break;

        case Types.TIMESTAMP:
            ret = getTimestamp(columnIndex);
            break;
        }

        // One check covers every branch. For a NULL INTEGER column, getInt returns 0, wasNull is
        // true, and null is returned.
        if (wasNull())
            return null;
        else
            return ret;
    }

    public Object getObject(String columnName) throws SQLException {
        return getObject(findColumn(columnName));
    }

    public int findColumn(String columnName) throws SQLException {
        // The driver returns the 1-based index, or a value of 0 or less when no column has that
        // name.
        int col = Data2ResultSet.findColumn(columnName);
        afterVerify();
        // Only positive indexes are accepted. Anything else becomes an exception that names the
        // missing column.
        if (col > 0)
            return col;
        else
            throw new SQLException("Column '" + columnName + "' not found in the resultset");
    }

    public Reader getCharacterStream(int columnIndex) throws SQLException {
        Reader reader = null;
        java.io.InputStream ins =
            getAsciiStream(columnIndex);
        try {
            // Bytes are decoded as ASCII, so InputStreamReader replaces any byte above 127 with
            // U+FFFD. The catch only turns the checked encoding exception into an SQLException
            // after logging it.
            reader = new InputStreamReader(ins, "ASCII");
        } catch (UnsupportedEncodingException e) {
            DriverManager.println("getCharacterStream(int): " + e.getMessage());
            throw new SQLException("getCharacterStream(int) caught an exception");
        }
        return reader;
    }

    public Reader getCharacterStream(String columnName) throws SQLException {
        return getCharacterStream(findColumn(columnName));
    }

    public BigDecimal getBigDecimal(int columnIndex) throws SQLException {
        BigDecimal bDecVal = null;
        // Trims, then parses the whole text. A NULL column or unparsable text gives null instead
        // of throwing.
        String bDecStr = getString(columnIndex);
        afterVerify();
        if (wasNull() || bDecStr == null)
            return null;
        else {
            try {
                bDecVal = new BigDecimal(bDecStr.trim());
            } catch (NumberFormatException ex) {
                return null;
            }

            return bDecVal;
        }
    }

    public BigDecimal getBigDecimal(String columnName) throws SQLException {
        return getBigDecimal(findColumn(columnName));
    }

    public boolean isBeforeFirst() throws SQLException {
        // This method and the cursor methods below pass straight through to the driver, followed
        // by afterVerify. Row positions and their meaning are the driver's.
        boolean ret = Data2ResultSet.isBeforeFirst();
        afterVerify();
        return ret;
    }

    public boolean isAfterLast() throws SQLException {
        boolean ret = Data2ResultSet.isAfterLast();
        afterVerify();
        return ret;
    }

    public boolean isFirst() throws SQLException {
        boolean ret = Data2ResultSet.isFirst();
        afterVerify();
        return ret;
    }

    public boolean isLast() throws SQLException {
        boolean ret = Data2ResultSet.isLast();
        afterVerify();
        return ret;
    }

    public void beforeFirst() throws SQLException {
        Data2ResultSet.beforeFirst();
        afterVerify();
    }

    public void afterLast() throws SQLException {
        Data2ResultSet.afterLast();
        afterVerify();
    }

    public boolean first() throws SQLException {
        boolean ret = Data2ResultSet.first();
        afterVerify();
        return ret;
    }

    public boolean last() throws SQLException {
        boolean ret = Data2ResultSet.last();
        afterVerify();
        return ret;
    }

    public int getRow() throws SQLException {
        int ret = Data2ResultSet.getRow();
        afterVerify();
        return ret;
    }

    public boolean absolute(int row) throws SQLException {
        // The row number is handed to the driver unchanged, including negative values that count
        // from the end under JDBC rules.
        boolean ret = Data2ResultSet.absolute(row);
        afterVerify();
        return ret;
    }

    public boolean relative(int rows) throws SQLException {
        // A zero or negative offset is passed to the driver as it is.
        boolean ret = Data2ResultSet.relative(rows);
        afterVerify();
        return ret;
    }

    public boolean previous() throws SQLException {
        boolean ret = Data2ResultSet.previous();
        afterVerify();
        return ret;
    }

    public void setFetchDirection(int direction) throws SQLException {
        // The direction constant is not checked here. The driver reports any rejection through its
        // error queue.
        Data2ResultSet.setFetchDirection(direction);
        afterVerify();
    }

    public int getFetchDirection() throws SQLException {
        int ret = Data2ResultSet.getFetchDirection();
        afterVerify();
        return ret;
    }

    public void setFetchSize(int rows) throws SQLException {
        Data2ResultSet.setFetchSize(rows);
        afterVerify();
    }

    public int getFetchSize() throws SQLException {
        int ret = Data2ResultSet.getFetchSize();
        afterVerify();
        return ret;
    }

    public int getType() throws SQLException {
        int ret = Data2ResultSet.getType();
        afterVerify();
        return ret;
    }

    public int getConcurrency() throws SQLException {
        int ret = Data2ResultSet.getConcurrency();
        afterVerify();
        return ret;
    }

    public boolean rowUpdated() throws SQLException {
        boolean ret = Data2ResultSet.rowUpdated();
        afterVerify();
        return ret;
    }

    public boolean rowInserted() throws SQLException {
        boolean ret = Data2ResultSet.rowInserted();
        afterVerify();
        return ret;
    }

    public boolean rowDeleted() throws SQLException {
        boolean ret = Data2ResultSet.rowDeleted();
        afterVerify();
        return ret;
    }

    public void updateNull(int columnIndex) throws SQLException {
        // Marks the column as SQL NULL in the driver's row buffer. It is also the path
        // updateBigDecimal takes for a null value.
        Data2ResultSet.updateNull(columnIndex);
        afterVerify();
    }

    public void updateBoolean(int columnIndex, boolean x) throws SQLException {
        // This and the other primitive update methods hand the value to the driver for the current
        // or insert row. Errors surface through afterVerify.
        Data2ResultSet.updateBoolean(columnIndex, x);
        afterVerify();
    }

    public void updateByte(int columnIndex, byte x) throws SQLException {
        Data2ResultSet.updateByte(columnIndex, x);
        afterVerify();
    }

    public void updateShort(int columnIndex, short x) throws SQLException {
        Data2ResultSet.updateShort(columnIndex, x);
        afterVerify();
    }

    public void updateInt(int columnIndex, int x) throws SQLException {
        Data2ResultSet.updateInt(columnIndex, x);
        afterVerify();
    }

    public void updateLong(int columnIndex, long x) throws SQLException {
        // The long is sent as its decimal text, as PreparedStatement.setLong sends it, so values
        // beyond the int range come through whole.
        Data2ResultSet.updateString(columnIndex, Long.toString(x));
	afterVerify();
    }

    public void updateFloat(int columnIndex, float x) throws SQLException {
        // Float and double values are passed as binary numbers, not as text like longs and
        // BigDecimals.
        Data2ResultSet.updateFloat(columnIndex, x);
        afterVerify();
    }

    public void updateDouble(int columnIndex, double x) throws SQLException {
        Data2ResultSet.updateDouble(columnIndex, x);
        afterVerify();
    }

    /**
     * A null value sets the column to SQL NULL. Any other value is sent as its decimal text, as
     * PreparedStatement.setBigDecimal sends it, so every digit arrives.
     */
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException {
        // Going through updateString means afterVerify runs there. BigDecimal.toString may use
        // exponent form, so new BigDecimal("1E+3") is sent as "1E+3".
        if (x != null)
            updateString(columnIndex, x.toString());
        else
            updateNull(columnIndex);
    }

    public void updateString(int columnIndex, String x) throws SQLException {
        Data2ResultSet.updateString(columnIndex, x);
        afterVerify();
    }

    public void updateBytes(int columnIndex, byte[] x) throws SQLException {
        Data2ResultSet.updateBytes(columnIndex, x);
        afterVerify();
    }

    public void updateDate(int columnIndex, java.sql.Date x) throws SQLException {
        // getYear() counts from 1900 and getMonth() from 0, while GXDate holds the full year and a
        // month from 1. A null date throws NullPointerException.
        GXDate gx = new GXDate(x.getYear() + 1900, x.getMonth() + 1, x.getDate());
        // The converted struct goes to the driver for the column. A NULL date must be set with
        // updateNull instead.
        Data2ResultSet.updateDate(columnIndex, gx);
        afterVerify();
    }

    public void updateTime(int columnIndex, java.sql.Time x) throws SQLException {
        // The Time's deprecated accessors give the hour, minute and second directly, with no
        // offsets. A null value throws NullPointerException.
        GXTime gx = new GXTime(x.getHours(), x.getMinutes(), x.getSeconds());
        Data2ResultSet.updateTime(columnIndex, gx);
        afterVerify();
    }

    public void updateTimestamp(int columnIndex, java.sql.Timestamp x) throws SQLException {
        // Year and month get the same offsets as updateDate, and getNanos is passed through
        // unchanged.
        GXTimestamp gx = new GXTimestamp(x.getYear() + 1900, x.getMonth() + 1, x.getDate(),
                                         x.getHours(), x.getMinutes(), x.getSeconds(), x.getNanos());
        Data2ResultSet.updateTimestamp(columnIndex, gx);
        afterVerify();
    }

    // Stream types: 1 ascii, 2 binary, 3 character.
    public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) throws SQLException {
        // The driver is told only the column and length at this point. The stream itself is kept
        // and is not read until insertRow or updateRow, so the caller must keep it open until
        // then.
        Data2ResultSet.updateAsciiStream(columnIndex, length);
        afterVerify();
        // The array is created on the first stream update and sized to the column count. Index
        // columnIndex-1 must be within it.
        if (streams == null) {
            int numcolumns = this.getMetaData().getColumnCount();
            streams = new DBStream[numcolumns];
            for (int i = 0; i < numcolumns; i++) {
                streams[i] = null;
            }
        }
        // A second stream update on the same column replaces the earlier one.
        streams[columnIndex-1] = new DBStream(x, DBStream.ASCII_STREAM);
    }

    public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) throws SQLException {
        // Same sequence as updateAsciiStream, except that the column is tagged as binary.
        Data2ResultSet.updateBinaryStream(columnIndex, length);
        afterVerify();
        if (streams == null) {
            int numcolumns = this.getMetaData().getColumnCount();
            streams = new DBStream[numcolumns];
            for (int i = 0; i < numcolumns; i++) {
                streams[i] = null;
            }
        }
        streams[columnIndex-1] = new DBStream(x, DBStream.BINARY_STREAM);
    }

    public void updateCharacterStream(int columnIndex, Reader x, int length) throws SQLException {
        // The driver is told this is an ascii stream, so the Reader is stored as one, and
        // insertRow() and updateRow() send its characters as bytes.
        Data2ResultSet.updateAsciiStream(columnIndex, length);
        // The slot array is created lazily, as in the other stream updates.
        afterVerify();
        if (streams == null) {
            int numcolumns = this.getMetaData().getColumnCount();
            streams = new DBStream[numcolumns];
            for (int i = 0; i < numcolumns; i++) {
                streams[i] = null;
            }
        }
        // The adapter returns one Reader character per read call. The Reader's -1 at its end
        // passes through as the end of the stream.
        streams[columnIndex-1] = new DBStream(new java.io.InputStream() {
            public int read() throws IOException {
                return x.read();
            }
        }, DBStream.ASCII_STREAM);
    }

    public void updateObject(int columnIndex, Object x, int scale) throws SQLException {
        // The scale is not used.
        updateObject(columnIndex,x);
    }

    public void updateObject(int columnIndex, Object x) throws SQLException {
        // Dispatch is by runtime type, and each branch returns after calling the typed update
        // method.
        if (x instanceof String) {
            updateString(columnIndex,(String)x);
            return;
        }
        if (x instanceof Boolean) {
            updateBoolean(columnIndex,((Boolean)x).booleanValue());
            return;
        }
        if (x instanceof Byte) {
            updateByte(columnIndex,((Byte)x).byteValue());
            return;
        }
        if (x instanceof Short) {
            updateShort(columnIndex,((Short)x).shortValue());
            return;
        }
        if (x instanceof Integer) {
            updateInt(columnIndex,((Integer)x).intValue());
            return;
        }
        // A Long goes through updateLong, which sends its decimal text.
        if (x instanceof Long) {
            updateLong(columnIndex,((Long)x).longValue());
            return;
        }
        if (x instanceof Float) {
            updateFloat(columnIndex,((Float)x).floatValue());
            return;
        }
        if (x instanceof Double) {
            updateDouble(columnIndex,((Double)x).doubleValue());
            return;
        }
        // A BigDecimal goes through updateBigDecimal, which sends its text form.
        if (x instanceof BigDecimal) {
            updateBigDecimal(columnIndex,(BigDecimal)x);
            return;
        }
        if (x instanceof byte[]) {
            updateBytes(columnIndex,(byte[])x);
            return;
        }
        // Date, Time and Timestamp are separate subclasses of java.util.Date, so the order of
        // these three checks does not matter.
        if (x instanceof java.sql.Date) {
            updateDate(columnIndex,(java.sql.Date)x);
            return;
        }
        if (x instanceof java.sql.Time) {
            updateTime(columnIndex,(java.sql.Time)x);
            return;
        }
        if (x instanceof java.sql.Timestamp) {
            updateTimestamp(columnIndex,(java.sql.Timestamp)x);
            return;
        }
        // A null x fails every instanceof test and ends here too. The same happens for a plain
        // java.util.Date.
        throw new SQLException("Invalid object type in updateObject()");
    }

    public void updateNull(String columnName) throws SQLException {
        // Name-based update methods resolve the index through findColumn before delegating.
        updateNull(findColumn(columnName));
    }

    public void updateBoolean(String columnName, boolean x) throws SQLException {
        updateBoolean(findColumn(columnName), x);
    }

    public void updateByte(String columnName, byte x) throws SQLException {
        updateByte(findColumn(columnName), x);
    }

    public void updateShort(String columnName, short x) throws SQLException {
        updateShort(findColumn(columnName), x);
    }

    public void updateInt(String columnName, int x) throws SQLException {
        updateInt(findColumn(columnName), x);
    }

    public void updateLong(String columnName, long x) throws SQLException {
        updateLong(findColumn(columnName), x);
    }

    public void updateFloat(String columnName, float x) throws SQLException {
        updateFloat(findColumn(columnName), x);
    }

    public void updateDouble(String columnName, double x) throws SQLException {
        updateDouble(findColumn(columnName), x);
    }

    public void updateBigDecimal(String columnName, BigDecimal x) throws SQLException {
        updateBigDecimal(findColumn(columnName), x);
    }

    public void updateString(String columnName, String x) throws SQLException {
        updateString(findColumn(columnName), x);
    }

    public void updateBytes(String columnName, byte[] x) throws SQLException {
        updateBytes(findColumn(columnName), x);
    }

    public void updateDate(String columnName, java.sql.Date x) throws SQLException {
        updateDate(findColumn(columnName), x);
    }

    public void updateTime(String columnName, java.sql.Time x) throws SQLException {
        updateTime(findColumn(columnName), x);
    }

    public void updateTimestamp(String columnName, java.sql.Timestamp x) throws SQLException {
        updateTimestamp(findColumn(columnName), x);
    }

    public void updateAsciiStream(String columnName, java.io.InputStream x, int length) throws SQLException {
        updateAsciiStream(findColumn(columnName), x, length);
    }

    public void updateBinaryStream(String columnName, java.io.InputStream x, int length) throws SQLException {
         updateBinaryStream(findColumn(columnName), x, length);
    }

    public void updateCharacterStream(String columnName, Reader reader, int length) throws SQLException {
        updateCharacterStream(findColumn(columnName), reader, length);
    }

    public void updateObject(String columnName, Object x, int scale) throws SQLException {
        // The scale is dropped, as in updateObject(int, Object, int).
        updateObject(findColumn(columnName), x);
    }

    public void updateObject(String columnName, Object x) throws SQLException {
        updateObject(findColumn(columnName), x);
    }

    public void insertRow() throws SQLException {
        // A return value of 1 means the driver wants stream data. Any other value means the insert
        // is finished and the method returns.
        int ret = Data2ResultSet.insertRow();
        afterVerify();
        // Look for streams...
        if (ret != 1)
            return;

        // Send off the stream data.
        byte[] buf = new byte[DBStream.BUFFER_SIZE];
        // Any I/O failure while reading a stored stream becomes an SQLException that includes the
        // IOException's text.
        try {
            for (;;) {
                // The driver names the next column that needs data, and a value of 0 or less ends
                // the loop.
                int colnum = Data2ResultSet.getBlobColumn();
                if (colnum <= 0)
                    break;
                afterVerify();
                // The column must have been given a stream earlier by updateAsciiStream,
                // updateBinaryStream or updateCharacterStream.
                DBStream stream = streams[colnum-1];
                // Only ascii and binary slots are copied. updateCharacterStream stores its Reader
                // as ascii, so it is copied as well.
                if (stream.type != DBStream.BINARY_STREAM &&
                    stream.type != DBStream.ASCII_STREAM)
                    continue;
                int off=0;
                java.io.InputStream ins = (java.io.InputStream)stream.stream;
                // Each read sends up to BUFFER_SIZE bytes. The final read's -1 is also passed to
                // updateBlobPiece before the loop ends. For example, 10 bytes with a larger buffer
                // make two calls: (buf, 10) and then (buf, -1).
                while (off >= 0) {
                    off = ins.read(buf);
                    DriverManager.println("Updating " + off + " bytes");
                    Data2ResultSet.updateBlobPiece(buf, off);
                    afterVerify();
                }
            }
        } catch (IOException ex) {
            // The SQLException message includes the IOException's text.
            throw new SQLException("IOException: " + ex);
        }
        // Checks the driver again after the last column has been sent.
        afterVerify();
    }

    public void updateRow() throws SQLException {
        // Same protocol as insertRow. A return of 1 starts the copying of stream columns.
        int ret = Data2ResultSet.updateRow();
        afterVerify();
        // Look for streams...
        if (ret != 1)
            return;

        // Send off the stream data.
        byte[] buf = new byte[DBStream.BUFFER_SIZE];
        try {
            for (;;) {
                // Loops over columns as the driver names them, using the streams stored by the
                // update methods.
                int colnum = Data2ResultSet.getBlobColumn();
                if (colnum <= 0)
                    break;
                afterVerify();
                DBStream stream = streams[colnum-1];
                if (stream.type != DBStream.BINARY_STREAM &&
                    stream.type != DBStream.ASCII_STREAM)
                    continue;
                int off=0;
                java.io.InputStream ins = (java.io.InputStream)stream.stream;
                while (off >= 0) {
                    off = ins.read(buf);
                    DriverManager.println("Updating " + off + " bytes");
                    Data2ResultSet.updateBlobPiece(buf, off);
                    afterVerify();
                }
            }
        } catch (IOException ex) {
            throw new SQLException("IOException: " + ex);
        }
    }

    public void deleteRow() throws SQLException {
        // Removal is handled entirely by the driver. Any failure is reported through afterVerify.
        Data2ResultSet.deleteRow();
        afterVerify();
    }

    public void refreshRow() throws SQLException {
        // Reloads the row from the driver, which handles any staged updates.
        Data2ResultSet.refreshRow();
        afterVerify();
    }

    public void cancelRowUpdates() throws SQLException {
        // Cancellation happens in the driver. The stored streams array is left as it is.
        Data2ResultSet.cancelRowUpdates();
        afterVerify();
    }

    public void moveToInsertRow() throws SQLException {
        // Insert-row positioning is handled by the driver. Stream slots set afterwards are used by
        // insertRow.
        Data2ResultSet.moveToInsertRow();
        afterVerify();
    }

    public void moveToCurrentRow() throws SQLException {
        // Goes back to the row that was current before moveToInsertRow, as the driver tracks it.
        Data2ResultSet.moveToCurrentRow();
        afterVerify();
    }

    public java.sql.Statement getStatement() throws SQLException {
        // Returns the Statement given to the constructor, or null after the no-argument
        // constructor.
        return stmt;
    }

    public Object getObject(int i, java.util.Map map) throws SQLException {
        // The type map is not used.
        return getObject(i);
    }

    public Ref getRef(int i) throws SQLException {
        // These four unsupported getters throw a plain SQLException. The later unsupported methods
        // throw SQLFeatureNotSupportedException, so a catch for only that subclass misses these.
        throw new SQLException("getRef(int) is not supported");
    }

    public Blob getBlob(int i) throws SQLException {
        throw new SQLException("getBlob(int) is not supported");
    }

    public Clob getClob(int i) throws SQLException {
        throw new SQLException("getClob(int) is not supported");
    }

    public Array getArray(int i) throws SQLException {
        throw new SQLException("getArray(int) is not supported");
    }

    public Object getObject(String colName, java.util.Map map) throws SQLException {
        return getObject(findColumn(colName));
    }

    public Ref getRef(String colName) throws SQLException {
        throw new SQLException("getRef(String) is not supported");
    }

    public Blob getBlob(String colName) throws SQLException {
        throw new SQLException("getBlob(String) is not supported");
    }

    public Clob getClob(String colName) throws SQLException {
        throw new SQLException("getClob(String) is not supported");
    }

    public Array getArray(String colName) throws SQLException {
        throw new SQLException("getArray(String) is not supported");
    }

    public java.sql.Date getDate(int columnIndex, java.util.Calendar cal) throws SQLException {
        GXDate dateval = null;
        // The column is read directly from the driver.
        dateval = Data2ResultSet.getDate(columnIndex);
        afterVerify();
        // For a column year Y, the calendar holds Y-1900 and the new Date adds the 1900 back.
        // Fields are set and read in the same calendar, so its time zone does not shift them. Only
        // the calendar's normalization of the fields can change them.
        cal.set(dateval.year - 1900, dateval.month - 1, dateval.day);
        return new java.sql.Date(cal.get(Calendar.YEAR),
                                 cal.get(Calendar.MONTH),
                                 cal.get(Calendar.DATE));
    }

    public java.sql.Date getDate(String columnName, java.util.Calendar cal) throws SQLException {
        int col = findColumn(columnName);
        // Same steps as the index form, after resolving the name.
        GXDate dateval = Data2ResultSet.getDate(col);
        afterVerify();
        cal.set(dateval.year - 1900, dateval.month - 1, dateval.day);
        return new java.sql.Date(cal.get(Calendar.YEAR),
                                 cal.get(Calendar.MONTH),
                                 cal.get(Calendar.DATE));
    }

    public java.sql.Time getTime(int columnIndex, java.util.Calendar cal) throws SQLException {
        GXTime timeval = null;
        timeval = Data2ResultSet.getTime(columnIndex);
        afterVerify();
        // Year, month and day are set to 0 only to fill the call. Just the hour, minute and second
        // are read back.
        cal.set(0,0,0,timeval.hour,timeval.minute,timeval.second);
        return new java.sql.Time(cal.get(Calendar.HOUR_OF_DAY),
                                 cal.get(Calendar.MINUTE),
                                 cal.get(Calendar.SECOND));
    }

    public java.sql.Time getTime(String columnName, java.util.Calendar cal) throws SQLException {
        int col = findColumn(columnName);
        GXTime timeval = Data2ResultSet.getTime(col);
        afterVerify();
        // Same steps as the index form, after resolving the name.
        cal.set(0,0,0,timeval.hour,timeval.minute,timeval.second);
        return new java.sql.Time(cal.get(Calendar.HOUR_OF_DAY),
                                 cal.get(Calendar.MINUTE),
                                 cal.get(Calendar.SECOND));
    }

    public java.sql.Timestamp getTimestamp(int columnIndex, java.util.Calendar cal) throws SQLException {
        GXTimestamp tsval = null;
        tsval = Data2ResultSet.getTimestamp(columnIndex);
        afterVerify();
        // The column's month counts from 1 and the calendar's from 0. The offset of 1900 is taken
        // off the year only when the Timestamp is built below.
        cal.set(tsval.year,tsval.month - 1,tsval.day,tsval.hour,tsval.minute,tsval.second);
        // Nanoseconds come straight from the column, because the calendar holds only whole
        // seconds.
        return new java.sql.Timestamp(cal.get(Calendar.YEAR) - 1900,
                                      cal.get(Calendar.MONTH),
                                      cal.get(Calendar.DATE),
                                      cal.get(Calendar.HOUR_OF_DAY),
                                      cal.get(Calendar.MINUTE),
                                      cal.get(Calendar.SECOND),
                                      tsval.nano);
    }

    public java.sql.Timestamp getTimestamp(String columnName, java.util.Calendar cal) throws SQLException {
        int col = findColumn(columnName);
        // Same steps as the index form, after resolving the name.
        GXTimestamp tsval = Data2ResultSet.getTimestamp(col);
        afterVerify();
        cal.set(tsval.year,tsval.month - 1,tsval.day,tsval.hour,tsval.minute,tsval.second);
        return new java.sql.Timestamp(cal.get(Calendar.YEAR) - 1900,
                                      cal.get(Calendar.MONTH),
                                      cal.get(Calendar.DATE),
                                      cal.get(Calendar.HOUR_OF_DAY),
                                      cal.get(Calendar.MINUTE),
                                      cal.get(Calendar.SECOND),
                                      tsval.nano);
    }

    /*
     * Extensions beyond java.sql.ResultSet
     */

    public IDBResultSet getData2ResultSet() {
        // Gives callers the driver object itself.
        return Data2ResultSet;
    }

    public void setData2ResultSet(IDBResultSet RS) throws SQLException {
        // The current driver result set is closed and released before the null check. A null
        // argument therefore still leaves this wrapper without one.
        if (Data2ResultSet != null) {
            Data2ResultSet.close();
            Data2ResultSet = null;
        }

        if (RS == null)
            throw new SQLException("resultset not initialized");
        // Must be a JDBCResultSet, like in the constructor, or the cast throws ClassCastException.
        Data2ResultSet = (JDBCResultSet) RS;
    }

    // Methods that later versions of the JDBC interfaces added. Apart from the wrapper pair, this
    // layer does not support them.

    public boolean isWrapperFor(Class<?> type) throws SQLException {
        // Only this object's own class hierarchy is checked. The driver result set is never
        // offered.
        return type.isInstance(this);
    }

    public <T> T unwrap(Class<T> type) throws SQLException {
        // Returns this object cast to the requested type, or throws if it is not an instance of
        // it.
        if (!type.isInstance(this))
            throw new SQLException("not a wrapper for " + type.getName());
        return type.cast(this);
    }

    public int getHoldability() throws SQLException {
        // This and every method below throw SQLFeatureNotSupportedException without contacting the
        // driver.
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

    public java.net.URL getURL(String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public java.net.URL getURL(int i) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public boolean isClosed() throws SQLException {
        // Callers cannot use this method to learn whether close() has run, because it always
        // throws.
        throw new SQLFeatureNotSupportedException();
    }

    public void updateArray(String name, java.sql.Array x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateArray(int i, java.sql.Array x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateAsciiStream(String name, java.io.InputStream in) throws SQLException {
        // Only the int-length stream updates with an index or a name are supported. These
        // overloads, without a length or with a long length, are not.
        throw new SQLFeatureNotSupportedException();
    }

    public void updateAsciiStream(String name, java.io.InputStream in, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateAsciiStream(int i, java.io.InputStream in) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateAsciiStream(int i, java.io.InputStream in, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBinaryStream(String name, java.io.InputStream in) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBinaryStream(String name, java.io.InputStream in, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBinaryStream(int i, java.io.InputStream in) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBinaryStream(int i, java.io.InputStream in, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBlob(String name, java.io.InputStream in) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBlob(String name, java.io.InputStream in, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBlob(String name, java.sql.Blob x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBlob(int i, java.io.InputStream in) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBlob(int i, java.io.InputStream in, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateBlob(int i, java.sql.Blob x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateCharacterStream(String name, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateCharacterStream(String name, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateCharacterStream(int i, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateCharacterStream(int i, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateClob(String name, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateClob(String name, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateClob(String name, java.sql.Clob x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateClob(int i, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateClob(int i, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateClob(int i, java.sql.Clob x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNCharacterStream(String name, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNCharacterStream(String name, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNCharacterStream(int i, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNCharacterStream(int i, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNClob(String name, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNClob(String name, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNClob(String name, java.sql.NClob x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNClob(int i, java.io.Reader reader) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNClob(int i, java.io.Reader reader, long length) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNClob(int i, java.sql.NClob x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNString(String name1, String name2) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateNString(int i, String name) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateRef(String name, java.sql.Ref x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateRef(int i, java.sql.Ref x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateRowId(String name, java.sql.RowId x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateRowId(int i, java.sql.RowId x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateSQLXML(String name, java.sql.SQLXML x) throws SQLException {
        throw new SQLFeatureNotSupportedException();
    }

    public void updateSQLXML(int i, java.sql.SQLXML x) throws SQLException {
        // This is the last unsupported update. Like the rest, it leaves the driver and the stored
        // streams untouched.
        throw new SQLFeatureNotSupportedException();
    }
}
