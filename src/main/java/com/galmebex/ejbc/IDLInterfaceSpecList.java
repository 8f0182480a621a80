/*
 * Java wrapper over a native list of IIDLInterfaceSpec objects, with the same contract as the
 * other list wrappers. Operations call jx2kidl natives, and elements that are not COM instances
 * are refused in Java. Elements read by elementAt go to the list's own comCleaner when one is set.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IIDLInterfaceSpec;
import com.galmebex.IIDLInterfaceSpecList;
import com.galmebex.types.COM;

public class IDLInterfaceSpecList extends COM implements IIDLInterfaceSpecList , ICOMCleanerClient {

    static {
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    public native int appendnative(COM _interface);
    public native boolean removenative(COM _interface);
    public native IIDLInterfaceSpec elementAtnative(int index);
    public native int getSizenative();

    public int append(IIDLInterfaceSpec _interface) {
        COM arg;
        if (_interface != null) {
            if (_interface instanceof COM) {
                arg = (COM)_interface;
            } else {
                // An IIDLInterfaceSpec implementation that is not a COM instance gets 0 back and
                // is never appended.
                return 0;
            }
        } else arg = null;
        return appendnative(arg);
    }

    public boolean remove(IIDLInterfaceSpec _interface) {
        COM arg;
        if (_interface != null) {
            if (_interface instanceof COM) {
                arg = (COM)_interface;
            } else {
                return false;
            }
        } else arg = null;
        return removenative(arg);
    }

    public IIDLInterfaceSpec elementAt(int index) {
        IIDLInterfaceSpec o;
        // The index is passed to native code without any check in Java.
        o = elementAtnative(index);
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int getSize() {
        return getSizenative();
    }

    public ICOMCleaner comCleaner;

    /**
     * Only stores the reference. Elements fetched earlier stay registered with whatever cleaner
     * was set at the time.
     */
    public int setCOMCleaner(ICOMCleaner comCleaner) {
        this.comCleaner = comCleaner;
        return 0;
    }
    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }
}
