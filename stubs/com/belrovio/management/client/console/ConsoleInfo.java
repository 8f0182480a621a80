/*
 * Stand-in for the administration console's session information (the console is the host program
 * and is not rebuilt): the directory connection and the DN of the selected entry, as the host
 * hands them to a plug-in.
 */
package com.belrovio.management.client.console;

import netscape.ldap.LDAPConnection;

public class ConsoleInfo {
    private LDAPConnection _ldc;
    private String _dn;

    /*
     *  ldc is an already connected directory connection; dn is the selected entry.
     */
    public ConsoleInfo(LDAPConnection ldc, String dn) {
        _ldc = ldc;
        _dn = dn;
    }

    public String getCurrentDN() {
        return _dn;
    }

    public LDAPConnection getLDAPConnection() {
        return _ldc;
    }
}
