/*
 * Holds a byte array key and a separately stored int length pKeyLen.
 */
package com.galmebex.types;

public final class getKeyIObjectId {
    public byte[] ppKey;
    public int pKeyLen;

    public getKeyIObjectId() {
    }

    public getKeyIObjectId(byte[] ppKey, int pKeyLen) {
        this.ppKey = ppKey;
        this.pKeyLen = pKeyLen;
    }
    
}
