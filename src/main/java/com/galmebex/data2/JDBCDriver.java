/*
 * JDBCDriver wraps a JDBC-style driver and forwards connect, property info, version queries and
 * error reporting to native methods in jx2data2. connect and getPropertyInfo accept an info list
 * only if it is a COM, and pass each result to the comCleaner's comClearDefer when a cleaner has
 * been set.
 */
package com.galmebex.data2;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDBConnection;
import com.galmebex.IDBDriver;
import com.galmebex.IDBError;
import com.galmebex.IValList;
import com.galmebex.types.COM;

/**
 *	Driver JDBC 驱动接口的实现.
 *
 */
public class JDBCDriver extends COM implements IDBDriver, IDBError, ICOMCleanerClient {


	// ###############################################
	// Native framework methods
	//
	static { 
		// Linked at class initialization, before any native call.
		System.loadLibrary("jx2data2");;
	}

	public void finalize() { super.finalize(); }
	
	// ###############################################
	// IDBDriver methods
	// 
	public native IDBConnection	connectnative(String url, COM info);
	public native IValList			getPropertyInfonative(String url, COM info);
	public native int				getMajorVersionnative();
	public native int				getMinorVersionnative();
	
	public IDBConnection connect(String url, IValList info) {
	    COM intInfo = null;
		// A null info list reaches native code as null. A non-COM list returns null with no
		// connection attempt, so a null result can mean either a rejected list or a native
		// failure.
		if ( info != null ) {
			if ( info instanceof COM )
		    	intInfo = (COM)info;
			else
				return null;
		}
    	IDBConnection con = connectnative(url, intInfo);
        // The cleaner receives only connections that native code returned; a list rejected above
        // never reaches it.
        if( comCleaner != null )
            comCleaner.comClearDefer( con );
		return con;
	}

	public IValList getPropertyInfo(String url, IValList info) {
		COM intInfo = null;
		// Follows the same COM rule as connect: for example, an IValList that is not a COM yields
		// null here too.
		if ( info != null ) {
			if ( info instanceof COM )
		    	intInfo = (COM)info;
			else
				return null;
		}
		IValList vl = getPropertyInfonative(url, intInfo);
        if( comCleaner != null )
            comCleaner.comClearDefer( vl );
		return vl;
	}

	/**
	 * Both versions come straight from native code on each call and are not cached.
	 */
	public int getMajorVersion()					{ return getMajorVersionnative();		}
	public int getMinorVersion()					{ return getMinorVersionnative();		}
						
	// ###############################################
	// IDBError methods
	//
	public native String	getErrorCodenative();
	public native int		getErrorCodeNumnative();
	public native String	getErrorMessagenative(String locale);
	public native String	getErrorFacilitynative();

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

    /**
     * Each error accessor queries native code on every call and returns its value unchanged.
     */
    public int	getErrorSeverity()  	{ return getErrorSeveritynative();	}
	public String getState()			{ return getStatenative();		}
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
