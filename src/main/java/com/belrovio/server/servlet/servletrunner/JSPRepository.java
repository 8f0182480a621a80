/*
 * Loads JSP-generated servlets. It turns the slash path into a class name, loads the class through
 * the repository's ServletLoader, then creates and initialises one instance with a config for the
 * app's context. A SingleThreadModel servlet is wrapped in a pooled SingleThreadServletInfo; any
 * other servlet gets a plain ServletInfo.
 */
package com.belrovio.server.servlet.servletrunner;

import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.misc.ServletLoader;
import com.belrovio.server.servlet.platformhttp.PlatformServletConfig;

import javax.servlet.Servlet;
import javax.servlet.SingleThreadModel;

public class JSPRepository extends ServletRepository
{
    public JSPRepository(ServletLoader sl)
    {
        this.sl = sl;
    }

    protected final ServletInfo loadServlet(String path, AppInfo ai, ServletRunner sr)
        throws Exception
    {
        int singlePool = 5;            // always 5
        Debug.out("\nLoading JSP servlet: " + path);
        // Load the Servlet

        String servletName = path.replace('/', '.');
        PlatformServletConfig servletConfig = new PlatformServletConfig(ai.sContext);
        Class servletClass = sl.loadClass(servletName);
        if (servletClass == null)
            throw new Exception(InterUtil.getString("servlet", "load_failed",
                                                    new Object[] { servletName }));
        Servlet s = (Servlet) servletClass.newInstance();
        // init runs before wrapping, so the returned ServletInfo always holds an initialised
        // servlet.
        s.init(servletConfig);       // initialize the new instance
        ServletInfo si;
        if (s instanceof SingleThreadModel) {
            si = new SingleThreadServletInfo(s, path, singlePool, sl.context);
            // Single-thread servlets get a fixed pool size of 5.
            loadSingles((SingleThreadServletInfo)si, ai);
        }
        else
            si = new ServletInfo(s, path, sl.context);
        return si;
    }

    public ServletInfo createInstance(String name, AppInfo ai, ServletRunner sr)
        throws Exception
    {
        // The field itself is replaced by the copy, so this load and every later one use the
        // copied loader.
        sl = sl.copy();
        return loadServlet(name, ai, sr);
    }
}
