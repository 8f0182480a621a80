/*
 * Subclass of Type that adds only native library loading and a pass-through finalizer.
 */
package com.galmebex.ejbc;

public class Sequence extends Type {
    static {
        System.loadLibrary("jx2kidl");
    }

    public Sequence() {
    }

    public void finalize() {
        super.finalize();
    }
}
