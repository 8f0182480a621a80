package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IType;
import com.galmebex.ITypeList;
import com.galmebex.types.COM;

/**
 * Native list of IType entries held as COM references.
 */
public class TypeList extends com.galmebex.types.COM implements ITypeList, ICOMCleanerClient {
	static {
		// Must load before any native list method runs.
		System.loadLibrary("jx2kidl");
	}

	public ICOMCleaner comCleaner;

	/**
	 * TypeList
	 */
	public TypeList() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

	public native int appendnative(COM type);

	public native boolean removenative(COM type);

	public native IType elementAtnative(int index);

	public native int getSizenative();

	/**
	 * method append -- Attaches a type to the end of the list.
	 * <p>
	 * Return 0 - success.
	 */
	public int append(IType type) {
		// A null type is passed through as null.
		COM avTypeCOM = null;

		if (type != null) {
			// A non-COM type is skipped and 0 is returned.
			if (!(type instanceof COM))
				return 0;
			avTypeCOM = (COM) type;
		}

		return appendnative(avTypeCOM);
	} /* method append */

	/**
	 * method remove -- Removes the specified type from the list.
	 * <p>
	 * Return True for success/ false for failure.
	 */
	public boolean remove(IType type) {
		COM avTypeCOM = null;

		if (type != null) {
			// A non-COM type cannot be in the native list, so false is returned.
			if (!(type instanceof COM))
				return false;
			avTypeCOM = (COM) type;
		}

		return removenative(avTypeCOM);
	} /* method remove */

	/**
	 * method elementAt -- Returns a IType pointer from the list.
	 * <p>
	 * Return A IType pointer identified by "index".
	 */
	public IType elementAt(int index) {
		// The index is not range-checked in Java.
		IType _retavl = elementAtnative(index);

		// The element is registered with the cleaner when one is set.
		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method elementAt */

	/**
	 * method getSize -- Returns the number of IType pointers in the list.
	 * <p>
	 * Return The number of IType pointers in the list.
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
