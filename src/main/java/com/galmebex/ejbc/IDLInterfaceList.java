/*
 * Java wrapper over a native list of IDL interfaces. append, remove, elementAt and getSize call
 * jx2kidl natives. The list keeps its own comCleaner, set through setCOMCleaner, and each element
 * fetched by elementAt is registered with it.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IIDLInterface;
import com.galmebex.IIDLInterfaceList;
import com.galmebex.types.COM;

public class IDLInterfaceList extends COM implements IIDLInterfaceList , ICOMCleanerClient {

    static {
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    public native int appendnative(COM iface);
    public native boolean removenative(COM iface);
    public native IIDLInterface elementAtnative(int index);
    public native int getSizenative();

    public int append(IIDLInterface iface) {
        COM arg;
        if (iface != null) {
            if (iface instanceof COM) {
                arg = (COM)iface;
            } else {
                return 0;
            }
        } else arg = null;
        return appendnative(arg);
    }

    public boolean remove(IIDLInterface iface) {
        COM arg;
        if (iface != null) {
            if (iface instanceof COM) {
                arg = (COM)iface;
            } else {
                // An interface that is not a COM instance is reported as not removed, and no
                // native call is made.
                return false;
            }
        } else arg = null;
        return removenative(arg);
    }

    public IIDLInterface elementAt(int index) {
        IIDLInterface o;
        // The index goes to native code without any check in Java. The element is registered with
        // the cleaner only after the native call returns.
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
     * Public and starts null. Until setCOMCleaner is called, elements read here are not
     * registered, and setting it back to null stops later registration.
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
