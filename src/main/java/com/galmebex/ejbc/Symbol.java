package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ISymbol;
import com.galmebex.ITypeDecl;
import com.galmebex.types.COM;

/**
 * Wraps a native symbol object; each public method forwards to its matching native method, so
 * behaviour lives in the jx2kidl library.
 */
public class Symbol extends com.galmebex.types.COM implements ISymbol, ICOMCleanerClient {
	static {
		// Must run before any native method is called; loading fails with UnsatisfiedLinkError if
		// jx2kidl is not on the library path.
		System.loadLibrary("jx2kidl");
	}

	/**
	 * When null, returned COM objects are not registered for deferred clearing.
	 */
	public ICOMCleaner comCleaner;

	/**
	 * Symbol
	 */
	public Symbol() {
		super();
	}

	/**
	 * Only delegates to COM, which handles release of the native object.
	 */
	public void finalize() {
		super.finalize();
	}

	public native ITypeDecl getTypeDeclnative();

	public native int setTypeDeclnative(COM typeDecl);

	public native java.lang.String getIdentifiernative();

	public native int setIdentifiernative(java.lang.String identifier);

	public native java.lang.String getValuenative();

	public native int setValuenative(java.lang.String value);

	public native int getModifiernative();

	public native int setModifiernative(int afModifier);

	public native java.lang.String getTypeDeclStringnative();

	public native boolean isInParameternative();

	public native boolean isOutParameternative();

	public native boolean isIn_OutParameternative();

	/**
	 * method getTypeDecl -- Return a pointer to the TypeDecl that describes this
	 * symbol.
	 * <p>
	 * Return A pointer to the TypeDecl that describes this symbol.
	 */
	public ITypeDecl getTypeDecl() {
		// The native call runs first, so a cleaner attached later does not affect this result.
		ITypeDecl _retavl = getTypeDeclnative();

		// Registers the returned object for deferred clearing only when a cleaner is set; it is
		// handed to the cleaner even if the native call returned null.
		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method getTypeDecl */

	/**
	 * method setTypeDecl -- Sets the TypeDecl that describes this symbol.
	 * <p>
	 * Return 0 - success.
	 */
	public int setTypeDecl(ITypeDecl avTypeDecl) {
		// Null is passed through to the native side as a null COM reference.
		COM avTypeDeclCOM = null;

		if (avTypeDecl != null) {
			// A non-COM implementation cannot be handed to native code, so it is dropped and 0 is
			// returned, the same value the documentation gives for success.
			if (!(avTypeDecl instanceof COM))
				return 0;
			avTypeDeclCOM = (COM) avTypeDecl;
		}

		return setTypeDeclnative(avTypeDeclCOM);
	} /* method setTypeDecl */

	/**
	 * method getIdentifier -- Return the identifier of this symbol.
	 * <p>
	 * Return The identifier of this symbol.
	 */
	public java.lang.String getIdentifier() {
		return getIdentifiernative();
	} /* method getIdentifier */

	/**
	 * method setIdentifier -- Sets the identifier of this symbol.
	 */
	public int setIdentifier(java.lang.String astrIdentifier) {
		// Only the identifier is returned here; getValue does not go through the cleaner because
		// strings are not COM objects.
		return setIdentifiernative(astrIdentifier);
	} /* method setIdentifier */

	/**
	 * method getValue -- Get the initialized value of this symbol.
	 * <p>
	 * Return The initialized value of this symbol.
	 */
	public java.lang.String getValue() {
		return getValuenative();
	} /* method getValue */

	/**
	 * method setValue -- Sets the initialized value of this symbol.
	 */
	public int setValue(java.lang.String astrValue) {
		return setValuenative(astrValue);
	} /* method setValue */

	/**
	 * method getModifier -- Return the value modifier [SymbolModifier] of this
	 * symbol.
	 * <p>
	 * Return The value modifier [SymbolModifier] of this symbol.
	 */
	public int getModifier() {
		return getModifiernative();
	} /* method getModifier */

	/**
	 * method setModifier -- Set the value modifier [SymbolModifier] of this symbol
	 */
	public int setModifier(int afModifier) {
		// The modifier is passed unchanged as an int; its meaning is decided on the native side.
		return setModifiernative(afModifier);
	} /* method setModifier */

	/**
	 * method getTypeDeclString -- Returns the string version of the defined
	 * typedecl.
	 * <p>
	 * Return A string version of the \link #getTypeDecl\endlink method.
	 */
	public java.lang.String getTypeDeclString() {
		return getTypeDeclStringnative();
	} /* method getTypeDeclString */

	/**
	 * method isInParameter -- Tests if this symbol is an "in" parameter for a
	 * method.
	 * <p>
	 * Return true if this symbol is an "in" parameter, false otherwise.
	 */
	public boolean isInParameter() {
		return isInParameternative();
	} /* method isInParameter */

	/**
	 * method isOutParameter -- Tests if this symbol is an "out" parameter for a
	 * method.
	 * <p>
	 * Return true if this symbol is an "out" parameter, false otherwise.
	 */
	public boolean isOutParameter() {
		return isOutParameternative();
	} /* method isOutParameter */

	/**
	 * method isIn_OutParameter -- Tests if this symbol is an "inout" parameter for
	 * a method.
	 * <p>
	 * Return true if this symbol is an "inout" parameter, false otherwise.
	 */
	public boolean isIn_OutParameter() {
		return isIn_OutParameternative();
	} /* method isIn_OutParameter */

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
		// Replaces any earlier cleaner; passing null turns deferred clearing off for later calls.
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
