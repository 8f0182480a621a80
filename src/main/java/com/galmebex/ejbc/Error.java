/*
 * Java side of an error object whose code, numeric code, message and facility come from native
 * methods in the jx2kidl library, loaded at class initialization. Each public getter forwards to
 * its native counterpart and returns the result unchanged. The cleaner given to setCOMCleaner is
 * stored and handed back by getCOMCleaner.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IError;
import com.galmebex.types.COM;

public class Error extends COM implements IError, ICOMCleanerClient {
    public ICOMCleaner comCleaner;

    static {
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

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

    /**
     * Always returns 0; a null cleaner is stored as given.
     */
    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }
}
