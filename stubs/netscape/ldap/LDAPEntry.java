/*
 * Stand-in for the console's LDAP entry (netscape.ldap, served by no registry): the attributes that
 * a read of the JDK's LDAP provider returned.
 */
package netscape.ldap;

import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

public class LDAPEntry {
    private Attributes _attrs;

    LDAPEntry(Attributes attrs) {
        _attrs = attrs;
    }

    /*
     *  The named attribute, or null when the entry holds none.
     */
    public LDAPAttribute getAttribute(String name) {
        Attribute attr = _attrs.get(name);
        return attr == null ? null : new LDAPAttribute(attr);
    }
}
