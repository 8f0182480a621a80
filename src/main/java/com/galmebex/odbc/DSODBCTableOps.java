package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDataConn;
import com.galmebex.IError;
import com.galmebex.ITableOps;
import com.galmebex.ITrans;
import com.galmebex.types.COM;

/**
 * Outside-Table data operations
 *      <p>Implements Table outside data operations.</p>
 */
public class DSODBCTableOps extends COM implements ITableOps, IError, ICOMCleanerClient {
	/**
	 * Kept for the cleaner contract. The methods here return ints, so nothing is registered.
	 */
	public ICOMCleaner comCleaner;


	/**
	 * Delegates to COM so the native object is released by the base class.
	 */
	public void finalize(){
		super.finalize();
	}

	/**
	 * Adds row to the table.
	 * @param rownum Row number.
	 * @param trans Transaction. 
	 * @param conn Connection.
	 */
	public native int addRownative(int rownum, COM trans, COM conn);

	/**
	 * Updates row.
	 * @param rownum Ordinal number of the row.
	 * @param args
	 * @param trans Transaction. 
	 * @param conn Connection
	 */
	public native int updateRownative(int rownum, String args, COM trans, COM conn);

	/**
	 * Deletes row.
	 * @param rownum Ordinal number of the row.
	 * @param args
	 * @param trans Transaction. 
	 * @param conn Connection
	 */
	public native int deleteRownative(int rownum, String args, COM trans, COM conn);

	/**
	 * Adds row to the table.
	 */
	public int addRow(int rownum, ITrans trans, IDataConn conn) {

		// Both the transaction and the connection are converted. A non-COM value for either
		// returns 0 before the native call, and null for either is passed as null.
		COM transTmp = null;
		if(trans != null) {
			if (!(trans instanceof COM))
				return 0;
			transTmp = (COM)trans;
		}

		COM connTmp = null;
		if(conn != null) {
			if (!(conn instanceof COM))
				return 0;
			connTmp = (COM)conn;
		}
		return addRownative(rownum,transTmp,connTmp);
	}

	/**
	 * Updates row.
	 */
	public int updateRow(int rownum, String args, ITrans trans, IDataConn conn) {

		// Same conversion as addRow. The transaction is checked before the connection, so a bad
		// transaction returns before the connection is examined.
		COM transTmp = null;
		if(trans != null) {
			if (!(trans instanceof COM))
				return 0;
			transTmp = (COM)trans;
		}

		COM connTmp = null;
		if(conn != null) {
			if (!(conn instanceof COM))
				return 0;
			connTmp = (COM)conn;
		}
		return updateRownative(rownum,args,transTmp,connTmp);
	}

	/**
	 * Deletes row.
	 */
	public int deleteRow(int rownum, String args, ITrans trans, IDataConn conn) {

		// Same conversion as addRow. args is passed to the native side unchecked.
		COM transTmp = null;
		if(trans != null) {
			if (!(trans instanceof COM))
				return 0;
			transTmp = (COM)trans;
		}

		COM connTmp = null;
		if(conn != null) {
			if (!(conn instanceof COM))
				return 0;
			connTmp = (COM)conn;
		}
		return deleteRownative(rownum,args,transTmp,connTmp);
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
		// Reports the error state kept by the native object.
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
		// Loads the native library once on class initialization.
		System.loadLibrary("jx2odbc");
	}

	
	/**
	 * Sets a reference to the COM cleaner of the owner object.
	 * @param comCleaner COM cleaner in IObject interface.
	 * @return Always zero.
	 */
	public int setCOMCleaner (ICOMCleaner comCleaner)
	{
		// Stored only so the owner can read it back. Null is accepted.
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
