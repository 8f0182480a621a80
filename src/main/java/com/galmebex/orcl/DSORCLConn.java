/*
 * Wraps a connection from jx2orcl: properties, table and sequence lookup, query execution and
 * preparation, callable statements, triggers, resource reservation and error reporting, each
 * forwarded to a matching native method. Interface arguments are narrowed to COM first because the
 * native signatures take COM. Null stays null, and a non-null argument that is not a COM makes the
 * method return null or 0 without calling native code. Each method returning a native object
 * passes it to comClearDefer when setCOMCleaner has supplied a cleaner, so the cleaner must be set
 * before those calls for their results to reach it.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICallableStmt;
import com.galmebex.IDataConn;
import com.galmebex.IError;
import com.galmebex.IPreparedQuery;
import com.galmebex.IQuery;
import com.galmebex.IResultSet;
import com.galmebex.ISequence;
import com.galmebex.ISequenceMgr;
import com.galmebex.ITable;
import com.galmebex.ITrans;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class DSORCLConn extends COM implements IDataConn, ISequenceMgr, IError, ICOMCleanerClient{
	/**
	 * Null until setCOMCleaner is called; while it is null, returned objects are not passed to
	 * comClearDefer.
	 */
	public ICOMCleaner comCleaner;

	public DSORCLConn() {}

	static {
        System.loadLibrary("jx2orcl");
    }

	public void finalize() {
		super.finalize();
	}

	public native int	 setConnPropsnative(COM pProps);
	public native IValList	getConnPropsnative();
	public native int	 getDrivernative();
	public native IValList	getConnInfonative();
	public native ITable	getTablenative(String name);
	public native IValList	getTablesnative(String filter, String type, String userName);
	public native IResultSet	executeQuerynative(int timeout, COM pQuery, COM pTrans, COM pParams);
	public native IPreparedQuery	prepareQuerynative(int timeout, COM pszQuery, COM pTrans, COM pOptions);
	public native int	 closeConnnative(int timeout);
	public native ICallableStmt	prepareCallnative(int timeout, COM pQuery, COM pTrans, COM pParams);
	public native int	 createTriggernative(String triggername, String tablename, String triggertype, String action, String body);
	public native int	 enableTriggernative(String triggername, String tablename);
	public native int	 disableTriggernative(String triggername, String tablename);
	public native int	 dropTriggernative(String triggername, String tablename);
	public native int	 reserveResourcenative(int timeout, COM pParams);
	public native int	 freeResourcenative(int timeout, COM pParams);

	/**
	 * Returns 0 without calling native code when pProps is non-null and not a COM; a null pProps
	 * is forwarded as null.
	 */
	public int	 setConnProps(IValList pProps) {
		COM pProps_o = null;
	
		if (pProps != null) {
	
			if (!(pProps instanceof COM)) {
				return 0;
			}
	
			pProps_o = (COM) pProps;
		}
	
		return setConnPropsnative( pProps_o);
	}

	/**
	 * The cleaner is read on each call, so a cleaner set later applies only to results fetched
	 * after it is set.
	 */
	public IValList	 getConnProps() {
		IValList tmp = getConnPropsnative();
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	public int	 getDriver() {
		return getDrivernative();
	}

	public IValList	 getConnInfo() {
		IValList tmp = getConnInfonative();
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	/**
	 * name goes to native code as given, and the returned table is handed to the cleaner like the
	 * other object results.
	 */
	public ITable	 getTable(String name) {
		ITable tmp = getTablenative( name);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	/**
	 * All three filters are passed through unchecked, including nulls.
	 */
	public IValList	 getTables(String filter, String type, String userName) {
		IValList tmp = getTablesnative( filter,  type,  userName);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	/**
	 * Checks pQuery, pTrans and pParams in that order and returns null at the first non-null one
	 * that is not a COM. After such an early return, nothing reaches the cleaner.
	 */
	public IResultSet	 executeQuery(int timeout, IQuery pQuery, ITrans pTrans, IValList pParams) {
		COM pQuery_o = null;
		COM pTrans_o = null;
		COM pParams_o = null;
	
		if (pQuery != null) {
	
			if (!(pQuery instanceof COM)) {
				return null;
			}
	
			pQuery_o = (COM) pQuery;
		}
		if (pTrans != null) {
	
			if (!(pTrans instanceof COM)) {
				return null;
			}
	
			pTrans_o = (COM) pTrans;
		}
		if (pParams != null) {
	
			if (!(pParams instanceof COM)) {
				return null;
			}
	
			pParams_o = (COM) pParams;
		}
	
		// Registration follows the native call, and tmp is passed to comClearDefer without a null
		// check.
		IResultSet tmp = executeQuerynative( timeout,  pQuery_o,  pTrans_o,  pParams_o);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	/**
	 * Narrows and registers the same way as executeQuery, with pOptions in place of pParams and
	 * prepareQuerynative as the target.
	 */
	public IPreparedQuery	 prepareQuery(int timeout, IQuery pszQuery, ITrans pTrans, IValList pOptions) {
		COM pszQuery_o = null;
		COM pTrans_o = null;
		COM pOptions_o = null;
	
		if (pszQuery != null) {
	
			if (!(pszQuery instanceof COM)) {
				return null;
			}
	
			pszQuery_o = (COM) pszQuery;
		}
		if (pTrans != null) {
	
			if (!(pTrans instanceof COM)) {
				return null;
			}
	
			pTrans_o = (COM) pTrans;
		}
		if (pOptions != null) {
	
			if (!(pOptions instanceof COM)) {
				return null;
			}
	
			pOptions_o = (COM) pOptions;
		}
	
		IPreparedQuery tmp = prepareQuerynative( timeout,  pszQuery_o,  pTrans_o,  pOptions_o);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	/**
	 * Passes only the timeout; the cleaner reference held here is left unchanged.
	 */
	public int	 closeConn(int timeout) {
		return closeConnnative(timeout);
	}

	/**
	 * Follows executeQuery's pattern exactly, forwarding to prepareCallnative and registering the
	 * callable statement it returns.
	 */
	public ICallableStmt	 prepareCall(int timeout, IQuery pQuery, ITrans pTrans, IValList pParams) {
		COM pQuery_o = null;
		COM pTrans_o = null;
		COM pParams_o = null;
	
		if (pQuery != null) {
	
			if (!(pQuery instanceof COM)) {
				return null;
			}
	
			pQuery_o = (COM) pQuery;
		}
		if (pTrans != null) {
	
			if (!(pTrans instanceof COM)) {
				return null;
			}
	
			pTrans_o = (COM) pTrans;
		}
		if (pParams != null) {
	
			if (!(pParams instanceof COM)) {
				return null;
			}
	
			pParams_o = (COM) pParams;
		}
	
		ICallableStmt tmp = prepareCallnative( timeout,  pQuery_o,  pTrans_o,  pParams_o);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	/**
	 * All five strings go to native code unchecked, and the int result comes straight from
	 * createTriggernative.
	 */
	public int	 createTrigger(String triggername, String tablename, String triggertype, String action, String body) {
		return createTriggernative( triggername,  tablename,  triggertype,  action,  body);
	}

	/**
	 * enableTrigger, disableTrigger and dropTrigger each forward the trigger and table names
	 * unchanged to their native counterpart.
	 */
	public int	 enableTrigger(String triggername, String tablename) {
		return enableTriggernative( triggername,  tablename);
	}

	public int	 disableTrigger(String triggername, String tablename) {
		return disableTriggernative( triggername,  tablename);
	}

	public int	 dropTrigger(String triggername, String tablename) {
		return dropTriggernative( triggername,  tablename);
	}

	/**
	 * Returns 0 if pParams is a non-COM object; otherwise timeout and the possibly null COM go to
	 * reserveResourcenative.
	 */
	public int	 reserveResource(int timeout, IValList pParams) {
		COM pParams_o = null;
	
		if (pParams != null) {
	
			if (!(pParams instanceof COM)) {
				return 0;
			}
	
			pParams_o = (COM) pParams;
		}
	
		return reserveResourcenative( timeout,  pParams_o);
	}

	/**
	 * Narrows pParams the same way as reserveResource, then forwards to freeResourcenative.
	 */
	public int	 freeResource(int timeout, IValList pParams) {
		COM pParams_o = null;
	
		if (pParams != null) {
	
			if (!(pParams instanceof COM)) {
				return 0;
			}
	
			pParams_o = (COM) pParams;
		}
	
		return freeResourcenative( timeout,  pParams_o);
	}

	public native ISequence	createSequencenative(String name, String description, int startingFrom, int incrementBy, String restartWith);
	public native ISequence	getSequencenative(String name, String owner);

	/**
	 * startingFrom and incrementBy are plain ints passed as given; the new sequence is handed to
	 * the cleaner when one is set.
	 */
	public ISequence	 createSequence(String name, String description, int startingFrom, int incrementBy, String restartWith) {
		ISequence tmp = createSequencenative( name,  description,  startingFrom,  incrementBy,  restartWith);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	/**
	 * Looks up a sequence by name and owner and registers the result the same way as
	 * createSequence.
	 */
	public ISequence	 getSequence(String name, String owner) {
		ISequence tmp = getSequencenative( name,  owner);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	public native String	 getErrorCodenative();
	public native int	 getErrorCodeNumnative();
	public native String	 getErrorMessagenative(String pAdditionalText);
	public native String	 getErrorFacilitynative();

	/**
	 * The four error getters forward directly to native code and return strings or numbers without
	 * involving the cleaner.
	 */
	public String	 getErrorCode() {
		return getErrorCodenative();
	}
	public int	 getErrorCodeNum() {
		return getErrorCodeNumnative();
	}
	public String	 getErrorMessage(String pAdditionalText) {
		return getErrorMessagenative( pAdditionalText);
	}
	public String	 getErrorFacility() {
		return getErrorFacilitynative();
	}


	/**
	 * Always returns 0; passing null stops registration for any later calls.
	 */
	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}
}
