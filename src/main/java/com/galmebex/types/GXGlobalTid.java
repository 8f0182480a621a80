/*
 * Holds a byte array with a separate int size, both stored exactly as passed.
 */
package com.galmebex.types;

public final class GXGlobalTid {

    // instance variables
    public int size;

    public byte[] tidBytes;

    // constructors
    public GXGlobalTid() {}

    public GXGlobalTid(int size,
                       byte[] tidBytes) {

        this.size = size;
        // The array reference is kept as given, and size is never compared with tidBytes.length.
        this.tidBytes = tidBytes;
    }

}
