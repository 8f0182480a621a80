/*
 * Data2Module forwards requests for connections, global connections, JDBC drivers, resource
 * registration, driver and data-source lists and transaction completion to native methods in the
 * jx2data2 library. The factory methods accept a property list or context only if it is a COM, and
 * pass each created object to the comCleaner's comClearDefer when a cleaner has been set. The
 * IDBError methods read and change error state through native calls; no Java field holds that
 * state. init publishes the module in the context dictionary and fills the static context and
 * m_txnMgr fields that getContext returns.
 */
package com.galmebex.data2;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDBError;
import com.galmebex.IData2Module;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;

/**
*	Data2 模块对象.
*
*/
public class Data2Module extends BinderBase implements IData2Module, IDBError, ICOMCleanerClient {

	// ###############################################
	// Native framework methods
	//
	static {
		// Runs once when the class is initialized, so the library is linked before any native
		// method below can be called; if the library cannot be found, class initialization fails
		// with UnsatisfiedLinkError.
		System.loadLibrary("jx2data2");
	}

	/**
	 * Adds nothing of its own and defers to the BinderBase finalizer.
	 */
	public void finalize() {
		super.finalize();
    }

	// ###############################################
	// IData2Module methods
	//
	public native com.galmebex.IDBConnection	createConnnative(int dataSource, int options, COM props);
    public native com.galmebex.IDBConnection	createGblConnnative(int dataSource, int options, COM props, String key);
	public native com.galmebex.IDBDriver 		createJDBCDrivernative(COM props);
	public native int 							registerResourcenative(String name, String URL, int connectionPoolSize);
	public native com.galmebex.IValList 		getDriversnative();
	public native com.galmebex.IValList 		getDataSourcesnative(int options,int	type);
    public native int                          txnCompletionnative(int txnCompletion);

    /**
	 * @see com.galmebex.IData2Module#createConn
	 */
	public com.galmebex.IDBConnection createConn(int dataSource, int options,com.galmebex.IValList props) {
		// A null props list is allowed and reaches native code as null. A non-null list that is
		// not a COM makes the method return null without any native call, so a null result can
		// mean either a rejected list or a native failure.
		COM p = null;
		if (props != null)
			if (props instanceof COM)
				p = (COM)props;
			else
				return null;
    	com.galmebex.IDBConnection c = createConnnative(dataSource,options,p); 
        // The cleaner is optional: until setCOMCleaner stores a non-null cleaner, the connection
        // is returned without being passed to comClearDefer. When a cleaner is set, a null from
        // native code is passed to it as well.
        if( comCleaner != null )
            comCleaner.comClearDefer( c );
        return c;
}

    /**
     * @see com.galmebex.IData2Module#createGblConn
     */
	public com.galmebex.IDBConnection createGblConn(int dataSource, int options,com.galmebex.IValList props,String key) {
		// Uses the same COM check as createConn; key goes to native code unchanged, including
		// null.
		COM p = null;
		if (props != null)
			if (props instanceof COM)
				p = (COM)props;
			else
				return null;
    	com.galmebex.IDBConnection c = createGblConnnative(dataSource,options,p,key); 
        if( comCleaner != null )
            comCleaner.comClearDefer( c );
        return c;
	}

	/**
	 * @see com.galmebex.IData2Module#createJDBCDriver
	 */
	public com.galmebex.IDBDriver createJDBCDriver(com.galmebex.IContext context)
	{
		// Null reaches native code as null, and any context that is not a COM returns null.
		COM ctxt = null;
		if (context != null)
			if (context instanceof COM)
				ctxt = (COM)context;
			else
				return null;
    	com.galmebex.IDBDriver d = createJDBCDrivernative(ctxt);
        if( comCleaner != null )
            comCleaner.comClearDefer( d );
        return d;
	}

	/**
	 * @see com.galmebex.IData2Module#registerResource
	 */
	public int registerResource(String name, String URL, int connectionPoolSize)
	{
		return registerResourcenative(name,URL,connectionPoolSize);
	}

	/**
	 * @see com.galmebex.IData2Module#getDrivers
	 */
	public com.galmebex.IValList getDrivers()
	{
		return getDriversnative();
	}

	/**
	 * @see com.galmebex.IData2Module#getDataSources
	 */
	public com.galmebex.IValList getDataSources(int options,int type)
	{
		return getDataSourcesnative(options,type);
	}

    /**
     * @see com.galmebex.IData2Module#txnCompletion
     */

    public int txnCompletion(int txnCompletion)
    {
        return txnCompletionnative(txnCompletion);
    }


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


    /**
     * This field is static, so every Data2Module instance shares it. Only init sets it, and only
     * when the context holds an ITxnMgrModule; otherwise it keeps its earlier value.
     */
    public static com.galmebex.ITxnMgr m_txnMgr;

    /**
     * This field is static and each init call overwrites it, so the most recent init decides what
     * getContext returns; it is null until the first init.
     */
    public static com.galmebex.IContext	context;

    /**
     * Synchronizes on the instance, so inits of different instances are not serialized even though
     * they write the same static fields.
     */
    public synchronized int init(com.galmebex.IObject context){
        // Base initialization runs first and its code is what this method returns; the steps below
        // run whatever that code is.
        int rc = super.init(context);
        com.galmebex.util.Util.dictionaryPut(context, "com.galmebex.IData2Module", this);
        // Throws ClassCastException if context is not an IContext, after the dictionary entry has
        // already been added.
        this.context = (com.galmebex.IContext)context;

        com.galmebex.ITxnMgrModule txnMgrModule;
        txnMgrModule = (com.galmebex.ITxnMgrModule)
                com.galmebex.util.Util.dictionaryGet((COM)this.context,"com.galmebex.ITxnMgrModule");
        if (txnMgrModule != null) {
            m_txnMgr = txnMgrModule.getTxnMgr();
        }

        return rc;
    }

    public static com.galmebex.IContext getContext() {
        return context;
    }

}
