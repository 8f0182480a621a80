/*
 * Answers caller-identity questions by holding a native context handle and passing it to two
 * native methods from the jx2principal library. The constructor keeps its argument only when it is
 * both an IContext and a COM. Otherwise the handle stays null, and the native calls still receive
 * it. getCallerIdentity wraps the caller name from native code, and isCallerInRole passes a
 * group's name to the native membership test.
 */
package com.galmebex.principal;

import com.galmebex.IContext;
import com.galmebex.IObject;
import com.galmebex.eb.NASIdentity;
import com.galmebex.types.COM;
import com.galmebex.util.Debug;
import com.belrovio.server.ICallerContext;

import java.security.Identity;

/**
 * ICallerContext
 */
public class CallerMgr implements ICallerContext {

    protected COM m_Context;

    public CallerMgr(IObject ctx) {
        if (ctx == null) {
            m_Context = null;
        }
        else if (ctx instanceof IContext && ctx instanceof COM) {
            m_Context = (COM)ctx;
        }
    }

    public void finalize() {
        try {
            super.finalize();
        } catch(Throwable t) {
            Debug.out(t.toString());
        }
    }

    /**
     * ICallerContext
     */
    public Identity getCallerIdentity() {
        // A null name from native code gives a null Identity rather than an identity with an empty
        // name.
        String clntName = getCallerNamenative(m_Context);
        Identity identity = null;

        if (clntName != null) {
            identity = new NASIdentity(clntName);
        }
        return identity;
    }

    /**
     * ICallerContext
     */
    public boolean isCallerInRole(Identity group) {
        String grpName;
        boolean inRole = false;

        // A null group answers false without calling native code.
        if (group != null) {
            grpName = group.getName();
            inRole = isCallerInGroupnative(m_Context, grpName);
        }
        return inRole;
    }

    public native String getCallerNamenative(COM ctx);
    public native boolean isCallerInGroupnative(COM ctx, String grpName);

    static {
        System.loadLibrary("jx2principal");
    }
}
