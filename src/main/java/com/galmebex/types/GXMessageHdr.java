/*
 * Carries four int fields, dwType, dwProt, dwID and nSize, with no checks on any of them.
 */
package com.galmebex.types;

public final class GXMessageHdr {

    // instance variables
    public int dwType;

    public int dwProt;

    public int dwID;

    public int nSize;

    // constructors
    public GXMessageHdr() {}

    /**
     * Stores all four values as given; the no-argument constructor leaves every field 0.
     */
    public GXMessageHdr(int dwType,
                        int dwProt,
                        int dwID,
                        int nSize) {

        this.dwType = dwType;
        this.dwProt = dwProt;
        this.dwID = dwID;
        this.nSize = nSize;
    }

}
