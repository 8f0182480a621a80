/*
 * Loads the jx2kidl native library at class initialization; finalize delegates to Type.
 */
package com.galmebex.ejbc;

public class Exception extends Type {

    static {
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }
}
