/*
 * Wraps a native sequence: getNext, getCurrent and drop forward straight to native methods and
 * return their int results. Error details come from the IError natives. The comCleaner field is
 * stored but no method here uses it, because none returns an object.
 */
package com.galmebex.data;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IError;
import com.galmebex.ISequence;
import com.galmebex.types.COM;

public class Sequence extends COM implements ISequence, IError, ICOMCleanerClient {
    public ICOMCleaner comCleaner;

    public Sequence()
    {
    }

    static {
        System.loadLibrary("jx2data");
    }

    public void finalize()
    {
        super.finalize();
    }

    // ISequence
    public native int getNextnative();
    public native int getCurrentnative();
    public native int dropnative();

    public int getNext() {
        // Returns the native value unchanged; no caching happens in Java, so each call reaches
        // native code.
        return getNextnative();
    }

    public int getCurrent() {
        return getCurrentnative();
    }

    public int drop() {
        // Only the native int result is returned; the wrapper stays usable from Java's side
        // afterwards.
        return dropnative();
    }

    // ICOMCleanerClient

    public int setCOMCleaner(ICOMCleaner cleaner) {
        // Always returns 0; the stored cleaner is not used by this class's own methods.
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    // IError
    public native String getErrorCodenative();
    public native int getErrorCodeNumnative();
    public native String getErrorMessagenative(String lang);
    public native String getErrorFacilitynative();


    public String getErrorCode() {
        return getErrorCodenative();
    }

    public int getErrorCodeNum() {
        return getErrorCodeNumnative();
    }

    public String getErrorMessage(String lang) {
        return getErrorMessagenative(lang);
    }

    public String getErrorFacility() {
        return getErrorFacilitynative();
    }
}
