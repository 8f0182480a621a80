package com.galmebex.ejbc;

import com.galmebex.IDecorations;
import com.galmebex.IMod;
import com.galmebex.IModList;
import com.galmebex.ITranslationUnit;
import com.galmebex.types.COM;

/**
 * A NameSpace that also holds the module list, decorations and file name of one translation unit.
 */
public class TranslationUnit extends com.galmebex.ejbc.NameSpace implements ITranslationUnit {
	static {
		// Loaded again here so the natives of this class resolve even if it is the first one used.
		System.loadLibrary("jx2kidl");
	}

	/**
	 * TranslationUnit
	 */
	public TranslationUnit() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

	public native java.lang.String getNamenative();

	public native int setNamenative(java.lang.String name);

	public native IModList getModulesnative();

	public native int addnative(COM module);

	public native IDecorations getDecorationsnative();

	public native int setDecorationsnative(COM decorations);

	public native ITranslationUnit cloneTreenative();

	public native int purgeTreenative();

	/**
	 * method getName -- Returns the file name that generated the module.
	 * <p>
	 * Return The file name that generated the module.
	 */
	public java.lang.String getName() {
		return getNamenative();
	} /* method getName */

	/**
	 * method setName -- Sets the filename associated with this unit
	 * <p>
	 * Return 0 - success.
	 */
	public int setName(java.lang.String name) {
		return setNamenative(name);
	} /* method setName */

	/**
	 * method getModules -- Returns a pointer to the module list.
	 * <p>
	 * Return A pointer to the module list.
	 */
	public IModList getModules() {
		IModList _retavl = getModulesnative();

		// comCleaner is inherited from a superclass; when set, the module list is registered for
		// deferred clearing.
		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method getModules */

	/**
	 * method add -- Builds a list of module specifiers.
	 * <p>
	 * Return 0 - success.
	 */
	public int add(IMod module) {
		COM avModuleCOM = null;

		if (module != null) {
			// A non-COM module is skipped and 0 is returned, the value documented for success.
			if (!(module instanceof COM))
				return 0;
			avModuleCOM = (COM) module;
		}

		return addnative(avModuleCOM);
	} /* method add */

	/**
	 * method getDecorations -- Returns a pointer to the decorations associated with
	 * this unit.
	 * <p>
	 * Return A pointer to the decorations associated with this unit.
	 */
	public IDecorations getDecorations() {
		IDecorations _retavl = getDecorationsnative();

		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method getDecorations */

	/**
	 * method setDecorations -- Attaches decorations to the unit
	 * <p>
	 * Return 0 - success.
	 */
	public int setDecorations(IDecorations decorations) {
		COM avDecorationsCOM = null;

		if (decorations != null) {
			// A non-COM decorations object is ignored and 0 is returned.
			if (!(decorations instanceof COM))
				return 0;
			avDecorationsCOM = (COM) decorations;
		}

		return setDecorationsnative(avDecorationsCOM);
	} /* method setDecorations */

	/**
	 * method cloneTree -- Clone tree starting from translation unit.
	 * <p>
	 * Return A pointer to a duplicate tree.
	 */
	public ITranslationUnit cloneTree() {
		// The clone is a separate tree; it is registered with the cleaner like any other returned
		// object.
		ITranslationUnit _retavl = cloneTreenative();

		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method cloneTree */

	/**
	 * method purgeTree -- Remove tree from translation unit.
	 * <p>
	 * Return 0 upon success, none zero upon failure.
	 */
	public int purgeTree() {
		// Nonzero means failure; the tree is not cloned or saved first.
		return purgeTreenative();
	} /* method purgeTree */

}
