package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ISymbol;
import com.galmebex.ISymbolList;
import com.galmebex.types.COM;

/**
 * Native list of symbols; elements cross into native code as COM references.
 */
public class SymbolList extends com.galmebex.types.COM implements ISymbolList, ICOMCleanerClient {
	static {
		// Must load before any native list method runs.
		System.loadLibrary("jx2kidl");
	}

	public ICOMCleaner comCleaner;

	/**
	 * SymbolList
	 */
	public SymbolList() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

	public native int appendnative(COM symbol);

	public native boolean removenative(COM symbol);

	public native ISymbol elementAtnative(int index);

	public native int getSizenative();

	/**
	 * method append -- Attaches a symbol to the end of the list.
	 * <p>
	 * Return 0 - success.
	 */
	public int append(ISymbol symbol) {
		// A null symbol reaches appendnative as null.
		COM avSymbolCOM = null;

		if (symbol != null) {
			// A non-COM symbol is ignored and 0 is returned, which callers cannot tell apart from
			// a successful append.
			if (!(symbol instanceof COM))
				return 0;
			avSymbolCOM = (COM) symbol;
		}

		return appendnative(avSymbolCOM);
	} /* method append */

	/**
	 * method remove -- Removes the specified symbol from the list.
	 * <p>
	 * Return True for success/ false for failure.
	 */
	public boolean remove(ISymbol symbol) {
		COM avSymbolCOM = null;

		if (symbol != null) {
			// A non-COM symbol cannot be in the native list, so false is returned without a native
			// call.
			if (!(symbol instanceof COM))
				return false;
			avSymbolCOM = (COM) symbol;
		}

		return removenative(avSymbolCOM);
	} /* method remove */

	/**
	 * method elementAt -- Returns a ISymbol pointer from the list.
	 * <p>
	 * Return A ISymbol pointer identified by "index".
	 *
	 */
	public ISymbol elementAt(int index) {
		// The index is not checked here; an out-of-range value is handled by the native side.
		ISymbol _retavl = elementAtnative(index);

		// Each element handed out is registered with the cleaner when one is set.
		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method elementAt */

	/**
	 * method getSize -- Returns the number of symbols in the list.
	 * <p>
	 * Return The number of symbols in the list.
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
