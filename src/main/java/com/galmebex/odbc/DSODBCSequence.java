package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IError;
import com.galmebex.ISequence;
import com.galmebex.types.COM;

/**
 * Open2RDBC sequence Implements sequence interface.
 */
public class DSODBCSequence extends COM implements ISequence, IError, ICOMCleanerClient {
	/**
	 * Kept for the cleaner contract. This class returns no COM objects, so the field is only
	 * stored and read back.
	 */
	public ICOMCleaner comCleaner;

	/**
	 * Delegates to COM so the native sequence is released by the base class.
	 */
	public void finalize() {
		super.finalize();
	}

	/**
	 * Returns next sequence value.
	 * 
	 */
	public native int getNextnative();

	/**
	 * Returns sequence current value.
	 */
	public native int getCurrentnative();

	/**
	 * Removes sequence.
	 */
	public native int dropnative();

	/**
	 * Returns next sequence value.
	 */
	public int getNext() {
		// Advancing the sequence happens entirely on the native side. This wrapper adds no
		// overflow or range check.
		return getNextnative();
	}

	/**
	 * Returns sequence current value.
	 */
	public int getCurrent() {
		// Reads the current value without advancing the sequence.
		return getCurrentnative();
	}

	/**
	 * Removes sequence.
	 */
	public int drop() {
		// After drop, the native result of further getNext or getCurrent calls is left to the
		// native side.
		return dropnative();
	}

	/**
	 * Returns latest error code.
	 * 
	 * @return Error code.
	 */
	public native String getErrorCodenative();

	/**
	 * Returns numeric analog for the latest error code.
	 * 
	 * @return Error code.
	 */
	public native int getErrorCodeNumnative();

	/**
	 * Returns latest error message.
	 * 
	 * @param errCode
	 * @return Error message.
	 */
	public native String getErrorMessagenative(String errCode);

	/**
	 * Returns facility for the latest error.
	 * 
	 * @return Error facility.
	 */
	public native String getErrorFacilitynative();

	/**
	 * Returns latest error code.
	 * 
	 * @return Error code.
	 */
	public String getErrorCode() {
		// Reports the error state kept by the native sequence.
		return getErrorCodenative();
	}

	/**
	 * Returns numeric analog for the latest error code.
	 * 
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
	 * 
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
	 * 
	 * @param comCleaner
	 *            COM cleaner in IObject interface.
	 * @return Always zero.
	 */
	public int setCOMCleaner(ICOMCleaner comCleaner) {
		// Stored only so the owner can read it back. No call in this class uses it.
		this.comCleaner = comCleaner;
		return 0;
	}

	/**
	 * Returns a reference to the COM cleaner of the owner object.
	 * 
	 * @return COM cleaner in IObject interface.
	 */
	public ICOMCleaner getCOMCleaner() {
		return this.comCleaner;
	}

}
