/*
 * Wraps a native database statement: each IDBStatement and IDBError method forwards to its
 * matching ...native method in the jx2data2 library and returns that result unchanged.
 * executeQuery, getResultSet and executeBatch return native objects, and each hands its result to
 * the cleaner set through setCOMCleaner before returning it. A cleaner must therefore be set
 * before those calls if their results are to be cleared later; without one, the results are
 * returned with no deferral.
 */
package com.galmebex.data2;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDBError;
import com.galmebex.IDBResultSet;
import com.galmebex.IDBStatement;
import com.galmebex.IValList;
import com.galmebex.types.COM;

/**
*	Statement  JDBC statement interface wrapper over the native statement.
*
*/
public class JDBCStatement extends COM implements IDBStatement, IDBError, ICOMCleanerClient {

	// ###############################################
	// Native framework methods
	//
	static {
		// The library loads when the class is initialized, before any native method below can run;
		// if it cannot be found, initialization fails with an UnsatisfiedLinkError.
		System.loadLibrary("jx2data2");
	}

	public JDBCStatement() {
	}

	public void finalize() {
		super.finalize();
	}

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
	public native IValList		executeBatchnative();
	public native int			setFetchDirectionnative(int direction);
	public native int			getFetchDirectionnative();
	public native int			setFetchSizenative(int rows);
	public native int			getFetchSizenative();
	public native int			getResultSetConcurrencynative();
	public native int			getResultSetTypenative();

	/**
	 * Result sets and batch results are native objects, registered with the cleaner when one is set.
	 */
	public IDBResultSet executeQuery(String sql) {
		// The native result goes to comClearDefer with no null check, and only when a cleaner is
		// set.
		IDBResultSet rs = executeQuerynative(sql);
		if( comCleaner != null )
			comCleaner.comClearDefer( rs );
		return rs;
	}

	/**
	 * These pass-throughs return the native int or boolean as is, with no check or translation on
	 * the Java side.
	 */
	public int executeUpdate(String sql)				{ return executeUpdatenative(sql);			}
	public int close()									{ return closenative();						}
	public int getMaxFieldSize()						{ return getMaxFieldSizenative();			}
	public int setMaxFieldSize(int max)					{ return setMaxFieldSizenative(max);		}
	public int getMaxRows()								{ return getMaxRowsnative();				}
	public int setMaxRows(int max)						{ return setMaxRowsnative(max);				}
	public int setEscapeProcessing(boolean enable)		{ return setEscapeProcessingnative(enable);	}
	public int getQueryTimeout()						{ return getQueryTimeoutnative();			}
	public int setQueryTimeout(int seconds)				{ return setQueryTimeoutnative(seconds);	}
	public int cancel()									{ return cancelnative();					}
	public int clearWarnings()							{ return clearWarningsnative();				}
	public int setCursorName(String name)				{ return setCursorNamenative(name);			}
	public boolean execute(String sql)					{ return executenative(sql);				}

	/**
	 * Uses the same deferral as executeQuery, so a result set reached this way is cleared along
	 * with one from executeQuery.
	 */
	public IDBResultSet getResultSet() {
		IDBResultSet rs = getResultSetnative();
		if( comCleaner != null )
			comCleaner.comClearDefer( rs );
		return rs;
	}

	public int getUpdateCount()							{ return getUpdateCountnative();			}
	public boolean getMoreResults()						{ return getMoreResultsnative();			}
	public int addBatch(String sql)						{ return addBatchnative(sql);				}
	public int clearBatch()								{ return clearBatchnative();				}

	/**
	 * The whole batch result comes back as one native list, and that list is deferred as a unit
	 * rather than item by item.
	 */
	public IValList executeBatch() {
		IValList l = executeBatchnative();
		if( comCleaner != null )
			comCleaner.comClearDefer( l );
		return l;
	}

	public int setFetchDirection(int direction)			{ return setFetchDirectionnative(direction);}
	public int getFetchDirection()						{ return getFetchDirectionnative();			}
	public int setFetchSize(int rows)					{ return setFetchSizenative(rows);			}
	public int getFetchSize()							{ return getFetchSizenative();				}
	public int getResultSetConcurrency()				{ return getResultSetConcurrencynative();	}
	public int getResultSetType()						{ return getResultSetTypenative();			}

	// ###############################################
	// IDBError methods
	//
	public native String	getErrorCodenative();
	public native int		getErrorCodeNumnative();
	public native String	getErrorMessagenative(String locale);
	public native String	getErrorFacilitynative();
	public native int		getErrorSeveritynative();
	public native String	getStatenative();
	public native int		getNextErrornative();
	public native int		setNextErrornative(int code, String facility, String errmsg, int severity);
	public native int		getErrorCountnative();
	public native int		clearnative();

	/**
	 * The error list these methods read and change lives in the native statement; this class keeps
	 * no copy of it.
	 */
	public String getErrorCode()					{ return getErrorCodenative();			}
	public int getErrorCodeNum()					{ return getErrorCodeNumnative();		}
	public String getErrorMessage(String locale)	{ return getErrorMessagenative(locale);	}
	public String getErrorFacility()				{ return getErrorFacilitynative();		}
	public int getErrorSeverity()					{ return getErrorSeveritynative();		}
	public String getState()						{ return getStatenative();				}
	public int getNextError()						{ return getNextErrornative();			}
	public int setNextError(int code, String facility, String errmsg, int severity)
													{ return setNextErrornative(code,facility,errmsg,severity);	}
	public int getErrorCount()						{ return getErrorCountnative();			}
	public int clear()								{ return clearnative();					}

	// *******************************************************************
	// Inter-COM methods
	//
	public ICOMCleaner comCleaner;

	/**
	 * Replaces any earlier cleaner, and null turns deferral off. Objects returned before this call
	 * are not registered afterwards. Always returns 0.
	 */
	public int setCOMCleaner(ICOMCleaner cleaner)	{ comCleaner = cleaner; return 0;		}
	public ICOMCleaner getCOMCleaner()				{ return comCleaner;					}
}
