/*
 * Java wrapper over a native method specification. It covers parameter specs, name, decorations
 * and document text, plus links to a co-class, an owning IIDLInterfaceSpec and an IMethod. All
 * state sits behind jx2kidl natives reached through one-line wrappers. Setters pass COM instances
 * or null and return 0 for any other implementation. Getters that return objects register them
 * with comCleaner via comClearDefer if a cleaner is set.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IClass;
import com.galmebex.IDecorations;
import com.galmebex.IIDLInterfaceSpec;
import com.galmebex.IMethod;
import com.galmebex.IMethodSpec;
import com.galmebex.IParameterSpecList;
import com.galmebex.types.COM;

public class MethodSpec extends COM implements IMethodSpec , ICOMCleanerClient {

    static {
        // A failed load throws UnsatisfiedLinkError while MethodSpec initializes, so no instance
        // can be created without the library.
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    /**
     * Declared public, so callers can reach these directly and skip both the COM check and the
     * cleaner registration done by the wrappers below.
     */
    public native IParameterSpecList getParametersnative();
    public native int setParametersnative(COM parameterSpecs);
    public native String getNamenative();
    public native int setNamenative(String name);
    public native IDecorations getDecorationsnative();
    public native int setDecorationsnative(COM decorations);
    public native IClass getCoClassnative();
    public native int setCoClassnative(COM coClass);
    public native IIDLInterfaceSpec getInterfacenative();
    public native int setInterfacenative(COM iface);
    public native IMethod getMethodnative();
    public native int setMethodnative(COM method);
    public native String getDocumentnative();
    public native int setDocumentnative(String document);

    public IParameterSpecList getParameters() {
        IParameterSpecList o;
        o = getParametersnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int setParameters(IParameterSpecList parameterSpecs) {
        COM arg;
        if (parameterSpecs != null) {
            if (parameterSpecs instanceof COM) {
                arg = (COM)parameterSpecs;
            } else {
                // Returns 0 before any native call when the parameter list is not a COM instance.
                return 0;
            }
        } else arg = null;
        return setParametersnative(arg);
    }

    public String getName() {
        return getNamenative();
    }

    /**
     * Strings skip the COM check and go straight to native code.
     */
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
                return 0;
            }
        } else arg = null;
        return setDecorationsnative(arg);
    }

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

    /**
     * Returns the spec-level interface, unlike Method.getInterface, which returns an
     * IIDLInterface.
     */
    public IIDLInterfaceSpec getInterface() {
        IIDLInterfaceSpec o;
        o = getInterfacenative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int setInterface(IIDLInterfaceSpec iface) {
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

    public IMethod getMethod() {
        IMethod o;
        o = getMethodnative();
        // Registers the linked IMethod with this spec's cleaner, not with any cleaner the IMethod
        // holds itself.
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    /**
     * Null is forwarded, so native code receives a null COM reference rather than a rejection in
     * Java.
     */
    public int setMethod(IMethod method) {
        COM arg;
        if (method != null) {
            if (method instanceof COM) {
                arg = (COM)method;
            } else {
                return 0;
            }
        } else arg = null;
        return setMethodnative(arg);
    }

    public String getDocument() {
        return getDocumentnative();
    }

    public int setDocument(String document) {
        return setDocumentnative(document);
    }

    /**
     * Each MethodSpec has its own cleaner field, and getters register with whichever cleaner is
     * set at the moment of the call.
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
