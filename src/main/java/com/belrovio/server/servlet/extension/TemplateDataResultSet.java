/*
 * Walks the records of one template field as a JDBC result set and reads each one as text by
 * label. The cursor lives in two fields that every method shares. row counts the records next()
 * has stepped onto, and afterLast latches once moveNext reports no more. Together they give three
 * states: before the first record, on a record, and after the last. Every label read goes through
 * value(), which needs a current record, builds the template key and records wasNull. Typed
 * getters parse that text: the numeric ones through BigDecimal and a narrowing conversion, dates
 * and times through the valueOf methods of java.sql, so callers must call next() before the first
 * read.
 */
package com.belrovio.server.servlet.extension;

import com.galmebex.ITemplateData;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.NClob;
import java.sql.Ref;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.RowId;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * A forward-only, read-only ResultSet over the records that template data holds for one field.
 * next() steps with moveNext(name), and a column is read by its label as the template value
 * "name.label". The template data has no column list, so nothing can be read by column index,
 * and those methods, like the other ones with nothing to read, throw
 * SQLFeatureNotSupportedException.
 */
public class TemplateDataResultSet implements ResultSet {

    /**
     * name is the field given to moveNext and isEmpty, and also the prefix of every column key.
     */
    private final String name;
    private final ITemplateData data;
    /**
     * afterLast is never cleared and row is never decreased, so the cursor only goes forward.
     */
    private int row;
    private boolean afterLast;
    /**
     * Set only by value(). A read that throws for want of a current record leaves the previous
     * answer in place.
     */
    private boolean wasNull;
    /**
     * Only isClosed reads this flag; reads and next() do not check it.
     */
    private boolean closed;

    /**
     * The constructor does not call moveNext, so the set starts before the first record and the
     * first next() lands on record 1.
     */
    public TemplateDataResultSet(String name, ITemplateData data) {
        this.name = name;
        this.data = data;
    }

    /** Reads the column of the current record, as text, and notes whether it was null. */
    private String value(String columnLabel) throws SQLException {
        // Before the first next() row is still 0. After the last one afterLast is set, whatever
        // row holds, so neither state has a record to read.
        if (row == 0 || afterLast)
            throw new SQLException("No current record in " + name);
        // The key joins field and label with a dot: field orders and label total read the template
        // value orders.total. The raw value passes through BaseUtils.createStringFromBuffer, and a
        // null from there is treated as SQL NULL.
        String s = BaseUtils.createStringFromBuffer(data.getValue(name + "." + columnLabel));
        wasNull = (s == null);
        return s;
    }

    /**
     * Builds the exception instead of throwing it, so each stub can write throw unsupported() and
     * the compiler still sees a method that never returns normally.
     */
    private SQLException unsupported() {
        return new SQLFeatureNotSupportedException("Not supported on template data " + name);
    }

    /**
     * There is nothing to clear, since getWarnings never has a warning to give.
     */
    public void clearWarnings() throws SQLException {
    }

    public void close() throws SQLException {
        closed = true;
    }

    /**
     * Every numeric getter comes through here. The text is trimmed before parsing, so " 12.50 "
     * gives 12.50. Null text gives null. Text that BigDecimal cannot parse, such as abc or NaN,
     * becomes an SQLException that names the key and quotes the text.
     */
    public BigDecimal getBigDecimal(String columnLabel) throws SQLException {
        String s = value(columnLabel);
        try {
            return s == null ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            throw new SQLException("Not a number in " + name + "." + columnLabel + ": " + s);
        }
    }

    public boolean getBoolean(String columnLabel) throws SQLException {
        // Boolean.valueOf is true only for the word true in any letter case. Null, yes or 1 all
        // read as false, without an error.
        return Boolean.valueOf(value(columnLabel)).booleanValue();
    }

    public byte getByte(String columnLabel) throws SQLException {
        // Null reads as 0 with wasNull set. byteValue drops the fraction and keeps the low eight
        // bits, so 2.9 gives 2 and 300 gives 44.
        BigDecimal d = getBigDecimal(columnLabel);
        return d == null ? 0 : d.byteValue();
    }

    public int getConcurrency() throws SQLException {
        return CONCUR_READ_ONLY;
    }

    /**
     * The trimmed text must be in the JDBC date escape form that Date.valueOf accepts. Its
     * IllegalArgumentException is rethrown as an SQLException that names the key and quotes the
     * text.
     */
    public Date getDate(String columnLabel) throws SQLException {
        String s = value(columnLabel);
        try {
            return s == null ? null : Date.valueOf(s.trim());
        } catch (IllegalArgumentException e) {
            throw new SQLException("Not a date in " + name + "." + columnLabel + ": " + s);
        }
    }

    /**
     * The text is parsed as a BigDecimal first, so exponent text like 1e3 reads as 1000.0. NaN or
     * Infinity text fails with an SQLException instead of giving those double values.
     */
    public double getDouble(String columnLabel) throws SQLException {
        BigDecimal d = getBigDecimal(columnLabel);
        return d == null ? 0 : d.doubleValue();
    }

    public int getFetchDirection() throws SQLException {
        return FETCH_FORWARD;
    }

    /**
     * As in getDouble, the BigDecimal is rounded to float precision, and null reads as 0.
     */
    public float getFloat(String columnLabel) throws SQLException {
        BigDecimal d = getBigDecimal(columnLabel);
        return d == null ? 0 : d.floatValue();
    }

    /**
     * intValue drops the fraction toward zero and keeps the low 32 bits: -7.8 gives -7, and
     * 4294967297 gives 1.
     */
    public int getInt(String columnLabel) throws SQLException {
        BigDecimal d = getBigDecimal(columnLabel);
        return d == null ? 0 : d.intValue();
    }

    /**
     * longValue truncates the same way but keeps 64 bits, so values that fit a long keep their
     * integer part exactly.
     */
    public long getLong(String columnLabel) throws SQLException {
        BigDecimal d = getBigDecimal(columnLabel);
        return d == null ? 0 : d.longValue();
    }

    /**
     * Returns the text itself. No column type is known, so nothing is converted; a number in the
     * template comes back as a String.
     */
    public Object getObject(String columnLabel) throws SQLException {
        return value(columnLabel);
    }

    /**
     * Gives 0 when there is no current row: before the first next(), row is still 0, and after the
     * end afterLast hides the last count.
     */
    public int getRow() throws SQLException {
        return afterLast ? 0 : row;
    }

    /**
     * shortValue keeps the low 16 bits after dropping the fraction, so 70000 gives 4464.
     */
    public short getShort(String columnLabel) throws SQLException {
        BigDecimal d = getBigDecimal(columnLabel);
        return d == null ? 0 : d.shortValue();
    }

    /** The rows come from template data, not from a statement. */
    public Statement getStatement() throws SQLException {
        return null;
    }

    public String getString(String columnLabel) throws SQLException {
        return value(columnLabel);
    }

    /**
     * Time.valueOf takes hh:mm:ss after trimming; other text becomes an SQLException that quotes
     * it.
     */
    public Time getTime(String columnLabel) throws SQLException {
        String s = value(columnLabel);
        try {
            return s == null ? null : Time.valueOf(s.trim());
        } catch (IllegalArgumentException e) {
            throw new SQLException("Not a time in " + name + "." + columnLabel + ": " + s);
        }
    }

    /**
     * Timestamp.valueOf needs the JDBC timestamp escape form: a date, a time and an optional
     * fraction of a second. Other text becomes an SQLException.
     */
    public Timestamp getTimestamp(String columnLabel) throws SQLException {
        String s = value(columnLabel);
        try {
            return s == null ? null : Timestamp.valueOf(s.trim());
        } catch (IllegalArgumentException e) {
            throw new SQLException("Not a timestamp in " + name + "." + columnLabel + ": " + s);
        }
    }

    /**
     * Forward-only matches next() being the only working move. getConcurrency and
     * getFetchDirection answer to match it.
     */
    public int getType() throws SQLException {
        return TYPE_FORWARD_ONLY;
    }

    public SQLWarning getWarnings() throws SQLException {
        return null;
    }

    /**
     * True only after the end of a field that had at least one record. For a field with none,
     * next() returns false at once, row stays 0, and this stays false, as ResultSet defines for an
     * empty result.
     */
    public boolean isAfterLast() throws SQLException {
        return afterLast && row > 0;
    }

    /**
     * Before the first next(), this asks the template data whether the field is empty, so a field
     * with no records is never before its first row.
     */
    public boolean isBeforeFirst() throws SQLException {
        return row == 0 && !afterLast && !data.isEmpty(name);
    }

    public boolean isClosed() throws SQLException {
        return closed;
    }

    /**
     * After the end, row keeps its last count, so afterLast must be tested too; otherwise a field
     * with one record would still say first.
     */
    public boolean isFirst() throws SQLException {
        return row == 1 && !afterLast;
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    /** Moves to the next record of the field; moveNext returns 0 while there is one. */
    public boolean next() throws SQLException {
        // Once afterLast is set, moveNext is not called again, so repeated next() calls after the
        // end keep returning false without moving the template data's cursor. Only a 0 from
        // moveNext counts as a record; any other value ends the walk.
        if (!afterLast && data.moveNext(name) == 0) {
            row++;
            return true;
        }
        afterLast = true;
        return false;
    }

    /**
     * Mirrors isWrapperFor: nothing else is wrapped, so only a type this object already is can be
     * unwrapped, and the result is this object.
     */
    public <T> T unwrap(Class<T> iface) throws SQLException {
        if (!iface.isInstance(this))
            throw new SQLException("Not a wrapper for " + iface.getName());
        return iface.cast(this);
    }

    public boolean wasNull() throws SQLException {
        return wasNull;
    }

    /**
     * Moves other than next() throw, since this class steps through the template data only with
     * moveNext.
     */
    public boolean absolute(int row) throws SQLException { throw unsupported(); }
    public void afterLast() throws SQLException { throw unsupported(); }
    public void beforeFirst() throws SQLException { throw unsupported(); }
    public void cancelRowUpdates() throws SQLException { throw unsupported(); }
    public void deleteRow() throws SQLException { throw unsupported(); }
    /**
     * Without a column list, no label can be turned into an index, so findColumn throws like the
     * index getters.
     */
    public int findColumn(String x) throws SQLException { throw unsupported(); }
    public boolean first() throws SQLException { throw unsupported(); }
    public Array getArray(String columnLabel) throws SQLException { throw unsupported(); }
    public Array getArray(int columnIndex) throws SQLException { throw unsupported(); }
    public java.io.InputStream getAsciiStream(String columnLabel) throws SQLException { throw unsupported(); }
    public java.io.InputStream getAsciiStream(int columnIndex) throws SQLException { throw unsupported(); }
    /**
     * The scaled getBigDecimal throws even by label; the plain label form is the one that parses.
     */
    public BigDecimal getBigDecimal(String columnLabel, int scale) throws SQLException { throw unsupported(); }
    public BigDecimal getBigDecimal(int columnIndex, int scale) throws SQLException { throw unsupported(); }
    /**
     * Every getter by column index throws, since a label is the only way to reach a template
     * value.
     */
    public BigDecimal getBigDecimal(int columnIndex) throws SQLException { throw unsupported(); }
    public java.io.InputStream getBinaryStream(String columnLabel) throws SQLException { throw unsupported(); }
    public java.io.InputStream getBinaryStream(int columnIndex) throws SQLException { throw unsupported(); }
    public Blob getBlob(String columnLabel) throws SQLException { throw unsupported(); }
    public Blob getBlob(int columnIndex) throws SQLException { throw unsupported(); }
    public boolean getBoolean(int columnIndex) throws SQLException { throw unsupported(); }
    public byte getByte(int columnIndex) throws SQLException { throw unsupported(); }
    public byte[] getBytes(String columnLabel) throws SQLException { throw unsupported(); }
    public byte[] getBytes(int columnIndex) throws SQLException { throw unsupported(); }
    public java.io.Reader getCharacterStream(String columnLabel) throws SQLException { throw unsupported(); }
    public java.io.Reader getCharacterStream(int columnIndex) throws SQLException { throw unsupported(); }
    public Clob getClob(String columnLabel) throws SQLException { throw unsupported(); }
    public Clob getClob(int columnIndex) throws SQLException { throw unsupported(); }
    public String getCursorName() throws SQLException { throw unsupported(); }
    public Date getDate(String columnLabel, java.util.Calendar cal) throws SQLException { throw unsupported(); }
    public Date getDate(int columnIndex, java.util.Calendar cal) throws SQLException { throw unsupported(); }
    public Date getDate(int columnIndex) throws SQLException { throw unsupported(); }
    public double getDouble(int columnIndex) throws SQLException { throw unsupported(); }
    /**
     * Fetch size and holdability have nothing behind them here, so they throw instead of
     * answering.
     */
    public int getFetchSize() throws SQLException { throw unsupported(); }
    public float getFloat(int columnIndex) throws SQLException { throw unsupported(); }
    public int getHoldability() throws SQLException { throw unsupported(); }
    public int getInt(int columnIndex) throws SQLException { throw unsupported(); }
    public long getLong(int columnIndex) throws SQLException { throw unsupported(); }
    /**
     * No metadata can be built, because the column labels are not known until a caller asks for
     * one.
     */
    public ResultSetMetaData getMetaData() throws SQLException { throw unsupported(); }
    public java.io.Reader getNCharacterStream(String columnLabel) throws SQLException { throw unsupported(); }
    public java.io.Reader getNCharacterStream(int columnIndex) throws SQLException { throw unsupported(); }
    public NClob getNClob(String columnLabel) throws SQLException { throw unsupported(); }
    public NClob getNClob(int columnIndex) throws SQLException { throw unsupported(); }
    public String getNString(String columnLabel) throws SQLException { throw unsupported(); }
    public String getNString(int columnIndex) throws SQLException { throw unsupported(); }
    /**
     * The typed and mapped forms of getObject throw; only the plain label form returns the text.
     */
    public <T> T getObject(String columnLabel, Class<T> type) throws SQLException { throw unsupported(); }
    public Object getObject(String columnLabel, java.util.Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
    public <T> T getObject(int columnIndex, Class<T> type) throws SQLException { throw unsupported(); }
    public Object getObject(int columnIndex, java.util.Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
    public Object getObject(int columnIndex) throws SQLException { throw unsupported(); }
    public Ref getRef(String columnLabel) throws SQLException { throw unsupported(); }
    public Ref getRef(int columnIndex) throws SQLException { throw unsupported(); }
    public RowId getRowId(String columnLabel) throws SQLException { throw unsupported(); }
    public RowId getRowId(int columnIndex) throws SQLException { throw unsupported(); }
    public SQLXML getSQLXML(String columnLabel) throws SQLException { throw unsupported(); }
    public SQLXML getSQLXML(int columnIndex) throws SQLException { throw unsupported(); }
    public short getShort(int columnIndex) throws SQLException { throw unsupported(); }
    public String getString(int columnIndex) throws SQLException { throw unsupported(); }
    /**
     * Calendar forms throw; the plain label forms parse through valueOf in the default time zone.
     */
    public Time getTime(String columnLabel, java.util.Calendar cal) throws SQLException { throw unsupported(); }
    public Time getTime(int columnIndex, java.util.Calendar cal) throws SQLException { throw unsupported(); }
    public Time getTime(int columnIndex) throws SQLException { throw unsupported(); }
    public Timestamp getTimestamp(String columnLabel, java.util.Calendar cal) throws SQLException { throw unsupported(); }
    public Timestamp getTimestamp(int columnIndex, java.util.Calendar cal) throws SQLException { throw unsupported(); }
    public Timestamp getTimestamp(int columnIndex) throws SQLException { throw unsupported(); }
    public java.net.URL getURL(String columnLabel) throws SQLException { throw unsupported(); }
    public java.net.URL getURL(int columnIndex) throws SQLException { throw unsupported(); }
    public java.io.InputStream getUnicodeStream(String columnLabel) throws SQLException { throw unsupported(); }
    public java.io.InputStream getUnicodeStream(int columnIndex) throws SQLException { throw unsupported(); }
    /**
     * Row inserts, deletes and updates all throw, since the set is read-only, as getConcurrency
     * reports.
     */
    public void insertRow() throws SQLException { throw unsupported(); }
    /**
     * isLast throws. This class learns of the end only when moveNext fails, which is too late to
     * say that the current record was the last.
     */
    public boolean isLast() throws SQLException { throw unsupported(); }
    public boolean last() throws SQLException { throw unsupported(); }
    public void moveToCurrentRow() throws SQLException { throw unsupported(); }
    public void moveToInsertRow() throws SQLException { throw unsupported(); }
    /**
     * previous throws, since afterLast and row only move forward.
     */
    public boolean previous() throws SQLException { throw unsupported(); }
    public void refreshRow() throws SQLException { throw unsupported(); }
    public boolean relative(int rows) throws SQLException { throw unsupported(); }
    public boolean rowDeleted() throws SQLException { throw unsupported(); }
    public boolean rowInserted() throws SQLException { throw unsupported(); }
    public boolean rowUpdated() throws SQLException { throw unsupported(); }
    /**
     * setFetchDirection throws even for FETCH_FORWARD, the direction getFetchDirection already
     * reports.
     */
    public void setFetchDirection(int direction) throws SQLException { throw unsupported(); }
    public void setFetchSize(int rows) throws SQLException { throw unsupported(); }
    /**
     * Every update method from here on throws, by label or by index, and nothing is written back
     * to the template data.
     */
    public void updateArray(String columnLabel, Array x) throws SQLException { throw unsupported(); }
    public void updateArray(int columnIndex, Array x) throws SQLException { throw unsupported(); }
    public void updateAsciiStream(String columnLabel, java.io.InputStream x, int length) throws SQLException { throw unsupported(); }
    public void updateAsciiStream(String columnLabel, java.io.InputStream x, long length) throws SQLException { throw unsupported(); }
    public void updateAsciiStream(String columnLabel, java.io.InputStream x) throws SQLException { throw unsupported(); }
    public void updateAsciiStream(int columnIndex, java.io.InputStream x, int length) throws SQLException { throw unsupported(); }
    public void updateAsciiStream(int columnIndex, java.io.InputStream x, long length) throws SQLException { throw unsupported(); }
    public void updateAsciiStream(int columnIndex, java.io.InputStream x) throws SQLException { throw unsupported(); }
    public void updateBigDecimal(String columnLabel, BigDecimal x) throws SQLException { throw unsupported(); }
    public void updateBigDecimal(int columnIndex, BigDecimal x) throws SQLException { throw unsupported(); }
    public void updateBinaryStream(String columnLabel, java.io.InputStream x, int length) throws SQLException { throw unsupported(); }
    public void updateBinaryStream(String columnLabel, java.io.InputStream x, long length) throws SQLException { throw unsupported(); }
    public void updateBinaryStream(String columnLabel, java.io.InputStream x) throws SQLException { throw unsupported(); }
    public void updateBinaryStream(int columnIndex, java.io.InputStream x, int length) throws SQLException { throw unsupported(); }
    public void updateBinaryStream(int columnIndex, java.io.InputStream x, long length) throws SQLException { throw unsupported(); }
    public void updateBinaryStream(int columnIndex, java.io.InputStream x) throws SQLException { throw unsupported(); }
    public void updateBlob(String columnLabel, java.io.InputStream x, long length) throws SQLException { throw unsupported(); }
    public void updateBlob(String columnLabel, java.io.InputStream x) throws SQLException { throw unsupported(); }
    public void updateBlob(String columnLabel, Blob x) throws SQLException { throw unsupported(); }
    public void updateBlob(int columnIndex, java.io.InputStream x, long length) throws SQLException { throw unsupported(); }
    public void updateBlob(int columnIndex, java.io.InputStream x) throws SQLException { throw unsupported(); }
    public void updateBlob(int columnIndex, Blob x) throws SQLException { throw unsupported(); }
    public void updateBoolean(String columnLabel, boolean x) throws SQLException { throw unsupported(); }
    public void updateBoolean(int columnIndex, boolean x) throws SQLException { throw unsupported(); }
    public void updateByte(String columnLabel, byte x) throws SQLException { throw unsupported(); }
    public void updateByte(int columnIndex, byte x) throws SQLException { throw unsupported(); }
    public void updateBytes(String columnLabel, byte[] x) throws SQLException { throw unsupported(); }
    public void updateBytes(int columnIndex, byte[] x) throws SQLException { throw unsupported(); }
    public void updateCharacterStream(String columnLabel, java.io.Reader x, int length) throws SQLException { throw unsupported(); }
    public void updateCharacterStream(String columnLabel, java.io.Reader x, long length) throws SQLException { throw unsupported(); }
    public void updateCharacterStream(String columnLabel, java.io.Reader x) throws SQLException { throw unsupported(); }
    public void updateCharacterStream(int columnIndex, java.io.Reader x, int length) throws SQLException { throw unsupported(); }
    public void updateCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException { throw unsupported(); }
    public void updateCharacterStream(int columnIndex, java.io.Reader x) throws SQLException { throw unsupported(); }
    public void updateClob(String columnLabel, java.io.Reader x, long length) throws SQLException { throw unsupported(); }
    public void updateClob(String columnLabel, java.io.Reader x) throws SQLException { throw unsupported(); }
    public void updateClob(String columnLabel, Clob x) throws SQLException { throw unsupported(); }
    public void updateClob(int columnIndex, java.io.Reader x, long length) throws SQLException { throw unsupported(); }
    public void updateClob(int columnIndex, java.io.Reader x) throws SQLException { throw unsupported(); }
    public void updateClob(int columnIndex, Clob x) throws SQLException { throw unsupported(); }
    public void updateDate(String columnLabel, Date x) throws SQLException { throw unsupported(); }
    public void updateDate(int columnIndex, Date x) throws SQLException { throw unsupported(); }
    public void updateDouble(String columnLabel, double x) throws SQLException { throw unsupported(); }
    public void updateDouble(int columnIndex, double x) throws SQLException { throw unsupported(); }
    public void updateFloat(String columnLabel, float x) throws SQLException { throw unsupported(); }
    public void updateFloat(int columnIndex, float x) throws SQLException { throw unsupported(); }
    public void updateInt(String columnLabel, int x) throws SQLException { throw unsupported(); }
    public void updateInt(int columnIndex, int x) throws SQLException { throw unsupported(); }
    public void updateLong(String columnLabel, long x) throws SQLException { throw unsupported(); }
    public void updateLong(int columnIndex, long x) throws SQLException { throw unsupported(); }
    public void updateNCharacterStream(String columnLabel, java.io.Reader x, long length) throws SQLException { throw unsupported(); }
    public void updateNCharacterStream(String columnLabel, java.io.Reader x) throws SQLException { throw unsupported(); }
    public void updateNCharacterStream(int columnIndex, java.io.Reader x, long length) throws SQLException { throw unsupported(); }
    public void updateNCharacterStream(int columnIndex, java.io.Reader x) throws SQLException { throw unsupported(); }
    public void updateNClob(String columnLabel, java.io.Reader x, long length) throws SQLException { throw unsupported(); }
    public void updateNClob(String columnLabel, java.io.Reader x) throws SQLException { throw unsupported(); }
    public void updateNClob(String columnLabel, NClob x) throws SQLException { throw unsupported(); }
    public void updateNClob(int columnIndex, java.io.Reader x, long length) throws SQLException { throw unsupported(); }
    public void updateNClob(int columnIndex, java.io.Reader x) throws SQLException { throw unsupported(); }
    public void updateNClob(int columnIndex, NClob x) throws SQLException { throw unsupported(); }
    public void updateNString(String columnLabel, String x) throws SQLException { throw unsupported(); }
    public void updateNString(int columnIndex, String x) throws SQLException { throw unsupported(); }
    public void updateNull(String columnLabel) throws SQLException { throw unsupported(); }
    public void updateNull(int columnIndex) throws SQLException { throw unsupported(); }
    public void updateObject(String columnLabel, Object x, int scaleOrLength) throws SQLException { throw unsupported(); }
    public void updateObject(String columnLabel, Object x) throws SQLException { throw unsupported(); }
    public void updateObject(int columnIndex, Object x, int scaleOrLength) throws SQLException { throw unsupported(); }
    public void updateObject(int columnIndex, Object x) throws SQLException { throw unsupported(); }
    public void updateRef(String columnLabel, Ref x) throws SQLException { throw unsupported(); }
    public void updateRef(int columnIndex, Ref x) throws SQLException { throw unsupported(); }
    /**
     * updateRow throws like insertRow, since no row can be changed and there is nothing to apply.
     */
    public void updateRow() throws SQLException { throw unsupported(); }
    public void updateRowId(String columnLabel, RowId x) throws SQLException { throw unsupported(); }
    public void updateRowId(int columnIndex, RowId x) throws SQLException { throw unsupported(); }
    public void updateSQLXML(String columnLabel, SQLXML x) throws SQLException { throw unsupported(); }
    public void updateSQLXML(int columnIndex, SQLXML x) throws SQLException { throw unsupported(); }
    public void updateShort(String columnLabel, short x) throws SQLException { throw unsupported(); }
    public void updateShort(int columnIndex, short x) throws SQLException { throw unsupported(); }
    public void updateString(String columnLabel, String x) throws SQLException { throw unsupported(); }
    public void updateString(int columnIndex, String x) throws SQLException { throw unsupported(); }
    public void updateTime(String columnLabel, Time x) throws SQLException { throw unsupported(); }
    public void updateTime(int columnIndex, Time x) throws SQLException { throw unsupported(); }
    public void updateTimestamp(String columnLabel, Timestamp x) throws SQLException { throw unsupported(); }
    public void updateTimestamp(int columnIndex, Timestamp x) throws SQLException { throw unsupported(); }
}
