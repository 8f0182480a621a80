package com.galmebex.types;

/**
 * Execution request identifier made of two ints; the constructor stores them with no checks.
 */
public final class GXExecRequestID {

    // instance variables
    public int dwID1;

    /**
     * With dwID1 forms the identifier; both are 0 until set.
     */
    public int dwID2;

    // constructors
    public GXExecRequestID() {}

    public GXExecRequestID(int dwID1,
                           int dwID2) {

        this.dwID1 = dwID1;
        this.dwID2 = dwID2;
    }

}
