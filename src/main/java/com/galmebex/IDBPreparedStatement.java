/*
 * Adds bound parameters to IDBStatement, so a prepared statement also offers every plain statement
 * call such as executeQuery and close. Values are bound by int index, with one setter per value
 * kind, and clearParameters is declared alongside them.
 */
package com.galmebex;

import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

public interface IDBPreparedStatement extends IDBStatement
{
	public int setNull(int index, int sqlType);
	public int setBoolean(int index, boolean value);
	public int setByte(int index, byte value);
	public int setShort(int index, short value);
	public int setInt(int index, int value);
	public int setLong(int index, int value);
	public int setFloat(int index, float value);
	public int setDouble(int index, double value);
	public int setString(int index, String value);
	/**
	 * The byte count is passed separately from the array, so the caller supplies it rather than
	 * the setter taking it from the array.
	 */
	public int setBytes(int index, byte []value, int length);
	public int setDate(int index, GXDate value);
	public int setTime(int index, GXTime value);
	public int setTimestamp(int index, GXTimestamp value);
	/**
	 * The stream setters declare only an index and a length, with no data argument.
	 */
	public int setAsciiStream(int index, int length);
	public int setBinaryStream(int index, int length);
	public int clearParameters();
	/**
	 * getBlobColumn and updateBlobPiece repeat the same pair on IDBResultSet, and updateBlobPiece
	 * takes a byte array together with a length.
	 */
	public int getBlobColumn();
	public int updateBlobPiece(byte []data, int length);
}
