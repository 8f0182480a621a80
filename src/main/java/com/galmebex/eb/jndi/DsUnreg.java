/*
 * Command-line tool that removes the naming binding whose name is given as the first argument.
 * main checks that at least one argument is present and calls unregister. unregister loads the
 * same twelve components as DsReg, builds an InitialContext through the GDSInitContextFactory
 * class and unbinds the name, printing any error. Unlike DsReg, it makes no jdbc/ prefix check and
 * ignores extra arguments.
 */
package com.galmebex.eb.jndi;

import com.galmebex.IContext;
import com.galmebex.engine.Engine;
import com.galmebex.types.GUID;
import com.galmebex.util.Util;

import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class DsUnreg {
    /**
     * Creates a new engine with a null argument and loads twelve components by GUID into its
     * context; unregister calls it before creating the InitialContext.
     */
    private void loadNativeModules() {
        IContext ctx;

        // Create a dummy engine
        Engine enginePtr = new Engine(null); // dummy engine
        ctx = enginePtr.createEngineClassSpace().getContext();

        Util.loadComponent(ctx, new GUID("{7EE76A00-A999-11D1-A16F-006097594151}"));
        Util.loadComponent(ctx, new GUID("{91F29740-16E1-11CF-96C8-0020AFED9A65}"));
        Util.loadComponent(ctx, new GUID("{91F29620-16E1-11CF-96C8-0020AFED9A65}"));
        Util.loadComponent(ctx, new GUID("{ED049D80-B936-1548-E481-080020721767}"));
        Util.loadComponent(ctx, new GUID("{A84F0507-A912-11cf-AA6C-524153480000}"));
        Util.loadComponent(ctx, new GUID("{C70F2C00-ABEB-11d0-B4E5-00A024E006BE}"));
        Util.loadComponent(ctx, new GUID("{C70F2D00-ABEB-11d0-B4E5-00A024E006BE}"));
        Util.loadComponent(ctx, new GUID("{C70F1A00-ABEB-11d0-B4E5-00A024E006BE}"));
        Util.loadComponent(ctx, new GUID("{35069F7A-0A09-1406-8F1A-0800208055C0}"));
        Util.loadComponent(ctx, new GUID("{E7D37500-23BF-11d1-B6C2-0060082BEECF}"));
        Util.loadComponent(ctx, new GUID("{E7D37540-23BF-11d1-B6C2-0060082BEECF}"));
        Util.loadComponent(ctx, new GUID("{BE5CFDE0-CD9E-11D1-94AA-0060083A5082}"));
    }

    private void unregister(String strName) {
        Hashtable env = null;
        Context ctx = null;

        loadNativeModules();

        try {
            env = new Hashtable(2);
            // One environment entry selects the context factory class by name, and InitialContext
            // instantiates it.
            env.put(javax.naming.Context.INITIAL_CONTEXT_FACTORY, "com.galmebex.eb.jndi.GDSInitContextFactory");

            ctx = new javax.naming.InitialContext(env);
            try {
                // A NamingException here is printed and swallowed, so main still returns normally.
                ctx.unbind(strName);
            } catch (javax.naming.NamingException e) {
                System.err.println("Naming Exception: " + e);
                e.printStackTrace();
            }
        } catch (Exception ex) {
            System.err.println("Unable to initialize JNDI: " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Only args[0] is used; with no arguments the usage line is printed and the tool exits with
     * status 1.
     */
    public static void main(String[] args) {
        if (args.length < 1)
        {
            printUsage();
            System.exit(1);
        }

        DsUnreg dsr = new DsUnreg();

        dsr.unregister(args[0]);
    }

    public static void printUsage() {
        System.err.println("Usage: DsUnreg <dsName>");
    }
}
