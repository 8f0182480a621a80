/*
 * Stand-in for the console's LDAP exception (netscape.ldap, served by no registry): a failed LDAP
 * operation and the result code the server gave for it.
 */
package netscape.ldap;

public class LDAPException extends Exception {
    /* LDAP protocol result codes (RFC 4511). */
    public static final int NO_SUCH_OBJECT = 32;
    public static final int INSUFFICIENT_ACCESS_RIGHTS = 50;

    private int _resultCode;

    public LDAPException(String message, int resultCode) {
        super(message);
        _resultCode = resultCode;
    }

    public int getLDAPResultCode() {
        return _resultCode;
    }
}
