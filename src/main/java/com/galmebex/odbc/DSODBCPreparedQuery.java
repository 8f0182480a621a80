package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IError;
import com.galmebex.IPreparedQuery;
import com.galmebex.IResultSet;
import com.galmebex.ITrans;
import com.galmebex.IValList;
import com.galmebex.types.COM;

/**
 * DB prepared query
 *      <p>Implements OpenDB prepared query.</p>
 */
public class DSODBCPreparedQuery extends COM implements IPreparedQuery, IError, ICOMCleanerClient {
	/**
	 * When null, returned result sets are not registered with any cleaner.
	 */
	public ICOMCleaner comCleaner;


	/**
	 * Delegates to COM so the native query is released by the base class.
	 */
	public void finalize(){
		super.finalize();
	}

	/**
	 * Sets bind parameters.
	 */
	public native int setParamsnative(int offs, COM params);

	/**
	 * Executes parametrized query.
	 */
	public native IResultSet executenative(int offs, COM params, COM trans, COM connixParams);

	/**
	 * Sets bind parameters. 
	 * @param offs Offset for array argument parameters.
	 * @param params IValList with bind paramter values.
	 */
	public int setParams(int offs, IValList params) {

		// A null params list is passed as null. A non-COM list returns 0 without binding anything,
		// so the native side never sees foreign implementations.
		COM paramsTmp = null;
		if(params != null) {
			if (!(params instanceof COM))
				return 0;
			paramsTmp = (COM)params;
		}
		return setParamsnative(offs,paramsTmp);
	}

	/**
	 * Executes parametrized query.
	 */
	public IResultSet execute(int offs, IValList params, ITrans trans, IValList connixParams) {

		// Each argument is converted the same way. Null stays null, and any non-COM argument makes
		// the method return null before the query runs.
		COM paramsTmp = null;
		if(params != null) {
			if (!(params instanceof COM))
				return null;
			paramsTmp = (COM)params;
		}

		COM transTmp = null;
		if(trans != null) {
			if (!(trans instanceof COM))
				return null;
			transTmp = (COM)trans;
		}

		COM connixParamsTmp = null;
		if(connixParams != null) {
			if (!(connixParams instanceof COM))
				return null;
			connixParamsTmp = (COM)connixParams;
		}
		// The result set is registered with the cleaner, when one is set, so it lives no longer
		// than the owner unless the caller takes it over.
		IResultSet rc = executenative(offs,paramsTmp,transTmp,connixParamsTmp);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Returns latest error code.
	 * @return Error code.
	 */
	public native String getErrorCodenative();

	/**
	 * Returns numeric analog for the latest error code.
	 * @return Error code.
	 */
	public native int getErrorCodeNumnative();

	/**
	 * Returns latest error message.
	 * @param errCode 
	 * @return Error message.
	 */
	public native String getErrorMessagenative(String errCode);

	/**
	 * Returns facility for the latest error.
	 * @return Error facility.
	 */
	public native String getErrorFacilitynative();

	/**
	 * Returns latest error code.
	 * @return Error code.
	 */
	public String getErrorCode() {
		// The error accessors only forward to the native side, which keeps the latest error state.
		return getErrorCodenative();
	}

	/**
	 * Returns numeric analog for the latest error code.
	 * @return Error code.
	 */
	public int getErrorCodeNum() {
		return getErrorCodeNumnative();
	}

	/**
	 * Returns latest error message.
	 */
	public String getErrorMessage(String errCode) {
		return getErrorMessagenative(errCode);
	}

	/**
	 * Returns facility for the latest error.
	 * @return Error facility.
	 */
	public String getErrorFacility() {
		return getErrorFacilitynative();
	}

	static {
		// Loads the native library once per class initialization. A load failure stops the class
		// from initializing.
		System.loadLibrary("jx2odbc");
	}

	
	/**
	 * Sets a reference to the COM cleaner of the owner object.
	 * @param comCleaner COM cleaner in IObject interface.
	 * @return Always zero.
	 */
	public int setCOMCleaner (ICOMCleaner comCleaner)
	{
		// Null is accepted and disables deferred clearing for objects returned afterwards.
		this.comCleaner = comCleaner;
		return 0;
	}

	/**
	 * Returns a reference to the COM cleaner of the owner object. 
	 * @return COM cleaner in IObject interface.
	 */
	public ICOMCleaner getCOMCleaner ()
	{
		return this.comCleaner;
	}


}
