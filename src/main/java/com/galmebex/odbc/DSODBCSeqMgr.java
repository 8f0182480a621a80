package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ISequence;
import com.galmebex.ISequenceMgr;
import com.galmebex.types.COM;

/**
 * Open2RDBC sequence manager Implements sequence manager interface.
 */
public class DSODBCSeqMgr extends COM implements ISequenceMgr, ICOMCleanerClient {
	/**
	 * When null, sequences returned here are not registered with any cleaner.
	 */
	public ICOMCleaner comCleaner;

	/**
	 * Delegates to COM so the native manager is released by the base class.
	 */
	public void finalize() {
		super.finalize();
	}

	/**
	 * Creates sequence.
	 * 
	 * @param name
	 *            Sequence name.
	 * @param owner
	 *            Owner.
	 * @param start
	 *            Initial sequence value.
	 * @param increment
	 *            Value increment.
	 * @param props
	 *            Additional system-dependent properties.
	 */
	public native ISequence createSequencenative(String name, String owner, int start, int increment, String props);

	/**
	 * Obtains existing sequence.
	 * 
	 * @param name
	 *            Sequence name.
	 * @param owner
	 *            Owner.
	 */
	public native ISequence getSequencenative(String name, String owner);

	/**
	 * Creates sequence.
	 * 
	 * @param name
	 *            Sequence name.
	 * @param owner
	 *            Owner.
	 * @param start
	 *            Initial sequence value.
	 * @param increment
	 *            Value increment.
	 * @param props
	 *            Additional system-dependent properties.
	 */
	public ISequence createSequence(String name, String owner, int start, int increment, String props) {
		// All arguments go to the native side unchecked, including null names and a zero
		// increment. The new sequence is registered with the cleaner, when one is set.
		ISequence rc = createSequencenative(name, owner, start, increment, props);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Obtains existing sequence.
	 * 
	 * @param name
	 *            Sequence name.
	 * @param owner
	 *            Owner.
	 */
	public ISequence getSequence(String name, String owner) {
		// Looks up an existing sequence by name and owner. The result is registered with the
		// cleaner, when one is set, like a newly created one.
		ISequence rc = getSequencenative(name, owner);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	static {
		// Loads the native library on class initialization. A failure prevents use of the class.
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
		// Null is accepted and disables deferred clearing.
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
