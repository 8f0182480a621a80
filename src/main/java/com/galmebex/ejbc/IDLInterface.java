/*
 * Java face of a native IDL interface object, with jx2kidl holding its access value, supers,
 * methods and decorations. Each public method calls the matching native method. An object argument
 * reaches native code only as a COM instance or as null; any other implementation gets 0 back in
 * Java. Object results go to comClearDefer on comCleaner whenever a cleaner is set. This class
 * does not declare comCleaner itself, so it comes from Type or a class above it.
 */
package com.galmebex.ejbc;

import com.galmebex.IClass;
import com.galmebex.IDecorations;
import com.galmebex.IIDLInterface;
import com.galmebex.IIDLInterfaceList;
import com.galmebex.IMethod;
import com.galmebex.IMethodList;
import com.galmebex.IStringList;
import com.galmebex.types.COM;

public class IDLInterface extends Type implements IIDLInterface {

    static {
        // Runs once, when the class is initialized. If jx2kidl cannot be found on the library
        // path, initialization fails with UnsatisfiedLinkError before any method here can run.
        System.loadLibrary("jx2kidl");
    }

    public void finalize() {
        super.finalize();
    }

    /**
     * JNI binds each of these by package, class and method name. Renaming a method, the class or
     * the package breaks the link at that method's first call.
     */
    public native int getAccessnative();
    public native int setAccessnative(int access);
    public native IStringList getSuperNamesnative();
    public native int setSuperNamesnative(COM superNames);
    public native int setEJBnative(COM ejb);
    public native int getNumberOfInheritedMethodsnative();
    public native int setSiblingEJBnative(COM ejb);
    public native IIDLInterfaceList getSupersnative();
    public native int addSupernative(COM _super);
    public native IMethodList getMethodsnative();
    public native int addMethodnative(COM method);
    public native int addFlatMethodnative(COM method);
    public native IDecorations getDecorationsnative();
    public native int resolveSupersnative();

    public int getAccess() {
        return getAccessnative();
    }

    public int setAccess(int access) {
        return setAccessnative(access);
    }

    public IStringList getSuperNames() {
        IStringList o;
        o = getSuperNamesnative();
        // With no cleaner set, the returned list is not registered anywhere and goes back to the
        // caller as is.
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int setSuperNames(IStringList superNames) {
        COM arg;
        if (superNames != null) {
            // Only a COM instance can be handed to native code. Null is forwarded as null, while
            // any other IStringList implementation returns 0 here with no native call.
            if (superNames instanceof COM) {
                arg = (COM)superNames;
            } else {
                return 0;
            }
        } else arg = null;
        return setSuperNamesnative(arg);
    }

    public int setEJB(IClass v) {
        COM arg;
        if (v != null) {
            if (v instanceof COM) {
                arg = (COM)v;
            } else {
                return 0;
            }
        } else arg = null;
        return setEJBnative(arg);
    }

    public int getNumberOfInheritedMethods() {
        return getNumberOfInheritedMethodsnative();
    }

    public int setSiblingEJB(IIDLInterface v) {
        COM arg;
        if (v != null) {
            if (v instanceof COM) {
                arg = (COM)v;
            } else {
                return 0;
            }
        } else arg = null;
        return setSiblingEJBnative(arg);
    }

    public IIDLInterfaceList getSupers() {
        IIDLInterfaceList o;
        o = getSupersnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int addSuper(IIDLInterface v) {
        COM arg;
        if (v != null) {
            if (v instanceof COM) {
                arg = (COM)v;
            } else {
                return 0;
            }
        } else arg = null;
        return addSupernative(arg);
    }

    public IMethodList getMethods() {
        IMethodList o;
        o = getMethodsnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int addMethod(IMethod v) {
        COM arg;
        if (v != null) {
            if (v instanceof COM) {
                arg = (COM)v;
            } else {
                return 0;
            }
        } else arg = null;
        return addMethodnative(arg);
    }

    public int addFlatMethod(IMethod v) {
        COM arg;
        if (v != null) {
            if (v instanceof COM) {
                arg = (COM)v;
            } else {
                return 0;
            }
        } else arg = null;
        return addFlatMethodnative(arg);
    }

    public IDecorations getDecorations() {
        IDecorations o;
        o = getDecorationsnative();
        if (comCleaner != null) {
            comCleaner.comClearDefer(o);
        }
        return o;
    }

    public int resolveSupers() {
        return resolveSupersnative();
    }
}
