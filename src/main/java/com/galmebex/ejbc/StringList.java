/*
 * Exposes string-list operations whose work is done entirely by native methods: appending,
 * removing by value, reading by index and getting the size. Each wrapper forwards its argument
 * unchanged. A cleaner can be stored and read back, but no method here uses it.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IStringList;
import com.galmebex.types.COM;

public class StringList
        extends COM
        implements IStringList, ICOMCleanerClient {
    static {
        System.loadLibrary("jx2kidl");
    }

    public StringList() {
    }

    public native int appendnative(String name);

    public native boolean removenative(String name);

    public native String elementAtnative(int index);

    public native int getSizenative();

    public int append(String name) {
        return appendnative(name);
    }

    /**
     * Removal is by string value, not index, and the boolean result comes straight from native
     * code.
     */
    public boolean remove(String name) {
        return removenative(name);
    }

    /**
     * The index is not bounds-checked in Java; what happens outside 0 to getSize() minus one is
     * decided natively.
     */
    public String elementAt(int index) {
        return elementAtnative(index);
    }

    public int getSize() {
        return getSizenative();
    }

    public int setCOMCleaner(ICOMCleaner comCleaner) {
        this.comCleaner = comCleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    public void finalize() {
        super.finalize();
    }

    /**
     * Read only by getCOMCleaner; no method of this class registers objects with it.
     */
    public ICOMCleaner comCleaner = null;
}
