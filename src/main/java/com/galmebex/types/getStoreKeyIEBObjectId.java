/*
 * Holds a byte array key reference and an int pKeyLen that is stored as given, not derived from
 * the array.
 */
package com.galmebex.types;

public final class getStoreKeyIEBObjectId {
    public byte[] ppKey;
    public int pKeyLen;

    public getStoreKeyIEBObjectId() {
    }

    public getStoreKeyIEBObjectId(byte[] ppKey, int pKeyLen) {
        this.ppKey = ppKey;
        this.pKeyLen = pKeyLen;
    }
}
