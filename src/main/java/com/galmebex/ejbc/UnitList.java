package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ITranslationUnit;
import com.galmebex.IUnitList;
import com.galmebex.types.COM;

/**
 * Native list of translation units held as COM references.
 */
public class UnitList extends com.galmebex.types.COM implements IUnitList, ICOMCleanerClient {
	static {
		// Must load before any native list method runs.
		System.loadLibrary("jx2kidl");
	}

	public ICOMCleaner comCleaner;

	/**
	 * UnitList
	 */
	public UnitList() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

	public native int appendnative(COM unit);

	public native boolean removenative(COM unit);

	public native ITranslationUnit elementAtnative(int index);

	public native int getSizenative();

	/**
	 * method append -- Attaches a translation unit to the end of the list.
	 * <p>
	 * Return 0 - success.
	 */
	public int append(ITranslationUnit unit) {
		// A null unit is forwarded as null.
		COM avUnitCOM = null;

		if (unit != null) {
			// A non-COM unit is skipped and 0 is returned.
			if (!(unit instanceof COM))
				return 0;
			avUnitCOM = (COM) unit;
		}

		return appendnative(avUnitCOM);
	} /* method append */

	/**
	 * method remove -- Removes the specified unit from the list.
	 * <p>
	 * Return True for success/ false for failure.
	 */
	public boolean remove(ITranslationUnit unit) {
		COM avUnitCOM = null;

		if (unit != null) {
			// A non-COM unit cannot be in the native list, so false is returned.
			if (!(unit instanceof COM))
				return false;
			avUnitCOM = (COM) unit;
		}

		return removenative(avUnitCOM);
	} /* method remove */

	/**
	 * method elementAt -- Returns a unit pointer from the list.
	 * <p>
	 * Return unit pointer identified by "index".
	 */
	public ITranslationUnit elementAt(int index) {
		// The index is not range-checked in Java.
		ITranslationUnit _retavl = elementAtnative(index);

		// The unit is registered with the cleaner when one is set.
		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method elementAt */

	/**
	 * method getSize -- Returns the number of translation units in the list.
	 * <p>
	 * Return The number of translation units in the list.
	 */
	public int getSize() {
		return getSizenative();
	} /* method getSize */

	/* ICOMCleanerClient methods */
	/**
	 * Sets the COMCleaner instance associated with the client.
	 * <p>
	 * 
	 * The ICOMCleaner is used to defer the clearing of COM objects returned by
	 * this client.
	 * <p>
	 * 
	 * Parameters: comCleaner Describes Cleaner that should be used during COM
	 * clearing
	 * <p>
	 * Returns: 0
	 * 
	 */
	public int setCOMCleaner(ICOMCleaner comCleaner ) {
		// Replaces any earlier cleaner; null disables deferred clearing.
		this.comCleaner = comCleaner;
		return 0;
	}

	/**
	 * Retrieves the COMCleaner instance associated with the client.
	 * <p>
	 * 
	 * Returns: The ICOMCleaner instance associated with the client
	 * 
	 */
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}

	/* end ICOMCleanerClient methods */

}
