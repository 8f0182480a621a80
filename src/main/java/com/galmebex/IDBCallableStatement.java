/*
 * Callable statement built on IDBPreparedStatement. Output parameters are registered by index with
 * a Java SQL type and a paramType, then read back by the same index through typed getters. Binary
 * values come back as an IBuffer, and dates and times as GXDate, GXTime and GXTimestamp.
 */
package com.galmebex;

import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

/**
* interface IDBCallableStatement
*/
public interface IDBCallableStatement extends IDBPreparedStatement
{
	public int registerOutParameter(int paramIndex, int javaSqlType, int paramType) ;
	public boolean wasNull() ;
	public String getString(int paramIndex) ;
	public boolean getBoolean(int paramIndex) ;
	public byte getByte(int paramIndex) ;
	public short getShort(int paramIndex) ;
	public int getInt(int paramIndex) ;
	public int getLong(int paramIndex) ;
	public float getFloat(int paramIndex) ;
	public double getDouble(int paramIndex) ;
	public IBuffer getBytes(int paramIndex) ;
	public GXDate getDate(int paramIndex) ;
	public GXTime getTime(int paramIndex) ;
	public GXTimestamp getTimestamp(int paramIndex) ;
	
}
