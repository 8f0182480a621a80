package com.galmebex.dde;

/**
 Wrapper for the native UUID generator in the ksddebrowser library.
 createUuid() returns a string representation of a newly generated UUID.
<P>
A UUID (Universally Unique IDentifier, aka GUID) is an identifier that is unique across 
both space and time, with respect to the space of all UUIDs.
*/
public class KSUuidGen {
    static {
        // Both classes load the same native library, which holds the UUID generator as well as the
        // DDE code.
        System.loadLibrary("ksddebrowser");
    }

    /**
     * Each call asks the native library for a fresh identifier string.
     */
    public native String createUuid();
}
