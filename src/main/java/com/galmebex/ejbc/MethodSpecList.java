/*
 * Java wrapper over a native list of IMethodSpec objects. Each operation calls a jx2kidl native.
 * IMethodSpec implementations that are not COM instances are refused in Java, and elementAt
 * results are registered with the list's comCleaner when one is set.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IMethodSpec;
import com.galmebex.IMethodSpecList;
import com.galmebex.types.COM;

public class MethodSpecList extends COM implements IMethodSpecList , ICOMCleanerClient {

    static {
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    public native int appendnative(COM method);
    public native boolean removenative(COM method);
    public native IMethodSpec elementAtnative(int index);
    public native int getSizenative();

    public int append(IMethodSpec method) {
        COM arg;
        if (method != null) {
            if (method instanceof COM) {
                arg = (COM)method;
            } else {
                return 0;
            }
        } else arg = null;
        return appendnative(arg);
    }

    public boolean remove(IMethodSpec method) {
        COM arg;
        if (method != null) {
            if (method instanceof COM) {
                arg = (COM)method;
            } else {
                // A spec that is not a COM instance is reported as not removed, without asking
                // native code.
                return false;
            }
        } else arg = null;
        return removenative(arg);
    }

    public IMethodSpec elementAt(int index) {
        IMethodSpec o;
        // Each call registers its result again, so reading the same index twice calls
        // comClearDefer twice.
        o = elementAtnative(index);
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int getSize() {
        return getSizenative();
    }

    /**
     * Null until setCOMCleaner runs; getCOMCleaner returns whatever was last set.
     */
    public ICOMCleaner comCleaner;

    public int setCOMCleaner(ICOMCleaner comCleaner) {
        this.comCleaner = comCleaner;
        return 0;
    }
    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }
}
