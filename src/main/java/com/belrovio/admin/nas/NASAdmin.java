/*
 * Provides a console tree node that launches a server's administration script. initialize must run
 * first: it turns off server-status display and stores the ConsoleInfo that run later relies on.
 * run reads the current entry's serverroot attribute over LDAP, builds the script path under that
 * root's bin directory, adds ".bat" on Windows and starts it as a separate process. getIcon
 * returns a shared static image, and getServerStatus always reports the fixed code 4.
 */
package com.belrovio.admin.nas;

import com.belrovio.management.client.IPage;
import com.belrovio.management.client.IResourceObject;
import com.belrovio.management.client.console.ConsoleInfo;
import com.belrovio.management.client.topology.AbstractServerObject;
import com.belrovio.management.client.util.RemoteImage;
import javax.swing.Icon;

import java.io.File;
import java.io.IOException;
import java.util.Enumeration;

import netscape.ldap.LDAPConnection;
import netscape.ldap.LDAPEntry;
import netscape.ldap.LDAPException;

public class NASAdmin extends AbstractServerObject {
    
    static public Icon _icon =  new RemoteImage("images/Nas.gif");
    /**
     * Set only by initialize, so run called before initialize fails with a NullPointerException.
     */
    private ConsoleInfo _consoleInfo = null;

    public void initialize(ConsoleInfo info) {
	setShowServerStatus(false);
        super.initialize(info);
	_consoleInfo = info;
    }

    /*
     *  Get an icon representing this node in the RDM tree, if any.
     */
    public Icon getIcon() {
	return _icon;
    }
    
    /*
     *  Launch the server's administration tool.
     */
     public boolean run (IPage viewInstance, IResourceObject[] selection) {
	 // Read the server root of the current entry.

	 String dn = _consoleInfo.getCurrentDN();
	 String[] serverrootattr = {"serverroot"};
	 LDAPEntry entry = null;
	 LDAPConnection conn = _consoleInfo.getLDAPConnection();
	 try {
	     // Only the serverroot attribute is requested.
	     entry = conn.read(dn,serverrootattr);
	 } catch (LDAPException e) {
	     switch(e.getLDAPResultCode()) {
	     case LDAPException.INSUFFICIENT_ACCESS_RIGHTS:
		 System.out.println("You do not have the access rights to perform this operation.");
		 break;
	     case 9:
		 System.out.println("Entry served by another LDAP server.");
		 break;
	     case LDAPException.NO_SUCH_OBJECT:
		 System.out.println("The specified entry does not exist.");
		 break;
	     default:
		 System.out.println("Error number: " + e.getLDAPResultCode());
		 System.out.println("Could not read the specified entry.");
	     }
	 }
	 // Any LDAPException leaves entry null, so the method prints its message and returns without
	 // launching anything.
	 if (entry == null) {
	     return false;
	 }
	 Enumeration vals = entry.getAttribute("serverroot").getStringValues();
	 String serverrootvalue = "";
	 // If the attribute has several values, each one overwrites the last, so the last value
	 // enumerated is used.
	 while( vals.hasMoreElements() ) {
	     String val = ((String)vals.nextElement());
	     serverrootvalue = val;
	 }

	 // On Windows the tool is a ".bat" script.

	 String cmd = serverrootvalue + File.separator + "bin" + File.separator +
	   "ksvradmin";
	 // For example, a root of /opt/srv on Unix gives /opt/srv/bin/ksvradmin.
	 Runtime run = Runtime.getRuntime();
	 try {
	     // Any os.name value starting with "Windows" adds the script suffix.
	     if (System.getProperty("os.name").startsWith("Windows")) {
		 cmd += ".bat";
	     }
	     // A one-element array runs cmd as a single program path, so spaces in the server root are
	     // not split into separate arguments.
	     run.exec(new String[] { cmd });
	 } catch (IOException e) {
	     // A launch failure is only printed and is not reported to the caller.
	     System.out.println("Can't exec " + cmd);
	 }
	 // false is returned on every path, including a successful launch.
	 return false;
    }

    public void cloneFrom(String config) {
    }

    public int getServerStatus() {
        // The value is constant and does not depend on the server's real state.
        return 4;
    }
}
