/*
 * Holds a byte array and an int pDataLen; the length is stored as given, not derived from the
 * array.
 */
package com.galmebex.types;

public final class bindDataIBinder {
    public byte[] ppData;
    public int pDataLen;

    public bindDataIBinder() {
    }

    public bindDataIBinder(byte[] ppData, int pDataLen) {
        this.ppData = ppData;
        this.pDataLen = pDataLen;
    }
}
