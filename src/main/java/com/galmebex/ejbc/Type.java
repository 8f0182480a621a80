/*
 * Adds nothing to TypeSpec except loading the jx2kidl native library at class initialization.
 */
package com.galmebex.ejbc;

import com.galmebex.IType;

public class Type extends com.galmebex.ejbc.TypeSpec implements IType {
	static {
		System.loadLibrary("jx2kidl");
	}

	/**
	 * Type
	 */
	public Type() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

}
