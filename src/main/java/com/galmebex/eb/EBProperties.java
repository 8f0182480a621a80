/*
 * Holds a bean's deployment settings in a Properties table. They are read with the standard load
 * and written by save in a fixed, commented layout. save looks up every key through printHelp,
 * which writes "key=value" only when the key resolves and reports whether it did. Indexed groups
 * are walked from index 0 upward. A missing BeanType skips the layout and falls back to the plain
 * Properties output. The BeanType value decides whether the session keys or PrimaryKeyClassName
 * are written.
 */
package com.galmebex.eb;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.Properties;

/**
 * Used to define deployment properties of an EB.  The current
 * implementation uses the Properties class to contain properties
 * to ease reading from and rewriting deployment information
 * (simply use the load() and save() methods to respectively read
 * in and write out deployment data).
 */
public class EBProperties extends Properties {
    
    //
    // Public API
    //
    
    public EBProperties() {
        super();
    }
    
    /**
     * values becomes the defaults table. getProperty, and so printHelp, falls back to it for keys
     * not set here. The plain super.save fallback writes only keys set directly in this table.
     */
    public EBProperties(Properties values) {
        super(values);
    }


    //
    // Loads EB deployment data from an InputStream
    //
    public synchronized void load(InputStream in) throws IOException {
        // Standard Properties parsing. A key read from the stream replaces any entry of the same
        // name already in the table.
        super.load(in);
    }

    //
    // Prints "key=value" to the PrintWriter if the key has a value
    // in the property table; returns whether a value was found.
    //
    private boolean printHelp(String key, PrintWriter writer) {
        // The value comes from getProperty, so keys found only in the defaults table count too. An
        // empty string is non-null: it prints as "key=" and counts as found, which keeps the
        // indexed loops in save going.
        String pname, val;

        pname = key;
        val = getProperty(key);
        if (val != null)
            writer.println(pname + "=" + val);

        // Callers in save use this result to decide whether to move to the next index or stop a
        // group.
        if (val == null) {
            return false;
        } else
            return true;
    }


    //
    // Save EB deployment data to an OutputStream.
    //
    // We want a special form of save() which prints elements
    // in a specific order to make it more readable, and depending on
    // the value of BeanType.
    //
    public synchronized void save(OutputStream out, String comment) {

        // save holds this object's monitor for the whole write, so other synchronized calls on the
        // table wait until the output is complete.
        PrintWriter writer;
        boolean session;
        String pname, val;
        int ncd;        
        
        /* Easy day - just fall back to basic properties save() */
        val = getProperty("BeanType");
        // Without BeanType the custom layout is skipped, and the comment argument is used only on
        // this path.
        if (val == null) {
            super.save(out, comment);
            return;
        }

        // All layout output goes through this writer; out itself is never closed here, so the
        // caller still owns the stream.
        writer = new PrintWriter(out);

        session = false;
        val = getProperty("BeanType");
        // The match ignores case, so "session" or "Session" selects the session keys. Any other
        // non-null value, such as "ENTITY" or an unknown word, takes the PrimaryKeyClassName
        // branch.
        if (val.equalsIgnoreCase("SESSION")) 
            session = true;

        // Header comment lines are written whether or not the key under them exists; only the
        // "key=value" lines depend on presence.
        writer.println("# BeanType: {SESSION, ENTITY}");
        printHelp("BeanType", writer);
        printHelp("GUID", writer);
        writer.println("");

        writer.println("# BeanHomeName: Used to register the bean in JNDI.  The name");
        writer.println("# is always relative; the JNDI root prefix is specified elsewhere.");
        printHelp("BeanHomeName", writer);
        writer.println("");

        writer.println("# Specify classnames for implementation, remote and home interfaces");
        printHelp("EnterpriseBeanClassName", writer);
        printHelp("HomeInterfaceClassName", writer);
        printHelp("RemoteInterfaceClassName", writer);
        writer.println("");

        writer.println("# IsReentrant: {TRUE, FALSE}   " +
                                   "(ignored for session beans)");
        printHelp("IsReentrant", writer);
        writer.println("");

        writer.println("");
        writer.println("# PassivationTimeout: (specify value in seconds)");
        printHelp("PassivationTimeout", writer);
        writer.println("");

        // Exactly one of the two groups is written. A PrimaryKeyClassName set on a session bean is
        // left out of this output, and so are session keys set on a non-session bean.
        if (session == true) {
            writer.println("# SessionTimeout: (specify value in seconds)");
            printHelp("SessionTimeout", writer);
            writer.println("");
            writer.println("# IsThreadSafe: {TRUE, FALSE}  " +
                           "(allow session beans to be invoked concurrently)");
            printHelp("IsThreadSafe", writer);
            writer.println("");
            writer.println("# StateManagementType: {STATEFUL_SESSION, STATELESS_SESSION}");
            printHelp("StateManagementType", writer);
        } else {
            writer.println("# PrimaryKeyClassName: " +
                           "(specify name of class for primary key generation)");
            printHelp("PrimaryKeyClassName", writer);
        }

        writer.println("");
        writer.println("# The MethodName must always be specified, and should be the");
        writer.println("# special string \"DEFAULT\" to indicate that the control");
        writer.println("# descriptor changes apply to all methods.");
        writer.println("# ");
        writer.println("# Multiple control descriptors can be specified by");
        writer.println("# increasing the index, i.e. ");
        writer.println("#    ControlDescriptor.1.MethodName=foobar");
        writer.println("# Indicies cannot be skipped.  The method name must be a");
        writer.println("# valid mangled name as expressed in the list of methods below");
        writer.println("#");
        writer.println("# IsolationLevel");
        writer.println("# { TRANSACTION_READ_COMMITTED, TRANSACTION_READ_UNCOMMITTED,");
        writer.println("#   TRANSACTION_REPEATABLE_READ, TRANSACTION_SERIALIZABLE }");
        writer.println("#");
        writer.println("# RunAsMode");
        writer.println("# { CLIENT_IDENTITY, SPECIFIED_IDENTITY, SYSTEM_IDENTITY }");
        writer.println("#");
        writer.println("# TransactionAttribute");
        writer.println("# { TX_BEAN_MANAGED, TX_MANDATORY, TX_NOT_SUPPORTED, TX_REQUIRED,");
        writer.println("#   TX_REQUIRES_NEW, TX_SUPPORTS }");
        writer.println("#");
        // Descriptors are written from index 0 upward and stop at the first index with no
        // MethodName, so any entry after a gap is never written. The other keys of an index are
        // printed only if present.
        ncd = 0;        
        while (true) {
            if (printHelp("ControlDescriptor" + "." + ncd + "." + "MethodName", writer)) {
                printHelp("ControlDescriptor" + "." + ncd + "." + "IsolationLevel", writer);
                printHelp("ControlDescriptor" + "." + ncd + "." + "RunAsMode", writer);
                printHelp("ControlDescriptor" + "." + ncd + "." + "RunAsIdentity", writer);
                printHelp("ControlDescriptor" + "." + ncd + "." + "TransactionAttribute", writer);
                printHelp("ControlDescriptor" + "." + ncd + "." +"AlwaysPassByValue", writer);
            } else 
                break;
            
            ncd++;
        }
        writer.println("");
        
        writer.println("# ACL Properties");
        writer.println("# The MethodName must always be specified, and should be the");
        writer.println("# special string \"DEFAULT\" to indicate that the ACL");
        writer.println("# applies to all methods that are not explicitly defined.");
        writer.println("#");
        writer.println("# Multiple ACLs can be specified by");
        writer.println("# increasing the index, i.e. AccessControlEntry.1.MethodName=foobar");
        writer.println("# Indicies cannot be skipped.  The method name must be the mangled name.");
        writer.println("#");
        writer.println("# For each method, any number of users or roles names may be defined.");
        writer.println("# Again, multiple entried are created by increasing the acl entry index.");
        writer.println("# i.e. AccessControlEntry.1.Identity.2=jdoe");
        writer.println("# Indicies cannot be skipped.");
        writer.println("#");
        writer.println("");
        ncd = 0;        
        while (true) {
            pname = "AccessControlEntry" + "." + ncd + "." + "MethodName";
            // An entry is only walked if its MethodName exists. For example, entry 0 with
            // MethodName, Identity.0 and Identity.1 set, but no Identity.2, writes three lines and
            // then checks entry 1.
            if (printHelp(pname, writer)) {
                int ne;
                ne = 0;
                // Identities are numbered per entry starting at 0. The inner loop stops at the
                // first missing identity index, independently of the outer entry index.
                while (true) {
                    pname = "AccessControlEntry" + "." + ncd + "." + 
                        "Identity" + "." + ne;
                    if (printHelp(pname, writer)) {
                        ne++;
                        continue;
                    } else {
                        break;
                    }
                }
            } else {
                break;
            }
            ncd++;
        }
        writer.println("");

        writer.println("# Any number of Environment Properties (including none) may be defined ");
        writer.println("# by the deployer or bean developer.");
        writer.println("# ");
        writer.println("# Multiple Environment Properties can be specified by");
        writer.println("# increasing the index, i.e. Environment.1.Key=foobar");
        writer.println("# A Key and a Value must be defined for each index.");
        writer.println("# Indicies cannot be skipped.");
        writer.println("# ");
        ncd = 0;
        while (true) {
            pname = "Environment" + "." + ncd + "." + "Key";
            // Only the Key decides whether an index exists. A Value is printed when present, but
            // its absence does not end the loop. For example, Key 0 and 1 with only Value 0 writes
            // three lines.
            if (printHelp(pname, writer)) {
                printHelp("Environment" + "." + ncd + "." + "Value", writer);
            } else {
                break;
            }
            ncd++;
        }
        writer.println("");

        writer.println("# Available methods.  The mangled name is used to name methods internally;");
        writer.println("# the java name is used for tool display purposes.");
        ncd = 0;
        // Mangled names and Java names are written as two separate runs, each stopping at its own
        // first gap. With MangledName 0..2 and JavaName 0..1, three mangled lines come first, then
        // two Java lines.
        while (true) {
            if (printHelp("MethodName" + "." + ncd + "." + "MangledName", writer)) {}
            else 
                break;
            ncd++;
        }
        writer.println("");
        ncd = 0;
        while (true) {
            if (printHelp("MethodName" + "." + ncd + "." + "JavaName", writer)) {}
            else 
                break;
            ncd++;
        }
        // PrintWriter buffers its output, so without this flush the text could stay in the buffer
        // while out remains open.
        writer.flush();
    }
}
