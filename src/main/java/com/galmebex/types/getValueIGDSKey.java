/*
 * Holds an int pValType plus a byte array pValue with its separately stored size pValueSize, all
 * as public fields.
 */
package com.galmebex.types;

public final class getValueIGDSKey {
    public int pValType;
    public byte[] pValue;
    public int pValueSize;

    public getValueIGDSKey() {
    }

    public getValueIGDSKey(int pValType, byte[] pValue, int pValueSize) {
        this.pValType = pValType;
        this.pValue = pValue;
        this.pValueSize = pValueSize;
    }
}
