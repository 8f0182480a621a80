/*
 * Stand-in for the console's LDAP attribute (netscape.ldap, served by no registry): the values of
 * one attribute read through the JDK's LDAP provider.
 */
package netscape.ldap;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.Vector;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;

public class LDAPAttribute {
    private Vector _values = new Vector();

    LDAPAttribute(Attribute attr) {
        try {
            for (NamingEnumeration e = attr.getAll(); e.hasMore(); ) {
                Object v = e.next();
                _values.addElement(v instanceof byte[]
                    ? new String((byte[]) v, StandardCharsets.UTF_8) : v.toString());
            }
        } catch (NamingException e) {
            throw new IllegalStateException(e.toString());
        }
    }

    /*
     *  The attribute's values, each as a String.
     */
    public Enumeration getStringValues() {
        return _values.elements();
    }
}
