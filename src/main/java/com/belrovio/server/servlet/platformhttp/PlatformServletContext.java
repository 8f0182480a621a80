package com.belrovio.server.servlet.platformhttp;

import com.galmebex.IContext;
import com.galmebex.dlm.GXContext;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;
import com.belrovio.server.ICallerContext;
import com.belrovio.server.IServerContext;
import com.belrovio.server.servlet.misc.QuickCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.Identity;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;

/**
 * A Servlet programming interface with IServerContext,
 * defines a Servlets view of the server it works inside.
 */

public class PlatformServletContext extends URLConnection implements javax.servlet.ServletContext, IServerContext
{

    public PlatformServletContext(String serverInfo, String docRoot, IContext ctx)
    {
        // Extends URLConnection with no URL only so it can reuse guessContentTypeFromName for MIME
        // types; connect has nothing to do.
        super(null);
        this.serverInfo = serverInfo;
        this.docRoot = docRoot;
        this.context = ctx;
    }

    /** The path to the document root **/
    private String docRoot;

    /**Server's context**/
    private IContext context;

    private ICallerContext callerctx;

    /** A string containing the name and version of the servlet engine. */
    private String serverInfo;

    /** The attributes of the ServletContext **/
    private QuickCache attributes = new QuickCache();

    /**
     * Nothing to connect.
     */
    public void connect()
    {
    }

    /**
     * No servlets are exposed; always returns null.
     */
    public javax.servlet.Servlet getServlet (String name) throws javax.servlet.ServletException
    {
        return null;
    }

    /** Returns an empty enumeration of servlets.
     */
    public java.util.Enumeration getServlets()
    {
        java.util.Hashtable retv = new java.util.Hashtable();
        return retv.elements();
    }

    /** Returns an empty enumeration of servlet names.
     */
    public java.util.Enumeration getServletNames()
    {
        java.util.Hashtable retv = new java.util.Hashtable();
        return retv.elements();
    }

    /** Writes an event to the log file for the servlet. */
    public void log (String event)
    {
        GXContext.Log(context, 1, -1, "--------------------------------------");
        GXContext.Log(context, 1, -1, event);
        GXContext.Log(context, 1, -1, "--------------------------------------");
    }

    /** Write an exception and an event to the log file for the servlet. */
    public void log (java.lang.Exception e, String event)
    {
        GXContext.Log(context, 1, -1, "--------------------------------------");
        GXContext.Log(context, 1, -1, event);
        GXContext.Log(context, 1, -1, "--------------------------------------");
        InterUtil.logException(context, e);
    }

    /** Write an event and a stack trace to the log file for the servlet. */
    public void log (String event, Throwable e)
    {
        GXContext.Log(context, 1, -1, "--------------------------------------");
        GXContext.Log(context, 1, -1, event);
        GXContext.Log(context, 1, -1, "--------------------------------------");
        InterUtil.logException(context, e);
    }

    public String getRealPath(String path)
    {
        // Adds a leading slash, then converts separators; e.g. "a/b" with docRoot "/doc" gives
        // "/doc/a/b" on Unix.
        if (!path.startsWith("/"))
            path = new StringBuffer (String.valueOf ('/')).append (path).toString();

        String p = path.replace('/', File.separatorChar);
        // A null docRoot produces a path that starts with "null".
        return new StringBuffer (String.valueOf(docRoot)).append(p).toString();
    }

    /** Gets the MIME type of the specified file, or null if the MIME
      type is not known.
      */
    public String getMimeType(String name)
    {
        return guessContentTypeFromName(name);
    }

    /**
     * Get the name and version of the servlet engine
     */
    public String getServerInfo()
    {
        return serverInfo;
    }

    public java.lang.Object getAttribute(String key)
    {
        return attributes.get(key);
    }

    /**
     * The writers are synchronized on this context, but the readers are not.
     */
    public synchronized void setAttribute(String key, java.lang.Object value)
    {
        attributes.put(key, value);
    }

    public synchronized void removeAttribute(String key)
    {
        attributes.remove(key);
    }

    public java.util.Enumeration getAttributeNames()
    {
        return attributes.keys();
    }

    public int getMajorVersion()
    {
        return 4;
    }

    public int getMinorVersion()
    {
        return 0;
    }

    public ServletContext getContext(String uriPath)
    {
        return null;
    }

    public URL getResource(String path)
    {
                 // The URL is built from the document root with forward slashes, prefixed by
                 // "file:" and one slash, and a leading slash is added to the path when missing.
                 String p = docRoot.replace(File.separatorChar, '/');
                 if (!path.startsWith("/"))
                    path = new StringBuffer (String.valueOf ('/')).append (path).toString();
                 String u = new StringBuffer (p.startsWith("/") ? "file:" : "file:/").append(p).append(path).toString();
                 try
                 {
                         return new URL(u);
                 }
                 catch (MalformedURLException e)
                 {
                         InterUtil.logException(null, e, "servlet", "bad_url", 4, 1, new Object[] {u});
                 }
                 return null;
    }

    public InputStream getResourceAsStream(String path)
    {
         URL url = getResource(path);
         try
         {
                 // When getResource returns null, this throws NullPointerException, because only
                 // IOException is caught.
                 return url.openStream();
         }
         catch (IOException e)
         {
                 InterUtil.logException(null, e, "servlet", "IO_exception", 4, 1, null);
         }
         return null;
     }

     public RequestDispatcher getRequestDispatcher(String uri)
     {
         return new PlatformRequestDispatcher( uri );
     }

     /**
      * A servlet's name is also its path in the default application, so the
      * dispatcher calls the servlet by that path.
      */
     public RequestDispatcher getNamedDispatcher(String name)
     {
         return new PlatformRequestDispatcher( name );
     }

     /**
      * The context holds no init parameters; always returns null.
      */
     public String getInitParameter(String name)
     {
         return null;
     }

     /** Returns an empty enumeration of init parameter names.
      */
     public java.util.Enumeration getInitParameterNames()
     {
         return new java.util.Hashtable().elements();
     }

     /**
      * Get the IContext associated with this context.
      */
     public IContext getContext()
     {
         return context;
     }

     /**
      * Get the ICallerContext associated with this context object. If the
      * context does not support this interface, null is returned.
      */
     public ICallerContext getCallerContext()
     {
         if(context == null)
             return null;
         // The caller context is looked up once and then cached; a null lookup result is looked up
         // again on the next call.
         if(callerctx == null)
             callerctx = (ICallerContext) Util.dictionaryGet((com.galmebex.types.COM) context, "com.belrovio.server.ICallerContext");
         return callerctx;
     }
     
     /**
      * Create the specified identity
      */
     public Identity createIdentityByString(String name)
     {
         return new com.galmebex.eb.NASIdentity(name);
     }

}
