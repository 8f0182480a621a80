package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ITypeDecl;
import com.galmebex.ITypeDeclList;
import com.galmebex.types.COM;

/**
 * Native list of type declarations exchanged as COM references.
 */
public class TypeDeclList extends com.galmebex.types.COM implements ITypeDeclList, ICOMCleanerClient {
	static {
		// Must load before any native list method runs.
		System.loadLibrary("jx2kidl");
	}

	public ICOMCleaner comCleaner;

	/**
	 * TypeDeclList
	 */
	public TypeDeclList() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

	public native int appendnative(COM typeDecl);

	public native boolean removenative(COM typeDecl);

	public native ITypeDecl elementAtnative(int index);

	public native int getSizenative();

	/**
	 * method append -- Appends a TypeDecl to the end of the list.
	 * <p>
	 * Return 0 - success.
	 */
	public int append(ITypeDecl typeDecl) {
		// A null typeDecl is forwarded as null.
		COM avTypeDeclCOM = null;

		if (typeDecl != null) {
			// A non-COM typeDecl is ignored and 0 is returned, which looks the same as success.
			if (!(typeDecl instanceof COM))
				return 0;
			avTypeDeclCOM = (COM) typeDecl;
		}

		return appendnative(avTypeDeclCOM);
	} /* method append */

	/**
	 * method remove -- Removes the specified TypeDecl from the list.
	 * <p>
	 * Return True for success/ false for failure.
	 */
	public boolean remove(ITypeDecl typeDecl) {
		COM avTypeDeclCOM = null;

		if (typeDecl != null) {
			// A non-COM element cannot be in the native list, so false is returned.
			if (!(typeDecl instanceof COM))
				return false;
			avTypeDeclCOM = (COM) typeDecl;
		}

		return removenative(avTypeDeclCOM);
	} /* method remove */

	/**
	 * method elementAt -- Returns a ITypeDecl pointer from the list.
	 * <p>
	 * Return A ITypeDecl pointer identified by "index".
	 */
	public ITypeDecl elementAt(int index) {
		// The index is not range-checked in Java.
		ITypeDecl _retavl = elementAtnative(index);

		// The element is registered with the cleaner when one is set.
		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method elementAt */

	/**
	 * method getSize -- Returns the number of ITypeDecl pointers in the list.
	 * <p>
	 * Return The number of ITypeDecl pointers in the list.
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
