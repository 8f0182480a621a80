/*
 * Java wrapper over a native method model. It covers the name, Java name, return type, Java return
 * type, parameter list and Java parameter list, plus exceptions, owning interface, class,
 * decorations and document text. Every accessor calls a jx2kidl native method. The name, return
 * type and parameter list have setters, but their Java counterparts do not, so those values come
 * only from the native getters. Object arguments must be COM instances or null, and object results
 * are registered with comCleaner through comClearDefer when a cleaner is set.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IClass;
import com.galmebex.IDecorations;
import com.galmebex.IIDLInterface;
import com.galmebex.IMethod;
import com.galmebex.IParameterList;
import com.galmebex.ITypeDecl;
import com.galmebex.ITypeDeclList;
import com.galmebex.types.COM;

public class Method extends COM implements IMethod , ICOMCleanerClient {

    static {
        // Repeating the load in every wrapper lets any of them be used first. A second
        // System.loadLibrary of the same name in the same class loader has no further effect.
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    public native String getNamenative();
    public native int setNamenative(String name);
    public native String getJavaNamenative();
    public native ITypeDecl getReturnTypenative();
    public native ITypeDecl getJavaReturnTypenative();
    public native int setReturnTypenative(COM returnType);
    public native IParameterList getParameterListnative();
    public native int setParameterListnative(COM parameterList);
    public native IParameterList getJavaParameterListnative();
    public native ITypeDeclList getExceptionListnative();
    public native int setExceptionListnative(COM exceptionList);
    public native IIDLInterface getInterfacenative();
    public native int setInterfacenative(COM iface);
    public native int setClassnative(COM cl_ass);
    public native IDecorations getDecorationsnative();
    public native int setDecorationsnative(COM decorations);
    public native String getDocumentnative();
    public native int setDocumentnative(String document);

    public String getName() {
        return getNamenative();
    }

    public int setName(String name) {
        return setNamenative(name);
    }

    /**
     * No Java setter exists for this value; it comes entirely from getJavaNamenative.
     */
    public String getJavaName() {
        return getJavaNamenative();
    }

    public ITypeDecl getReturnType() {
        ITypeDecl o;
        o = getReturnTypenative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public ITypeDecl getJavaReturnType() {
        ITypeDecl o;
        // A separate native call from getReturnType, and its result is registered with the cleaner
        // on its own.
        o = getJavaReturnTypenative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int setReturnType(ITypeDecl returnType) {
        COM arg;
        if (returnType != null) {
            if (returnType instanceof COM) {
                arg = (COM)returnType;
            } else {
                // An ITypeDecl that is not a COM instance gets 0 back, and no native call is made,
                // so the stored return type stays as native code holds it.
                return 0;
            }
        } else arg = null;
        return setReturnTypenative(arg);
    }

    public IParameterList getParameterList() {
        IParameterList o;
        o = getParameterListnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int setParameterList(IParameterList parameterList) {
        COM arg;
        if (parameterList != null) {
            if (parameterList instanceof COM) {
                arg = (COM)parameterList;
            } else {
                return 0;
            }
        } else arg = null;
        return setParameterListnative(arg);
    }

    public IParameterList getJavaParameterList() {
        IParameterList o;
        o = getJavaParameterListnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public ITypeDeclList getExceptionList() {
        ITypeDeclList o;
        o = getExceptionListnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int setExceptionList(ITypeDeclList exceptionList) {
        COM arg;
        if (exceptionList != null) {
            if (exceptionList instanceof COM) {
                arg = (COM)exceptionList;
            } else {
                return 0;
            }
        } else arg = null;
        return setExceptionListnative(arg);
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

    /**
     * The class link here is write-only. A no-argument getClass returning IClass could not be
     * declared anyway, since Object.getClass is final.
     */
    public int setClass(IClass cl_ass) {
        COM arg;
        if (cl_ass != null) {
            if (cl_ass instanceof COM) {
                arg = (COM)cl_ass;
            } else {
                return 0;
            }
        } else arg = null;
        return setClassnative(arg);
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

    public String getDocument() {
        return getDocumentnative();
    }

    /**
     * Strings bypass the COM check, so null or empty text reaches native code unchanged.
     */
    public int setDocument(String document) {
        return setDocumentnative(document);
    }

    /**
     * Public, mutable and read by every getter here. Setting it to null stops later results from
     * being registered.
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
