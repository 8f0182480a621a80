package com.belrovio.server.nas.tools.beanedit;

import com.galmebex.eb.EBMethod;

/**
 * How the editor names a bean method in its tables and lists.
 */
public class MethodUtils {

    /**
     * The method's interface, name and parameter types, taken from its Java name: for
     * "public abstract void bank.Account.deposit(int) throws java.rmi.RemoteException" this is
     * "Account.deposit(int)". The tables sort their rows by it. A method without a Java name
     * shows its mangled name.
     */
    public static String getDisplayString(EBMethod method) {
        String javaName = method.getJavaName();
        if (javaName == null)
            return method.getMangledName();
        int open = javaName.indexOf('(');
        if (open < 0)
            return javaName;
        int close = javaName.indexOf(')', open);
        // The name starts after the last space before '('. With no space, lastIndexOf gives -1, so
        // it starts at 0.
        String name = javaName.substring(javaName.lastIndexOf(' ', open) + 1, open);
        // keep the last two parts of the qualified name, the interface and the method
        int dot = name.lastIndexOf('.');
        if (dot > 0)
            name = name.substring(name.lastIndexOf('.', dot - 1) + 1);
        // Without a ')', everything from '(' to the end is kept.
        return name + javaName.substring(open, (close < 0) ? javaName.length() : close + 1);
    }
}
