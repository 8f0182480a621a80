package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ITypeSpec;
import com.galmebex.ITypeSpecList;
import com.galmebex.types.COM;

/**
 * A list of ITypeSpec interface pointers.
 *
 */
public class TypeSpecList extends com.galmebex.types.COM implements ITypeSpecList, ICOMCleanerClient {
	static {
		// Must load before any native list method runs.
		System.loadLibrary("jx2kidl");
	}

	public ICOMCleaner comCleaner;

	/**
	 * TypeSpecList
	 */
	public TypeSpecList() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

	public native int appendnative(COM typeSpec);

	public native boolean removenative(COM typeSpec);

	public native ITypeSpec elementAtnative(int index);

	public native int getSizenative();

	/**
	 * method append -- Appends a TypedSpecifier to the end of the list.
	 * <p>
	 * Return 0 - success.
	 */
	public int append(ITypeSpec typeSpec) {
		// A null typeSpec is forwarded as null.
		COM avTypeSpecCOM = null;

		if (typeSpec != null) {
			// A non-COM typeSpec is ignored and 0 is returned, which looks the same as success.
			if (!(typeSpec instanceof COM))
				return 0;
			avTypeSpecCOM = (COM) typeSpec;
		}

		return appendnative(avTypeSpecCOM);
	} /* method append */

	/**
	 * method remove -- Removes the specified TypedSpecifier from the list.
	 * <p>
	 * Return True for success/ false for failure.
	 */
	public boolean remove(ITypeSpec typeSpec) {
		COM avTypeSpecCOM = null;

		if (typeSpec != null) {
			// A non-COM element cannot be in the native list, so false is returned.
			if (!(typeSpec instanceof COM))
				return false;
			avTypeSpecCOM = (COM) typeSpec;
		}

		return removenative(avTypeSpecCOM);
	} /* method remove */

	/**
	 * method elementAt -- Returns a TypedSpecifier pointer from the list.
	 * <p>
	 * Return A TypedSpecifier pointer identified by "index".
	 */
	public ITypeSpec elementAt(int index) {
		// The index is not range-checked in Java.
		ITypeSpec _retavl = elementAtnative(index);

		// The element is registered with the cleaner when one is set.
		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method elementAt */

	/**
	 * method getSize -- Returns the number of TypedSpecifiers in the list.
	 * <p>
	 * Return The number of TypedSpecifiers in the list.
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
