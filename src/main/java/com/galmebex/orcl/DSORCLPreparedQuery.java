/*
 * Runs a prepared query through jx2orcl. setParams binds a value list at an index, execute runs
 * the query with parameters, a transaction and options, and four error getters forward to native
 * code. setParams and execute both narrow interface arguments to COM and stop before native work
 * on a non-COM value, returning 0 or null respectively. Only execute's result set is passed to the
 * cleaner.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IError;
import com.galmebex.IPreparedQuery;
import com.galmebex.IResultSet;
import com.galmebex.ITrans;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class DSORCLPreparedQuery extends COM implements IPreparedQuery, IError, ICOMCleanerClient{
	public ICOMCleaner comCleaner;

	public DSORCLPreparedQuery() {}

	static {
        System.loadLibrary("jx2orcl");
    }

	public void finalize() {
		super.finalize();
	}

	public native int	 setParamsnative(int index, COM p);
	public native IResultSet	executenative(int timeout, COM pParams, COM pTrans, COM pOptions);

	/**
	 * index is passed unchecked, so its accepted range is whatever setParamsnative allows; a null
	 * p is forwarded as null.
	 */
	public int	 setParams(int index, IValList p) {
		COM p_o = null;
	
		if (p != null) {
	
			if (!(p instanceof COM)) {
				return 0;
			}
	
			p_o = (COM) p;
		}
	
		return setParamsnative( index,  p_o);
	}

	public IResultSet	 execute(int timeout, IValList pParams, ITrans pTrans, IValList pOptions) {
		COM pParams_o = null;
		COM pTrans_o = null;
		COM pOptions_o = null;
	
		if (pParams != null) {
	
			if (!(pParams instanceof COM)) {
				return null;
			}
	
			pParams_o = (COM) pParams;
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
	
		// Reached only when every non-null argument is a COM; the result set is registered after
		// the call when a cleaner is set.
		IResultSet tmp = executenative( timeout,  pParams_o,  pTrans_o,  pOptions_o);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	public native String	 getErrorCodenative();
	public native int	 getErrorCodeNumnative();
	public native String	 getErrorMessagenative(String pAdditionalText);
	public native String	 getErrorFacilitynative();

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


	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}
}
