package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDecorations;
import com.galmebex.INameSpace;
import com.galmebex.ITypeSpec;
import com.galmebex.types.COM;

/**
 * Base for Type, TypeDecl and TypeDef; it owns the comCleaner field those subclasses use.
 */
public class TypeSpec extends com.galmebex.types.COM implements ITypeSpec, ICOMCleanerClient {
	static {
		// Must load before any native method of this class or its subclasses runs.
		System.loadLibrary("jx2kidl");
	}

	/**
	 * Shared by all subclasses; when null, getters return objects without registering them for
	 * deferred clearing.
	 */
	public ICOMCleaner comCleaner;

	/**
	 * TypeSpec
	 */
	public TypeSpec() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

	public native java.lang.String getNamenative();

	public native int setNamenative(java.lang.String name);

	public native int getTypeTagnative();

	public native int setTypeTagnative(int typeTag);

	public native INameSpace getNameSpacenative();

	/**
	 * Returns INameSpace, not ITranslationUnit, so callers must cast to reach the unit API.
	 */
	public native INameSpace getTranslationUnitnative();

	public native int setNameSpacenative(COM nameSpace);

	public native IDecorations getDecorationsnative();

	public native int setDecorationsnative(COM decorations);

	public native int setDecorationnative(int lAmount);

	public native boolean isSetnative(int lAmount);

	public native boolean isTypenative(int lAmount);

	public native boolean isScalarnative(int lAmount);

	public native boolean isGUIDnative();

	public native boolean isStringnative();

	public native boolean isScalar2native();

	public native boolean isUnsignednative();

	public native boolean isArrayOfBytenative();

	public native boolean isInParameternative();

	public native boolean isOutParameternative();

	public native boolean isIn_OutParameternative();

	public native java.lang.String getDocumentnative();

	public native int setDocumentnative(java.lang.String documentation);

	public native java.lang.String getImportFileNamenative();

	public native boolean isImportednative();

	/**
	 * method getName -- The symbol identifier of the TypeSpec.
	 */
	public java.lang.String getName() {
		return getNamenative();
	} /* method getName */

	/**
	 * method setName -- Sets the name of the TypeSpec object
	 */
	public int setName(java.lang.String name) {
		return setNamenative(name);
	} /* method setName */

	public int getTypeTag() {
		return getTypeTagnative();
	}

	public int setTypeTag(int typeTag) {
		return setTypeTagnative(typeTag);
	}

	/**
	 * method getNameSpace -- Return the name space that is the parent of this
	 * TypedSpec object
	 * <p>
	 * Return The parent NameSpace object or none if is top level
	 */
	public INameSpace getNameSpace() {
		// Documented to be none at top level; the possibly null result is still handed to the
		// cleaner when one is set.
		INameSpace _retavl = getNameSpacenative();

		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method getNameSpace */

	/**
	 * method getTranslationUnit -- Return the top level translation unit
	 * <p>
	 * Return The top level translation unit
	 */
	public INameSpace getTranslationUnit() {
		// The top-level unit is registered for deferred clearing like other returned objects.
		INameSpace _retavl = getTranslationUnitnative();

		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method getTranslationUnit */

	/**
	 * method setNameSpace -- Assign a context parent.
	 * <p>
	 * Return 0 - success.
	 */
	public int setNameSpace(INameSpace parent) {
		COM parentCOM = null;

		if (parent != null) {
			// A non-COM parent is dropped and 0 is returned, the value documented for success.
			if (!(parent instanceof COM))
				return 0;
			parentCOM = (COM) parent;
		}

		return setNameSpacenative(parentCOM);
	} /* method setNameSpace */

	/**
	 * method getDecorations -- Return the decorations associated with this type
	 * decl.
	 */
	public IDecorations getDecorations() {
		// Registered for deferred clearing when a cleaner is set.
		IDecorations _retavl = getDecorationsnative();

		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	} /* method getDecorations */

	/**
	 * method setDecorations -- Attach decorations to this type.
	 * <p>
	 * Return 0 - success.
	 */
	public int setDecorations(IDecorations decorations) {
		COM decorationsCOM = null;

		if (decorations != null) {
			// A non-COM decorations object is dropped and 0 is returned.
			if (!(decorations instanceof COM))
				return 0;
			decorationsCOM = (COM) decorations;
		}

		return setDecorationsnative(decorationsCOM);
	} /* method setDecorations */

	/**
	 * method setDecoration -- Set a given decoration.
	 * <p>
	 * Return 0 - success.
	 */
	public int setDecoration(int lAmount) {
		// The int goes straight to native code; any meaning as a flag is decided there.
		return setDecorationnative(lAmount);
	} /* method setDecoration */

	/**
	 * method isSet -- Check if any of the specifed typedecl types decorations are
	 * set
	 * <p>
	 * Return True if any of the types are set, false otherwise.
	 */
	public boolean isSet(int lAmount) {
		// Documented as true when any of the given decorations is set.
		return isSetnative(lAmount);
	} /* method isSet */

	/**
	 * method isType -- Check if any of the specifed typedecl type are set.
	 * <p>
	 * Return True if any of the types are set, false otherwise.
	 */
	public boolean isType(int lAmount) {
		// Documented as true when any of the given type flags matches.
		return isTypenative(lAmount);
	} /* method isType */

	/**
	 * method isScalar -- Check if any of the specifed typedecl type are set.
	 * <p>
	 * Return True if any of the types are set, false otherwise.
	 */
	public boolean isScalar(int lAmount) {
		// This isScalar takes an argument and isScalar2 takes none, unlike TypeDecl.
		return isScalarnative(lAmount);
	} /* method isScalar */

	/**
	 * method isGUID -- Check if this is a GUID.
	 */
	public boolean isGUID() {
		return isGUIDnative();
	}

	/**
	 * method isString -- Indicates if this is a string type.
	 */
	public boolean isString() {
		return isStringnative();
	}

	public boolean isScalar2() {
		return isScalar2native();
	}

	/**
	 * method isUnsigned -- Indicates if this has an unsigned type.
	 */
	public boolean isUnsigned() {
		return isUnsignednative();
	}

	/**
	 * method isArrayOfByte -- Indicates if this is an array of bytes.
	 */
	public boolean isArrayOfByte() {
		return isArrayOfBytenative();
	}

	/**
	 * The in, out and inout checks are separate native calls, and nothing in Java makes them
	 * exclusive.
	 */
	public boolean isInParameter() {
		return isInParameternative();
	}

	public boolean isOutParameter() {
		return isOutParameternative();
	}

	public boolean isIn_OutParameter() {
		return isIn_OutParameternative();
	}

	public java.lang.String getDocument() {
		return getDocumentnative();
	}

	public int setDocument(java.lang.String documentation) {
		return setDocumentnative(documentation);
	}

	public java.lang.String getImportFileName() {
		return getImportFileNamenative();
	}

	/**
	 * Answered by native code alone; Java does not compare it with getImportFileName.
	 */
	public boolean isImported() {
		return isImportednative();
	}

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
		// Replaces any earlier cleaner for this object and its subclass instances; null disables
		// deferred clearing.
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
