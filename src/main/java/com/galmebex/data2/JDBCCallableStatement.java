/*
 * JDBCCallableStatement implements a callable statement; each operation is a one-line delegate to
 * a matching native method in jx2data2. This covers running SQL, setting input parameters, reading
 * out parameters and reporting errors. Only executeQuery, getResultSet, executeBatch and getBytes
 * pass their result to the comCleaner's comClearDefer first, and only when a cleaner is set; every
 * other result is returned unchanged. The class extends JDBCPreparedStatement but re-declares the
 * statement, prepared-statement and error natives, so under JNI naming those calls resolve to
 * entry points for this class. The class declares no fields of its own.
 */
package com.galmebex.data2;

import com.galmebex.IBuffer;
import com.galmebex.IDBCallableStatement;
import com.galmebex.IDBError;
import com.galmebex.IDBResultSet;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

/**
*	CallableStatement  JDBC 接口的实现.
*
*/
public class JDBCCallableStatement extends JDBCPreparedStatement implements IDBCallableStatement, IDBError {

	// ###############################################
	// Native framework methods
	//
	static { 
		// Loads the library for this class too. A repeated loadLibrary of the same name in one
		// class loader has no further effect, and the load finishes before the natives declared
		// here are linked.
		System.loadLibrary("jx2data2");;
	}

	/**
	 * Adds nothing and defers to the JDBCPreparedStatement finalizer.
	 */
	public void finalize() { super.finalize(); }


	// ###############################################
	// IDBStatement methods
	//
	public native IDBResultSet	executeQuerynative(String sql);
	public native int			executeUpdatenative(String sql);
	public native int			closenative();
	public native int			getMaxFieldSizenative();
	public native int			setMaxFieldSizenative(int max);
	public native int			getMaxRowsnative();
	public native int			setMaxRowsnative(int max);
	public native int			setEscapeProcessingnative(boolean enable);
	public native int			getQueryTimeoutnative();
	public native int			setQueryTimeoutnative(int seconds);
	public native int			cancelnative();
	public native int			clearWarningsnative();
	public native int			setCursorNamenative(String name);
	public native boolean		executenative(String sql);
	public native IDBResultSet	getResultSetnative();
	public native int			getUpdateCountnative();
	public native boolean		getMoreResultsnative();
	public native int			addBatchnative(String sql);
	public native int			clearBatchnative();
	public native com.galmebex.IValList		executeBatchnative();
	public native int			setFetchDirectionnative(int direction);
	public native int			getFetchDirectionnative();
	public native int			setFetchSizenative(int rows);
	public native int			getFetchSizenative();
	public native int			getResultSetConcurrencynative();
	public native int			getResultSetTypenative();


	/**
	 * The result set goes to comClearDefer before it is returned, so the caller and the cleaner
	 * hold the same object; with no cleaner set it is returned untouched.
	 */
	public IDBResultSet executeQuery(String sql)		{
	    IDBResultSet rs = executeQuerynative(sql);
        if( comCleaner != null )
            comCleaner.comClearDefer( rs );
	    return rs;
    }

    /**
     * These wrappers return the native int unchanged and do no check or conversion in Java; for
     * example, setMaxRows(-1) reaches native code as -1.
     */
    public int executeUpdate(String sql)				{ return executeUpdatenative(sql); 			 	}
	public int close()									{ return closenative(); 			 				}
	public int getMaxFieldSize()						{ return getMaxFieldSizenative(); 			 	}
	public int setMaxFieldSize(int max)					{ return setMaxFieldSizenative(max); 			}
	public int getMaxRows()								{ return getMaxRowsnative(); 	 					}
	public int setMaxRows(int max)						{ return setMaxRowsnative(max); 	 				}
	public int setEscapeProcessing(boolean enable)		{ return setEscapeProcessingnative(enable); 	}
	public int getQueryTimeout()						{ return getQueryTimeoutnative(); 					}
	public int setQueryTimeout(int seconds)				{ return setQueryTimeoutnative(seconds); 	}
	public int cancel()									{ return cancelnative(); 			 				}
	public int clearWarnings()							{ return clearWarningsnative(); 					}
	public int setCursorName(String name)				{ return setCursorNamenative(name); 			}
	/**
	 * execute returns only the native boolean. A result set is obtained through getResultSet
	 * below, and that is where the cleaner receives it.
	 */
	public boolean execute(String sql)					{ return executenative(sql); 					}
	/**
	 * Each call asks native code again and passes the result to comClearDefer again, so the
	 * cleaner receives one object per call.
	 */
	public IDBResultSet getResultSet()					{
        IDBResultSet rs = getResultSetnative();
        if( comCleaner != null )
            comCleaner.comClearDefer( rs );
        return rs;
	}
    public int getUpdateCount()							{ return getUpdateCountnative(); 			 	}
	public boolean getMoreResults()						{ return getMoreResultsnative(); 		 		}
	public int addBatch(String sql)						{ return addBatchnative(sql); 	 				}
	public int clearBatch()								{ return clearBatchnative(); 	 				}
	/**
	 * The list of batch results goes to the cleaner in the same way as a result set; addBatch and
	 * clearBatch above return only native status codes.
	 */
	public com.galmebex.IValList executeBatch()			{
        com.galmebex.IValList l = executeBatchnative();
        if( comCleaner != null )
            comCleaner.comClearDefer( l );
        return l;
	}
	public int setFetchDirection(int direction)			{ return setFetchDirectionnative(direction); }
	public int getFetchDirection()						{ return getFetchDirectionnative(); 			}
	public int setFetchSize(int rows)					{ return setFetchSizenative(rows); 			}
	public int getFetchSize()							{ return getFetchSizenative(); 			 		}
	public int getResultSetConcurrency()				{ return getResultSetConcurrencynative(); 		}
	public int getResultSetType()						{ return getResultSetTypenative(); 			 	}


	// ###############################################
	// IDBPreparedStatement methods
	//
	public native int	setNullnative(int position, int value);
	public native int	setBooleannative(int position, boolean value);
	public native int	setBytenative(int position, byte value);
	public native int	setShortnative(int position, short value);
	public native int	setIntnative(int position, int value);
	/**
	 * The value here is an int, so only values in the int range can be passed; getLong's result
	 * below is an int too.
	 */
	public native int	setLongnative(int position, int value);
	public native int	setFloatnative(int position, float value);
	public native int	setDoublenative(int position, double value);
	public native int	setStringnative(int position, String value);
	public native int	setBytesnative(int position, byte[] value,int len);
	public native int	setDatenative(int position, GXDate value);
	public native int	setTimenative(int position, GXTime value);
	public native int	setTimestampnative(int position, GXTimestamp value);
	/**
	 * The stream setters pass only a position and a length, so no data arrives through these
	 * calls.
	 */
	public native int	setAsciiStreamnative(int position, int length);
	public native int	setBinaryStreamnative(int position, int length);
	public native int	clearParametersnative();
	public native int	getBlobColumnnative();
	public native int	updateBlobPiecenative(byte[] blobBuff,int pieceCount);

	public int setNull(int position, int value)					{ return setNullnative(position, value); 				}
    public int setBoolean(int position, boolean value)			{ return setBooleannative(position, value); 			}
    public int setByte(int position, byte value)				{ return setBytenative(position, value); 				}
    public int setShort(int position, short value)				{ return setShortnative(position, value); 				}
    public int setInt(int position, int value)					{ return setIntnative(position, value); 				}
    public int setLong(int position, int value)					{ return setLongnative(position, value); 				}
    public int setFloat(int position, float value)				{ return setFloatnative(position, value); 				}
    public int setDouble(int position, double value)			{ return setDoublenative(position, value); 				}
    public int setString(int position, String value)			{ return setStringnative(position, value); 				}
    /**
     * len is sent next to the array without being compared to value.length; for example,
     * setBytes(1, buf, 4) passes all of buf together with 4.
     */
    public int setBytes(int position, byte[] value,int len)			{ return setBytesnative(position, value, len); 				}
    public int setDate(int position, GXDate value)				{ return setDatenative(position, value); 				}
    public int setTime(int position, GXTime value)				{ return setTimenative(position, value); 				}
    public int setTimestamp(int position, GXTimestamp value)	{ return setTimestampnative(position, value); 			}
    public int setAsciiStream(int position, int length)			{ return setAsciiStreamnative(position, length); 		}
    public int setBinaryStream(int position, int length)		{ return setBinaryStreamnative(position, length); 		}
    public int clearParameters()								{ return clearParametersnative(); 						}
    public int getBlobColumn()									{ return getBlobColumnnative(); 						}
    public int updateBlobPiece(byte[] blobBuff,int pieceCount) 	{ return updateBlobPiecenative(blobBuff,pieceCount); 	}


	// ###############################################
	// IDBCallableStatement methods
	//
	public native int			registerOutParameternative(int position, int sqlType, int scale);
	public native boolean		wasNullnative();
	public native String		getStringnative(int position);
	public native boolean		getBooleannative(int position);
	public native byte			getBytenative(int position);
	public native short		getShortnative(int position);
	public native int			getIntnative(int position);
	public native int			getLongnative(int position);
	public native float		getFloatnative(int position);
	public native double		getDoublenative(int position);
	/**
	 * Binary out values come back as an IBuffer rather than a byte array, and getBytes is the only
	 * getter that passes its result to the cleaner.
	 */
	public native IBuffer 		getBytesnative(int position);
	public native GXDate		getDatenative(int position);
	public native GXTime		getTimenative(int position);
	public native GXTimestamp	getTimestampnative(int position);

	public int registerOutParameter(int position, int sqlType, int scale)	{ return registerOutParameternative(position, sqlType, scale); 	}
    /**
     * wasNull takes no argument; its answer comes entirely from native code.
     */
    public boolean wasNull()												{ return wasNullnative(); 										}
    public String getString(int position)									{ return getStringnative(position); 							}
    public boolean getBoolean(int position)									{ return getBooleannative(position); 							}
    public byte getByte(int position)										{ return getBytenative(position); 								}
    public short getShort(int position)										{ return getShortnative(position); 								}
    public int getInt(int position)											{ return getIntnative(position); 								}
    public int getLong(int position)										{ return getLongnative(position); 								}
    public float getFloat(int position)										{ return getFloatnative(position); 							}
    public double getDouble(int position)									{ return getDoublenative(position); 								}
    public IBuffer getBytes(int position)									{
        IBuffer buf = getBytesnative(position);
        if( comCleaner != null )
            comCleaner.comClearDefer( buf );
        return buf;
	}
    /**
     * Date, time and timestamp values are returned without the cleaner step.
     */
    public GXDate getDate(int position)										{ return getDatenative(position); 								}
    public GXTime getTime(int position)										{ return getTimenative(position); 								}
    public GXTimestamp getTimestamp(int position)							{ return getTimestampnative(position); 						}


   	// ###############################################
	// IDBError methods
	//
	public native String	getErrorCodenative();
	public native int		getErrorCodeNumnative();
	public native String	getErrorMessagenative(String locale);
	public native String	getErrorFacilitynative();

    /**
     * Each error accessor asks native code on every call and nothing is cached, so two calls can
     * return different values if the error state changes in between.
     */
    public String getErrorCode()					{ return getErrorCodenative();		}
	public int getErrorCodeNum()					{ return getErrorCodeNumnative();	}
	public String getErrorMessage(String locale)	{ return getErrorMessagenative(locale);}
	public String getErrorFacility()				{ return getErrorFacilitynative();	}

    public native int		getErrorSeveritynative();
	public native String	getStatenative();
	public native int		getNextErrornative();
	public native int		setNextErrornative(int code, String facility, String errmsg, int severity);
	public native int		getErrorCountnative();
	public native int		clearnative();

    public int	getErrorSeverity()  	{ return getErrorSeveritynative();	}
	public String getState()			{ return getStatenative();		}
	/**
	 * getNextError and setNextError return native status ints; the wrappers add no iteration or
	 * validation.
	 */
	public int getNextError()			{ return getNextErrornative();	}
	public int setNextError(int code, String facility, String errmsg, int severity)
	                                    { return setNextErrornative(code,facility,errmsg,severity);	}
	public int getErrorCount()			{ return getErrorCountnative();	}
	public int clear()					{ return clearnative();			}

}
