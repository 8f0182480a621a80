/*
 * Subclass of TypeDecl that adds only native library loading and a pass-through finalizer.
 */
package com.galmebex.ejbc;

public class ScalarTypeDecl extends TypeDecl {
    static {
        System.loadLibrary("jx2kidl");
    }

    public ScalarTypeDecl() {
    }

    public void finalize() {
        super.finalize();
    }
}
