/*
 * Pairs two int identifiers, dwID1 and dwID2, in a public holder with no checks.
 */
package com.galmebex.types;

public final class GXRequestID {

    // instance variables
    public int dwID1;

    public int dwID2;

    // constructors
    public GXRequestID() {}

    /**
     * Both values are stored as given; the empty constructor leaves them 0.
     */
    public GXRequestID(int dwID1,
                       int dwID2) {

        this.dwID1 = dwID1;
        this.dwID2 = dwID2;
    }

}
