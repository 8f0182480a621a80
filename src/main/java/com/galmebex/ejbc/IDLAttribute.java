/*
 * A COM-backed attribute whose class initialization loads the jx2kidl native library. Beyond that,
 * it only stores a cleaner set through setCOMCleaner and returns it through getCOMCleaner.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IIDLAttribute;
import com.galmebex.types.COM;

public class IDLAttribute extends COM implements IIDLAttribute, ICOMCleanerClient {
    public ICOMCleaner comCleaner;

    static {
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }
}
