/*
 * Stand-in for the console's LDAP client connection (netscape.ldap, served by no registry): a small
 * replacement that hands on to the JDK's LDAP provider (JNDI, javax.naming.directory).
 */
package netscape.ldap;

import java.util.Hashtable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public class LDAPConnection {
    /* The JDK provider puts the server's result code in its message as "error code N". */
    private static final Pattern RESULT_CODE = Pattern.compile("error code (\\d+)");
    /* LDAP's result code "other", for a failure that carries no code from the server. */
    private static final int OTHER = 80;

    private DirContext _ctx;

    /*
     *  Opens an anonymous connection to the directory server at host:port.
     */
    public void connect(String host, int port) throws LDAPException {
        Hashtable env = new Hashtable();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, "ldap://" + host + ":" + port);
        try {
            _ctx = new InitialDirContext(env);
        } catch (NamingException e) {
            // An unreachable or refusing host has no result code in its message, so it ends as
            // OTHER (80), where the SDK gives CONNECT_ERROR (91).
            throw failed(e);
        }
    }

    /*
     *  Reads the named attributes of the entry dn; throws LDAPException with the server's result
     *  code when the read fails.
     */
    public LDAPEntry read(String dn, String[] attrs) throws LDAPException {
        try {
            // A composite name of one part hands the DN to the server as it is.
            return new LDAPEntry(_ctx.getAttributes(new CompositeName().add(dn), attrs));
        } catch (NamingException e) {
            throw failed(e);
        }
    }

    private static LDAPException failed(NamingException e) {
        Matcher m = RESULT_CODE.matcher(String.valueOf(e.getMessage()));
        return new LDAPException(e.toString(), m.find() ? Integer.parseInt(m.group(1)) : OTHER);
    }
}
