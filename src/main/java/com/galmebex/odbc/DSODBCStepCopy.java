package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICopy;
import com.galmebex.IObject;
import com.galmebex.types.COM;

/**
 * Copies native implementation. Implements ICopy interface.
 */
public class DSODBCStepCopy extends COM implements ICopy, ICOMCleanerClient {
	/**
	 * When null, copies are not registered with a cleaner and their release is left to the caller.
	 */
	public ICOMCleaner comCleaner;

	/**
	 * Delegates to COM so the native object is released by the base class.
	 */
	public void finalize() {
		super.finalize();
	}

	/**
	 * Performs copying of object.
	 * 
	 * @param flags
	 *            Flags.
	 */
	public native IObject copynative(int flags);

	/**
	 * Performs deep structural copying of object.
	 * 
	 * @param flags
	 *            Flags.
	 */
	public native IObject copyDeepnative(int flags);

	/**
	 * Performs copying of object.
	 * @param flags Flags.
	 * @see com.galmebex.ICopy#copy(int)
	 */
	public IObject copy(int flags) {
		// The flags are passed to the native side uninterpreted. The copy is registered with this
		// object's cleaner, when one is set.
		IObject rc = copynative(flags);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Performs deep structural copying of object.
	 * @param flags Flags.
	 * @see com.galmebex.ICopy#copyDeep(int)
	 */
	public IObject copyDeep(int flags) {
		// Same registration as copy(). Only the native call differs.
		IObject rc = copyDeepnative(flags);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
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
		// Null is accepted and turns off registration of later copies.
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
