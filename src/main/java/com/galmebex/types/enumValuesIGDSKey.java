/*
 * Groups a name string with its int count, an int pValType, and a byte array with its own size,
 * five public fields filled by the full constructor in declaration order.
 */
package com.galmebex.types;

public final class enumValuesIGDSKey {
    public String pValName;
    public int pcbValName;
    public int pValType;
    public byte[] pValue;
    public int pValueSize;

    public enumValuesIGDSKey() {
    }

    public enumValuesIGDSKey(String pValName, int pcbValName, int pValType, byte[] pValue, int pValueSize) {
        this.pValName = pValName;
        this.pcbValName = pcbValName;
        this.pValType = pValType;
        this.pValue = pValue;
        this.pValueSize = pValueSize;
    }
}
