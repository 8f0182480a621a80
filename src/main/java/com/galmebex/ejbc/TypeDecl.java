/*
 * Wraps a native type declaration from the jx2kidl library, and each public method forwards to a
 * matching native method. These native methods are redeclared here, so JNI binds them to this
 * class's native symbols rather than TypeSpec's. Getters that return COM objects pass them to the
 * inherited comCleaner, when one is set, for deferred clearing. Setters that take interface
 * arguments unwrap them to COM before the native call. The class adds getJavaName, the
 * indirection-level methods, and overloads of isScalar and isScalar2 whose parameter lists differ
 * from TypeSpec's.
 */
package com.galmebex.ejbc;

import com.galmebex.IDecorations;
import com.galmebex.INameSpace;
import com.galmebex.ITypeDecl;
import com.galmebex.types.COM;

public class TypeDecl extends com.galmebex.ejbc.TypeSpec implements ITypeDecl {
	static {
		System.loadLibrary("jx2kidl");
	}

	/**
	 * TypeDecl
	 */
	public TypeDecl() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

	public native java.lang.String getNamenative();

	public native int setNamenative(java.lang.String name);

	public native java.lang.String getJavaNamenative();

	public native int getTypeTagnative();

	public native int setTypeTagnative(int TypeTag);

	public native INameSpace getNameSpacenative();

	public native int setNameSpacenative(COM nameSpace);

	public native int getIndirectionLevelnative();

	public native int getIndirectionnative();

	public native int setIndirectionnative(int lAmount);

	public native int decrementIndirectionLevelnative();

	public native IDecorations getDecorationsnative();

	public native int setDecorationsnative(COM decorations);

	public native int setDecorationnative(int lAmount);

	public native boolean isSetnative(int lAmount);

	public native boolean isTypenative(int lAmount);

	public native boolean isScalarnative();

	public native boolean isScalar2native(int lAmount);

	public native boolean isStringnative();

	public native boolean isArrayOfBytenative();

	public native boolean isUnsignednative();

	public native boolean isGUIDnative();

	/**
	 * method getName -- The symbol identifier of the typedecl.
	 */
	public java.lang.String getName() {
		return getNamenative();
	} /* method getName */

	public int setName(java.lang.String name) {
		return setNamenative(name);
	}

	public java.lang.String getJavaName() {
		return getJavaNamenative();
	}

	public int getTypeTag() {
		return getTypeTagnative();
	}

	public int setTypeTag(int TypeTag) {
		return setTypeTagnative(TypeTag);
	}

	public INameSpace getNameSpace() {
		// The result is registered with comCleaner only when one is set; otherwise it is returned
		// unregistered.
		INameSpace _retavl = getNameSpacenative();

		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	}

	/**
	 * A null name space goes to native code as null. A non-COM implementation returns 0 without
	 * any native call, so this call changes nothing.
	 */
	public int setNameSpace(INameSpace nameSpace) {
		COM nameSpaceCOM = null;

		if (nameSpace != null) {
			if (!(nameSpace instanceof COM))
				return 0;
			nameSpaceCOM = (COM) nameSpace;
		}

		return setNameSpacenative(nameSpaceCOM);
	}

	public int getIndirectionLevel() {
		return getIndirectionLevelnative();
	} /* method getIndirectionLevel */

	public int getIndirection() {
		return getIndirectionnative();
	} /* method getIndirection */

	public int setIndirection(int lAmount) {
		return setIndirectionnative(lAmount);
	} /* method setIndirection */

	public int decrementIndirectionLevel() {
		return decrementIndirectionLevelnative();
	} /* method decrementIndirectionLevel */

	public IDecorations getDecorations() {
		IDecorations _retavl = getDecorationsnative();

		if (comCleaner != null)
			comCleaner.comClearDefer(_retavl);

		return _retavl;
	}

	/**
	 * Unwraps the same way as setNameSpace: null passes through, and a non-COM argument returns 0
	 * with no native call.
	 */
	public int setDecorations(IDecorations decorations) {
		COM decorationsCOM = null;

		if (decorations != null) {
			if (!(decorations instanceof COM))
				return 0;
			decorationsCOM = (COM) decorations;
		}

		return setDecorationsnative(decorationsCOM);
	}

	public int setDecoration(int lAmount) {
		return setDecorationnative(lAmount);
	} /* method setDecoration */

	public boolean isSet(int lAmount) {
		return isSetnative(lAmount);
	} /* method isSet */

	public boolean isType(int lAmount) {
		return isTypenative(lAmount);
	} /* method isType */

	/**
	 * Takes no argument, unlike TypeSpec's isScalar(int), so it overloads rather than overrides
	 * it; both stay callable on a TypeDecl.
	 */
	public boolean isScalar() {
		return isScalarnative();
	}

	/**
	 * Overloads TypeSpec's no-argument isScalar2, which stays inherited and still calls TypeSpec's
	 * own native method.
	 */
	public boolean isScalar2(int lAmount) {
		return isScalar2native(lAmount);
	}

	public boolean isString() {
		return isStringnative();
	}

	public boolean isArrayOfByte() {
		return isArrayOfBytenative();
	}

	public boolean isUnsigned() {
		return isUnsignednative();
	}

	public boolean isGUID() {
		return isGUIDnative();
	}

}
