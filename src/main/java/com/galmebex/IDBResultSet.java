/*
 * Declares a cursor over rows, as returned by IDBStatement's executeQuery and getResultSet. Column
 * values are read by int column through typed getters, and bulk values come back as IBuffer or
 * IDBStream objects. Positioning calls move the cursor, and the update calls work with insertRow,
 * updateRow and moveToInsertRow to write rows back. getMetaData supplies an IDBResultSetMetaData
 * describing the columns.
 */
package com.galmebex;

import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

public interface IDBResultSet extends IObject
{
	public boolean next();
	public int close();
	/**
	 * wasNull takes no column, so it reports on state left by an earlier read rather than on a
	 * column named here.
	 */
	public boolean wasNull();
	public String getString(int column);
	public boolean getBoolean(int column);
	public byte getByte(int column);
	public short getShort(int column);
	public int getInt(int column);
	public int getLong(int column);
	public float getFloat(int column);
	public double getDouble(int column);
	public GXDate getDate(int column);
	/**
	 * getBytes returns an IBuffer, while updateBytes takes a plain byte array.
	 */
	public IBuffer getBytes(int column);
	public GXTime getTime(int column);
	public GXTimestamp getTimestamp(int column);
	/**
	 * The stream getters return IDBStream, whose getBuffer hands the content over as an IBuffer.
	 */
	public IDBStream getAsciiStream(int column);
	public IDBStream getBinaryStream(int column);
	public String getCursorName();
	public IDBResultSetMetaData getMetaData();
	/**
	 * findColumn turns a column name into an int, the kind of column argument every getter and
	 * updater here takes.
	 */
	public int findColumn(String columnName);
	/**
	 * getNextBuffer takes a column and a size, but getCurBufferSize takes nothing, so the current
	 * buffer size is state kept by the result set between these calls.
	 */
	public IBuffer getNextBuffer(int column, int size);
	public int getCurBufferSize();
	public boolean isBeforeFirst();
	public boolean isAfterLast();
	public boolean isFirst();
	public boolean isLast();
	public int beforeFirst();
	public int afterLast();
	public boolean first();
	public boolean last();
	public int getRow();
	/**
	 * absolute, relative, first, last and previous return a boolean, while beforeFirst and
	 * afterLast return an int.
	 */
	public boolean absolute(int row);
	public boolean relative(int rows);
	public boolean previous();
	public int getPageSize();
	/**
	 * fetchData, bindBuffer, setBuffer and setRow name no column, so they act on state held by the
	 * result set as a whole.
	 */
	public int fetchData();
	public int bindBuffer();
	public int setBuffer(byte []buffer, boolean copy);
	public int setRow(int row);
	public int getColumnCount();
	public int setFetchDirection(int direction);
	public int getFetchDirection();
	public int setFetchSize(int rows);
	public int getFetchSize();
	public int getType();
	public int getConcurrency();
	public boolean rowUpdated();
	public boolean rowInserted();
	public boolean rowDeleted();
	/**
	 * The update methods mirror the getters column by column, and updateAsciiStream and
	 * updateBinaryStream take only a length, like the stream setters on IDBPreparedStatement.
	 */
	public int updateNull(int column);
	public int updateBoolean(int column, boolean value);
	public int updateByte(int column, byte value);
	public int updateShort(int column, short value);
	public int updateInt(int column, int value);
	public int updateLong(int column, int value);
	public int updateFloat(int column, float value);
	public int updateDouble(int column, double value);
	public int updateString(int column, String value);
	public int updateBytes(int column, byte []value);
	public int updateDate(int column, GXDate value);
	public int updateTime(int column, GXTime value);
	public int updateTimestamp(int column, GXTimestamp value);
	public int updateAsciiStream(int column, int length);
	public int updateBinaryStream(int column, int length);
	public int getBlobColumn();
	public int updateBlobPiece(byte []data, int length);
	/**
	 * These row calls take no arguments, so each acts on the row at the current position.
	 */
	public int insertRow();
	public int updateRow();
	public int deleteRow();
	public int refreshRow();
	public int cancelRowUpdates();
	public int moveToInsertRow();
	public int moveToCurrentRow();
}
