/*
 * Command-line tool that binds a JDBC data source's properties, read from a properties file, into
 * a naming context under a jdbc/ name, or removes such a binding. main parses the name, the file
 * and the option flags, then calls register or unregister. Both of those first call
 * loadNativeModules and then build an InitialContext through the GDSInitContextFactory class named
 * in the environment. Before binding, register can replace the PassWord property with the output
 * of cryptPassword, which runs an external program and reads one line from it. Failures are
 * printed rather than thrown.
 */
package com.galmebex.eb.jndi;

import com.galmebex.IContext;
import com.galmebex.engine.Engine;
import com.galmebex.types.GUID;
import com.galmebex.util.Util;
import com.belrovio.server.jdbc.DataSourceImpl;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NamingException;

public 	class DsReg {
    /**
     * Builds a new engine with a null argument and loads twelve components by GUID into its
     * context, afresh on every call; register and unregister each call it before creating their
     * InitialContext.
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

    /**
     * Binds props under strName. When pCrypted is false, the PassWord entry is first replaced with
     * its encrypted form. A missing PassWord entry is left missing. Errors are printed and never
     * thrown to the caller.
     */
    private void register(String strName, Properties props, boolean bforce, boolean pCrypted) {
        Hashtable env = null;
        Context ctx = null;

        loadNativeModules();

        try {
            // The environment holds one entry, Context.INITIAL_CONTEXT_FACTORY, by which
            // InitialContext picks the factory class that supplies the actual context.
            env = new Hashtable(2);
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.galmebex.eb.jndi.GDSInitContextFactory");

            ctx = new InitialContext(env);
            // The PassWord value is rewritten in the caller's props object itself, so the
            // properties that get bound carry the encrypted form.
            if (!pCrypted && props.get("PassWord") != null) {
                String originalPass = (String) props.get("PassWord");
                // Encrypt password only if it is not empty
                if (originalPass.compareTo("") != 0) {
                    String cryptedPass = cryptPassword(originalPass);
                    props.put("PassWord", cryptedPass);
                } else
                    props.put("PassWord", "");
            }

            try {
                ctx.bind(strName, props);
            } catch (javax.naming.NameAlreadyBoundException e) {
                // With -force the old binding is removed and props bound again; a NamingException
                // from this unbind or bind is not caught by the sibling catch below and ends up in
                // the outer catch.
                if (bforce) {
                    ctx.unbind(strName);
                    ctx.bind(strName, props);
                } else {
                    System.err.println("DataSource \"" + strName + "\" already registered : use -force");
                    try {
                        // Nothing is rebound on this path; only a failure to look up the existing
                        // entry is reported.
                        DataSourceImpl ds = (DataSourceImpl) ctx.lookup(strName);
                    } catch (NamingException f) {
                        System.err.println("Cannot get details of current datasource");
                        f.printStackTrace();
                    }
                }
            } catch (NamingException e) {
                System.err.println("Naming Exception: " + e);
                e.printStackTrace();
            }
        } catch (Exception ex) {
            System.err.println("Unable to initialize JNDI: " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Removes the binding for strName through the same factory; a NamingException from unbind is
     * printed and not thrown.
     */
    private void unregister(String strName) {
        Hashtable env = null;
        Context ctx = null;

        loadNativeModules();

        try {
            env = new Hashtable(2);
            env.put(Context.INITIAL_CONTEXT_FACTORY, "com.galmebex.eb.jndi.GDSInitContextFactory");

            ctx = new InitialContext(env);
            try {
                ctx.unbind(strName);
            } catch (NamingException e) {
                System.err.println("Naming Exception: " + e);
                e.printStackTrace();
            }
        } catch (Exception ex) {
            System.err.println("Unable to initialize JNDI: " + ex);
            ex.printStackTrace();
        }
    }

    /**
     * Expects the data source name first and the properties file second; it exits with status 1
     * for fewer than two arguments, for a name without the jdbc/ prefix, or for an unreadable
     * file.
     */
    public static void main(String[] args) {
        boolean bforce = false;
        boolean bclear = false;
        boolean pCrypted = false;

        int i;
        int argc = args.length;

        if (args.length < 2) {
            printUsage();
            System.exit(1);
        }
        // Check for options
        for (i = argc; i > 1; --i) {
            if (args[i - 1].equalsIgnoreCase("-force"))
                bforce = true;
            // Also accept -remove instead of -clear
            if (args[i - 1].equalsIgnoreCase("-clear") || args[i - 1].equalsIgnoreCase("-remove"))
                bclear = true;
            if (args[i - 1].equalsIgnoreCase("-pwcrypted"))
                pCrypted = true;
        }

        String strName = args[0];

        DsReg dsr = new DsReg();

        // The prefix check runs after option parsing and applies to both registration and removal.
        if (!strName.startsWith("jdbc/")) {
            System.err.println("DataSource name should start with 'jdbc/'");
            System.exit(1);
        }

        // -clear or -remove wins over the other flags: no file is read and only unregister runs.
        if (bclear == false) {
            Properties props = new Properties();
            // An unreadable file is reported and the tool exits with status 1. The
            // stream is never closed.
            try {
                InputStream istr = new FileInputStream(args[1]);
                props.load(istr);
            } catch (IOException e) {
                System.err.println("Exception " + e);
                System.exit(1);
            }

            dsr.register(strName, props, bforce, pCrypted);
        } else
            dsr.unregister(strName);
    }

    /**
     * Prints both usage forms to standard error; it does not exit, so main exits after calling it.
     */
    public static void printUsage() {
        System.err.println("Usage: DsReg <dsName> <ds properties> <-force> <-pwcrypted>");
        System.err.println("Usage: DsReg <dsName> <-remove>");
    }

    /**
     * Returns null for null, empty for empty, and otherwise the first line the external program
     * writes to standard output when run with the password as its only argument. That line is
     * returned even when the program exits non-zero, and null is returned if the program writes
     * nothing or cannot be started.
     */
    public static String cryptPassword(String originalPass) {
        String cryptedPass = null;
        String progName = "kencrypt2";
        // Five fixed slots, one per variable read below; a slot keeps its DummyN=TestData
        // placeholder when its value is not found, so on non-Windows systems the child always gets
        // exactly five entries.
        String[] envp = new String[5];
        envp[0] = "Dummy0=TestData";
        envp[1] = "Dummy1=TestData";
        envp[2] = "Dummy2=TestData";
        envp[3] = "Dummy3=TestData";
        envp[4] = "Dummy4=TestData";

        if (originalPass == null)
            return null;

        if (originalPass.compareTo("") == 0) {
            // Just return an empty password
            cryptedPass = "";
            return cryptedPass;
        }

        // These are Java system properties, not process environment variables, so each is null
        // unless set, for example with -DPATH=...; with only PATH set, envp becomes Dummy0 to
        // Dummy2, then PATH=... at index 3, then Dummy4.
        String pathvar_ld = System.getProperty("LD_LIBRARY_PATH");
        String pathvar_gxr = System.getProperty("GX_ROOTDIR");
        String pathvar_gxb = System.getProperty("GX_BASEDIR");
        String pathvar_path = System.getProperty("PATH");
        String pathvar_Path = System.getProperty("Path");
        if (pathvar_ld != null)
            envp[0] = "LD_LIBRARY_PATH=" + pathvar_ld;
        if (pathvar_gxr != null)
            envp[1] = "GX_ROOTDIR=" + pathvar_gxr;
        if (pathvar_gxb != null)
            envp[2] = "GX_BASEDIR=" + pathvar_gxb;
        if (pathvar_path != null)
            envp[3] = "PATH=" + pathvar_path;
        if (pathvar_Path != null)
            envp[4] = "Path=" + pathvar_Path;

        try {
            // Password is passed as a single argument
            String[] cmdarr = { progName, originalPass };
            Runtime rt = Runtime.getRuntime();

            Process proc = null;

            // The check matches any OS name starting with "Windows". On any other OS the
            // five-entry environment is passed.
            if (System.getProperty("os.name").startsWith("Windows"))
                // Under Windows no environment is passed
                proc = rt.exec(cmdarr);
            else
                proc = rt.exec(cmdarr, envp);

            InputStream stdOutput = proc.getInputStream();

            BufferedInputStream bistream = new BufferedInputStream(stdOutput);
            DataInputStream distream = new DataInputStream(bistream);

            try {
                // readLine returns at most one line without its terminator, or null if the program
                // writes nothing; the stream is closed before waiting for the process.
                cryptedPass = distream.readLine();
                distream.close();

                // The wait happens only after the output has been read; a non-zero exit is
                // printed, but cryptedPass keeps whatever was read.
                int exitVal = proc.waitFor();

                if (exitVal != 0)
                    System.err.println(progName + "returned non zero value: " + proc.exitValue());
            } catch (Exception e) {
                // Do nothing
            }
        } catch (Exception e) {
            // A failure to start the program lands here and is printed to standard output, leaving
            // cryptedPass null.
            System.out.println("Error in invoking crypting password " + e);
        }
        return cryptedPass;
    }
}
