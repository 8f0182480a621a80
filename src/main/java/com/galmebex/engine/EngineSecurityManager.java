/*
 * Installs a SecurityManager whose overrides never call super and never throw, so every check they
 * cover passes. File, network, exec, link, thread, package and class-loader checks write a line
 * through Debug.out, while property, factory, multicast, print, clipboard, member and security
 * checks do nothing. Checks that are not overridden here keep the inherited behaviour.
 */
package com.galmebex.engine;

import com.galmebex.util.Debug;

import java.io.FileDescriptor;
import java.net.InetAddress;

/**
    Permissive security manager: every check is allowed, and some of them
    are only logged for debugging.
*/
public class EngineSecurityManager
    extends SecurityManager
{
    public EngineSecurityManager(){}


    public void checkCreateClassLoader()
    {
        Debug.out("ESM checkCCL");
    }


    public void checkExec(String dCmd)
    {
        Debug.out("ESM checkExec " + dCmd);
    }


    public void checkLink(String s)
    {
        Debug.out("ESM checkLink " + s);
    }

    /**
     * Calling toString on the argument means a null thread, or a null group in the next method,
     * raises NullPointerException instead of passing.
     */
    public void checkAccess(Thread t)
    {
        Debug.out("ESM checkThreadAccess " + t.toString());
    }


    public void checkAccess(ThreadGroup g)
    {
        Debug.out("ESM checkThreadAccessGroup " + g.toString());
    }


    public void checkPackageAccess(String pkg)
    {
        Debug.out("ESM checkPackageAccess " + pkg);
    }


    public void checkPackageDefinition(String pkg)
    {
        Debug.out("ESM checkPackageDefinition " + pkg);
    }


    public void checkRead(String file)
    {
        Debug.out("ESM checkFileRead " + file);
    }


    public void checkRead(String file, Object ctxt)
    {
        Debug.out("ESM checkFileRead " + file);
    }


    public void checkRead(FileDescriptor flds)
    {
        Debug.out("ESM checkFileRead " + flds.toString());
    }


    public void checkWrite(String file)
    {
        Debug.out("ESM checkFileWrite " + file);
    }


    public void checkWrite(FileDescriptor flds)
    {
        Debug.out("ESM checkFileWrite " + flds.toString());
    }


    public void checkDelete(String file)
    {
        Debug.out("ESM checkFileDelete " + file);
    }


    /**
     * Only the address is logged, not the port.
     */
    public void checkConnect(String ipaddr, int port)
    {
        Debug.out("ESM checkNetConnect " + ipaddr);
    }


    public void checkConnect(String ipaddr, int port, Object ctxt)
    {
        Debug.out("ESM checkNetConnect " + ipaddr);
    }


    /**
     * The port is not written to the log.
     */
    public void checkListen(int port)
    {
        Debug.out("ESM checkNetListen");
    }


    public void checkAccept(String ipaddr, int port)
    {
        Debug.out("ESM checkNetAccept " + ipaddr);
    }


    /**
     * From here on the overrides are empty: they return silently and log nothing.
     */
    public void checkPropertiesAccess()
    {}

    public void checkPropertyAccess(String s)
    {}

    public void checkPropertyAccess(String s, String s1)
    {}

    public void checkSetFactory()
    {}

    public void checkMulticast(InetAddress inetaddress)
    {}

    public void checkMulticast(InetAddress inetaddress, byte byte0)
    {}

    public void checkPrintJobAccess()
    {}

    public void checkSystemClipboardAccess()
    {}

    public void checkMemberAccess(Class clazz, int i)
    {}

    public void checkSecurityAccess(String access)
    {}

} // end of EngineSecurityManager
