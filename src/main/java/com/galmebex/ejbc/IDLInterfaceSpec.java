/*
 * Java wrapper over a native description of an IDL interface. It covers the name, decorations,
 * method specs, super specs and document text, plus links to a co-class and an IIDLInterface. Each
 * accessor calls a jx2kidl native method, so the values live on the native side. Strings pass
 * straight through. Object arguments reach native code only as COM instances or null, and object
 * results go to comClearDefer on this instance's comCleaner whenever one is set.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IClass;
import com.galmebex.IDecorations;
import com.galmebex.IIDLInterface;
import com.galmebex.IIDLInterfaceSpec;
import com.galmebex.IIDLInterfaceSpecList;
import com.galmebex.IMethodSpec;
import com.galmebex.IMethodSpecList;
import com.galmebex.types.COM;

public class IDLInterfaceSpec extends COM implements IIDLInterfaceSpec , ICOMCleanerClient {

    static {
        // Loaded with the class, so a missing jx2kidl shows up as UnsatisfiedLinkError when
        // IDLInterfaceSpec is first initialized.
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    public native String getNamenative();
    /**
     * Strings cross JNI without the COM check, so null or any other String reaches native code as
     * given.
     */
    public native int setNamenative(String name);
    public native IDecorations getDecorationsnative();
    public native int setDecorationsnative(COM decorations);
    public native IMethodSpecList getMethodsnative();
    public native int addMethodnative(COM method);
    public native IIDLInterfaceSpecList getSupersnative();
    public native int addSupernative(COM _super);
    public native IClass getCoClassnative();
    public native int setCoClassnative(COM coClass);
    public native IIDLInterface getInterfacenative();
    public native int setInterfacenative(COM iface);
    public native String getDocumentnative();
    public native int setDocumentnative(String document);

    public String getName() {
        return getNamenative();
    }

    public int setName(String name) {
        return setNamenative(name);
    }

    public IDecorations getDecorations() {
        IDecorations o;
        o = getDecorationsnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int setDecorations(IDecorations decorations) {
        COM arg;
        if (decorations != null) {
            if (decorations instanceof COM) {
                arg = (COM)decorations;
            } else {
                // Returns 0 with no native call when the decorations object is not a COM instance;
                // null still reaches setDecorationsnative.
                return 0;
            }
        } else arg = null;
        return setDecorationsnative(arg);
    }

    public IMethodSpecList getMethods() {
        IMethodSpecList o;
        o = getMethodsnative();
        // Registration happens on every call, so fetching the method list twice hands the cleaner
        // each returned reference.
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int addMethod(IMethodSpec method) {
        COM arg;
        if (method != null) {
            if (method instanceof COM) {
                arg = (COM)method;
            } else {
                return 0;
            }
        } else arg = null;
        return addMethodnative(arg);
    }

    public IIDLInterfaceSpecList getSupers() {
        IIDLInterfaceSpecList o;
        o = getSupersnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int addSuper(IIDLInterfaceSpec _super) {
        COM arg;
        if (_super != null) {
            if (_super instanceof COM) {
                arg = (COM)_super;
            } else {
                return 0;
            }
        } else arg = null;
        return addSupernative(arg);
    }

    /**
     * A null native result is still passed to comClearDefer when a cleaner is set; how null is
     * handled there is up to the cleaner.
     */
    public IClass getCoClass() {
        IClass o;
        o = getCoClassnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int setCoClass(IClass coClass) {
        COM arg;
        if (coClass != null) {
            if (coClass instanceof COM) {
                arg = (COM)coClass;
            } else {
                return 0;
            }
        } else arg = null;
        return setCoClassnative(arg);
    }

    public IIDLInterface getInterface() {
        IIDLInterface o;
        o = getInterfacenative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int setInterface(IIDLInterface iface) {
        COM arg;
        if (iface != null) {
            if (iface instanceof COM) {
                arg = (COM)iface;
            } else {
                return 0;
            }
        } else arg = null;
        return setInterfacenative(arg);
    }

    public String getDocument() {
        return getDocumentnative();
    }

    public int setDocument(String document) {
        return setDocumentnative(document);
    }

    /**
     * Starts null, so until setCOMCleaner is called no getter result is registered for deferred
     * cleanup.
     */
    public ICOMCleaner comCleaner;

    public int setCOMCleaner(ICOMCleaner comCleaner) {
        // Replaces any earlier cleaner without touching objects already registered with it, and
        // always reports 0.
        this.comCleaner = comCleaner;
        return 0;
    }
    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }
}
