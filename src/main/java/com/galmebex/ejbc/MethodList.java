/*
 * Java wrapper over a native list of IMethod objects. append, remove, elementAt and getSize call
 * jx2kidl natives. Methods that are not COM instances are turned away in Java with 0 or false, and
 * elementAt results are registered with the list's comCleaner when one is set.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IMethod;
import com.galmebex.IMethodList;
import com.galmebex.types.COM;

public class MethodList extends COM implements IMethodList , ICOMCleanerClient {

    static {
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    public native int appendnative(COM method);
    public native boolean removenative(COM method);
    public native IMethod elementAtnative(int index);
    public native int getSizenative();

    public int append(IMethod method) {
        COM arg;
        if (method != null) {
            if (method instanceof COM) {
                arg = (COM)method;
            } else {
                return 0;
            }
        } else arg = null;
        // A null method is forwarded rather than refused, so native code decides how to handle it.
        return appendnative(arg);
    }

    public boolean remove(IMethod method) {
        COM arg;
        if (method != null) {
            if (method instanceof COM) {
                arg = (COM)method;
            } else {
                return false;
            }
        } else arg = null;
        return removenative(arg);
    }

    public IMethod elementAt(int index) {
        IMethod o;
        o = elementAtnative(index);
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    /**
     * Not cached in Java; each call asks native code.
     */
    public int getSize() {
        return getSizenative();
    }

    public ICOMCleaner comCleaner;

    /**
     * Always returns 0, and the previous cleaner is dropped.
     */
    public int setCOMCleaner(ICOMCleaner comCleaner) {
        this.comCleaner = comCleaner;
        return 0;
    }
    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }
}
