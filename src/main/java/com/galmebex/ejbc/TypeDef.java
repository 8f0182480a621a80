/*
 * Adds nothing to TypeSpec beyond loading the jx2kidl library at class initialization.
 */
package com.galmebex.ejbc;

public class TypeDef extends com.galmebex.ejbc.TypeSpec {
	static {
		System.loadLibrary("jx2kidl");
	}

	/**
	 * TypeDef
	 */
	public TypeDef() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

}
