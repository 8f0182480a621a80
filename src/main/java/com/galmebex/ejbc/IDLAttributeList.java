/*
 * Wraps a natively held list of IDL attributes: each list operation forwards to a native method
 * from the jx2kidl library, loaded at class initialization. append and remove pass null straight
 * through, but refuse arguments that are not COM objects, returning 0 or false without calling
 * native code. elementAt hands each fetched element to the stored cleaner through comClearDefer.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IIDLAttribute;
import com.galmebex.IIDLAttributeList;
import com.galmebex.types.COM;

public class IDLAttributeList extends COM implements IIDLAttributeList, ICOMCleanerClient {
    public ICOMCleaner comCleaner;

    static {
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    public native int appendnative(COM x_IDLAttribute);
    public native boolean removenative(COM x_IDLAttribute);
    public native IIDLAttribute elementAtnative(int i);
    public native int getSizenative();

    public int append(IIDLAttribute x_IDLAttribute) {
        COM tmp = null;
        if (x_IDLAttribute != null) {
            if (!(x_IDLAttribute instanceof COM)) {
                return 0;
            }
            tmp = (COM) x_IDLAttribute;
        }
        // tmp is still null for a null argument, so native code receives null.
        return appendnative(tmp);
    }

    public boolean remove(IIDLAttribute x_IDLAttribute) {
        COM tmp = null;
        if (x_IDLAttribute != null) {
            if (!(x_IDLAttribute instanceof COM)) {
                return false;
            }
            tmp = (COM) x_IDLAttribute;
        }
        return removenative(tmp);
    }

    public IIDLAttribute elementAt(int i) {
        IIDLAttribute result = elementAtnative(i);
        // Without a cleaner, the element is returned with no deferred clearing registered.
        if (comCleaner!= null) {
            comCleaner.comClearDefer(result);
        }
        return result;
    }

    public int getSize() {
        return getSizenative();
    }

    /**
     * Always returns 0, and replaces any cleaner set earlier.
     */
    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }
}
