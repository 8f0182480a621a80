/*
 * Holds a String ppSpace with an int pLength that the constructor stores as given, not computed
 * from the string.
 */
package com.galmebex.types;

public final class getNameSpaceIModuleContext {
    public String ppSpace;
    public int pLength;

    public getNameSpaceIModuleContext() {
    }

    public getNameSpaceIModuleContext(String ppSpace, int pLength) {
        this.ppSpace = ppSpace;
        this.pLength = pLength;
    }
}
