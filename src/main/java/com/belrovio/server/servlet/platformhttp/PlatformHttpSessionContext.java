package com.belrovio.server.servlet.platformhttp;

import java.util.Hashtable;

import javax.servlet.http.HttpSessionContext;

/** The servlet session context object.
 * This is a dummy object: it finds no sessions and has no ids.
 */

public class PlatformHttpSessionContext implements HttpSessionContext
{
    public
        synchronized javax.servlet.http.HttpSession getSession(String s)
    {
        // Always null, whatever the id.
        return null;
    }

    public
        synchronized java.util.Enumeration getIds()
    {
        // An empty table is used only to supply an Enumeration with no elements.
        Hashtable h = new Hashtable();

        return (h.elements());
    }
}
