package com.belrovio.server.servlet.extension;

import javax.servlet.http.HttpSession;

public class DefaultHttpSession2 extends DefaultHttpSession implements HttpSession2
{
    /**
     * This is the actual session object that this class acts as a delegate of.
     */
    HttpSession2 m_baseSession2;

    public DefaultHttpSession2(HttpSession basesession) {
        super(basesession);
        // The cast throws ClassCastException unless the given session also implements
        // HttpSession2; a null session is accepted here.
        m_baseSession2 = (HttpSession2)basesession;
    }

    /**
     * Set the HttpSession2 of this session
     */
    public void setHttpSession2(HttpSession2 baseSession) {
        m_baseSession2 = baseSession;
        // The base HttpSession is updated only when the new object is also an HttpSession;
        // otherwise the old base session stays and the two references can point to different
        // sessions.
        if (baseSession instanceof HttpSession) {
            super.setHttpSession((HttpSession)baseSession);
        }
    }

    /**
     * Get the HttpSession2 of this session
     */
    public HttpSession2 getHttpSession2() {
        return m_baseSession2;
    }

    public void invalidate() {
        super.invalidate();
        // Unlike the parent, the typed methods below do not check for null, so after invalidate,
        // or when built with null, they throw NullPointerException.
        m_baseSession2 = null;
    }

    /**
     * Get session integer value associated with given key
     */
    public int getInt(String key) {
        return m_baseSession2.getInt(key);
    }

    /**
     * Get session value associated with the given key.
     */
    public String getString(String key) {
        // This delegates to the HttpSession2 typed store instead of the parent's toString lookup,
        // so it can differ from getValue for the same key.
        return m_baseSession2.getString(key);
    }

    /**
     * Get session value associated with the given key.
     */
    public byte[] getBytes(String key) {
        return m_baseSession2.getBytes(key);
    }

    /**
     * Store session int value associated with given key.
     */
    public void putInt(String key, int val) {
        m_baseSession2.putInt(key, val);
    }

    /**
     * Store session string value associated with given key.
     */
    public void putString(String key, String val) {
        m_baseSession2.putString(key, val);
    }

    /**
     * Store session bytes value associated with given key.
     */
    public void putBytes(String key, byte[] val) {
        m_baseSession2.putBytes(key, val);
    }

    /**
     * Login the given user.
     */
    public boolean loginSession(String id, String passwd) {
        return m_baseSession2.loginSession(id, passwd);
    }

    /**
     * Logout from the session.
     */
    public void logoutSession() {
        m_baseSession2.logoutSession();
    }

    /**
     * Determine whether the session is authorized for the given arguments.
     */
    public boolean isAuthorized(String resource, String action) {
        return m_baseSession2.isAuthorized(resource, action);
    }
}
