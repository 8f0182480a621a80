/*
 * Extends Type unchanged, only loading the jx2kidl library on class initialization.
 */
package com.galmebex.ejbc;

public class Union extends com.galmebex.ejbc.Type {
	static {
		System.loadLibrary("jx2kidl");
	}

	/**
	 * Union
	 */
	public Union() {
		super();
	}

	public void finalize() {
		super.finalize();
	}

}
