/*
 * Holds a byte array and an int pLength stored independently, so the two can disagree unless
 * callers keep them consistent.
 */
package com.galmebex.types;

public final class getClassSpaceIModuleBinder {
    public byte[] ppSpace;
    public int pLength;

    public getClassSpaceIModuleBinder() {
    }

    public getClassSpaceIModuleBinder(byte[] ppSpace, int pLength) {
        this.ppSpace = ppSpace;
        this.pLength = pLength;
    }
}
