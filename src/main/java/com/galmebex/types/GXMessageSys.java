/*
 * Holds a type code with three int arguments, dwArg1 to dwArg3, all public and unvalidated.
 */
package com.galmebex.types;

public final class GXMessageSys {

    // instance variables
    public int dwType;

    public int dwArg1;

    public int dwArg2;

    public int dwArg3;

    // constructors
    public GXMessageSys() {}

    /**
     * Assigns all four fields as given; the empty constructor leaves each one 0.
     */
    public GXMessageSys(int dwType,
                        int dwArg1,
                        int dwArg2,
                        int dwArg3) {

        this.dwType = dwType;
        this.dwArg1 = dwArg1;
        this.dwArg2 = dwArg2;
        this.dwArg3 = dwArg3;
    }

}
