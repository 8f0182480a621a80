/*
 * JDBCConnection wraps a database connection and forwards each operation to a native method in
 * jx2data2. This covers statement factories, transaction and session settings, reference counts
 * and error reporting. The three statement factories and getMetaData pass every object they create
 * to the comCleaner's comClearDefer when a cleaner has been set through setCOMCleaner. Only
 * objects created after the cleaner is set are passed; earlier ones never are. All other methods
 * return the native value unchanged.
 */
package com.galmebex.data2;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDBCallableStatement;
import com.galmebex.IDBConnection;
import com.galmebex.IDBDatabaseMetaData;
import com.galmebex.IDBError;
import com.galmebex.IDBPreparedStatement;
import com.galmebex.IDBStatement;
import com.galmebex.types.COM;

/**
*	Connection  JDBC 连接接口的实现.
*
*/
public class JDBCConnection extends COM implements IDBConnection, IDBError, ICOMCleanerClient {


	// ###############################################
	// Native framework methods
	//
	static {
		// Linked during class initialization, before any native call on a connection.
		System.loadLibrary("jx2data2");
	}

	/**
	 * Adds nothing and defers to the COM finalizer.
	 */
	public void finalize() {
		super.finalize();
    }

	// ###############################################
	// IDBConnection methods
	//
	public native IDBStatement 			createStatementnative(int resultSetType, int resultSetConcurrency);
	public native IDBPreparedStatement 	prepareStatementnative(String sql, int preparedType, int concurrency);
	public native IDBCallableStatement 	prepareCallnative(String sql, int callableType, int concurrency);
	public native String					nativeSQLnative(String sql);
	public native int						setAutoCommitnative(boolean autoCommit);
	public native boolean					getAutoCommitnative();
	public native int						commitnative();
	public native int						rollbacknative();
	public native int						closenative();
    public native boolean					isClosednative();
	public native IDBDatabaseMetaData  	getMetaDatanative();
	public native int						setReadOnlynative(boolean readOnly);
	public native boolean					isReadOnlynative();
	public native int						setCatalognative(String catalog);
	public native String					getCatalognative();
	public native int						setTransactionIsolationnative(int level);
	public native int						getTransactionIsolationnative();
    public native boolean                  isXaConnectionnative();

    /**
     * The reference-count natives return whatever count or status native code reports; no count is
     * kept in Java.
     */
    public native int                      incRefnative();
    public native int                      decRefnative();
    public native int                      getRefnative();

	/**
	 * The statement is handed to the cleaner before it is returned. With no cleaner set it goes
	 * back unchanged, and a null from native code is returned in either case.
	 */
	public IDBStatement createStatement(int resultSetType, int resultSetConcurrency) {
		IDBStatement s = createStatementnative(resultSetType, resultSetConcurrency);
        if( comCleaner != null )
            comCleaner.comClearDefer( s );

        return s;
    }

	/**
	 * sql, type and concurrency reach native code unchecked, and a null sql is not rejected here.
	 */
	public IDBPreparedStatement prepareStatement(String sql, int preparedType, int concurrency) 	{
        IDBPreparedStatement ps = prepareStatementnative(sql, preparedType, concurrency);
        if( comCleaner != null )
            comCleaner.comClearDefer( ps );
        return ps;
    }

    public IDBCallableStatement prepareCall(String sql, int callableType, int concurrency) 			{
        IDBCallableStatement cs = prepareCallnative(sql, callableType, concurrency);
        if( comCleaner != null )
            comCleaner.comClearDefer( cs );
        return cs;
    }

    public String nativeSQL(String sql)													{ return nativeSQLnative(sql); 											}
	/**
	 * setAutoCommit, commit and rollback return native status ints that the Java layer does not
	 * inspect, so callers must check them.
	 */
	public int setAutoCommit(boolean autoCommit)										{ return setAutoCommitnative(autoCommit); 								}
	public boolean getAutoCommit()														{ return getAutoCommitnative(); 											}
	public int commit()																	{ return commitnative(); 												}
	public int rollback()																{ return rollbacknative(); 												}
	/**
	 * close only forwards to native code and leaves comCleaner set; isClosed asks native code each
	 * time.
	 */
	public int close()																	{ return closenative(); 												}
	public boolean isClosed()															{ return isClosednative(); 												}
	public IDBDatabaseMetaData getMetaData()											{
        IDBDatabaseMetaData dm = getMetaDatanative();
        if( comCleaner != null )
            comCleaner.comClearDefer( dm );
        return dm;
    }
	public int setReadOnly(boolean readOnly)											{ return setReadOnlynative(readOnly); 									}
	public boolean isReadOnly()															{ return isReadOnlynative(); 											}
	public int setCatalog(String catalog)												{ return setCatalognative(catalog); 									}
	public String getCatalog()															{ return getCatalognative(); 											}
	public int setTransactionIsolation(int level)										{ return setTransactionIsolationnative(level); 							}
	public int getTransactionIsolation()												{ return getTransactionIsolationnative(); 								}
    /**
     * Read from native code on every call rather than kept in a field.
     */
    public boolean isXaConnection()                                                    { return isXaConnectionnative();                                        }

	// inter-tier method
	public int incRef()																	{ return incRefnative();			 												}
	public int decRef()																	{ return decRefnative();			 												}
	public int getRef()																	{ return getRefnative();			 												}



	// ###############################################
	// IDBError methods
	//
	public native String	getErrorCodenative();
	public native int		getErrorCodeNumnative();
	public native String	getErrorMessagenative(String locale);
	public native String	getErrorFacilitynative();

    /**
     * Error values are read from native code on each call; getErrorMessage passes locale through,
     * including null.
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
	 * The native code walks and changes the error list; these wrappers add no checks.
	 */
	public int getNextError()			{ return getNextErrornative();	}
	public int setNextError(int code, String facility, String errmsg, int severity)
	                                    { return setNextErrornative(code,facility,errmsg,severity);	}
	public int getErrorCount()			{ return getErrorCountnative();	}
	public int clear()					{ return clearnative();			}


	// *******************************************************************
	// Inter-COM methods
	//
    public ICOMCleaner comCleaner;

    /**
    *   @see com.galmebex.ICOMCleanerClient#setCOMCleaner
    */
    public int setCOMCleaner(ICOMCleaner cleaner) { comCleaner = cleaner; return 0; }

    /**
    * @see com.galmebex.ICOMCleanerClient#getCOMCleaner
    */
    public ICOMCleaner getCOMCleaner() { return comCleaner; }

}
