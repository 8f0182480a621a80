package com.belrovio.server.servlet.servletrunner;

import com.galmebex.IContext;
import com.galmebex.util.Debug;
import com.galmebex.util.Util;
import com.belrovio.server.IClassDirtyNotifyWParm;
import com.belrovio.server.servlet.extension.IntHash;
import com.belrovio.server.servlet.extension.OrderedHash;
import com.belrovio.server.servlet.misc.QuickCache;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 *  container for servlet path & servlet instance
 */
public class ServletInfo
    implements IClassDirtyNotifyWParm
{
    public    String          name;
    public    String          className;
    // The actual instance of the servlet class
    public    Servlet         servlet;
              /**
               * When true, isDirty always reports false, whatever dirty holds.
               */
              boolean           disableReload;   // Whether to disable servlet reloading
    //This includes init and destroy params, CompileSrc boolean etc.
    public    OrderedHash     data;
    public    int             cacheSize;
    public    int             cacheTimeout;
    public    String          cacheCrit;

    public    String[]        requiredSessions;
    public    String[]        valInNames;
    public    int[]           valInRules;
    public    boolean[]       valInReqs;
    public    String[]        valInFormats;
    public    QuickCache   dispatchTbl;
    public    IntHash      paramOffsets;
    public    String          defaultTemplate;
    public    QuickCache   userCache;
              boolean         dirty;

    ServletInfo(Servlet servlet, String path, IContext context ) {
        this.servlet = servlet;
        this.name = path;
        this.className = this.servlet.getClass().getName();
        this.cacheSize = 0;
        this.cacheTimeout = 0;
        this.cacheCrit = null;
        this.dirty = false;
        // Registers this instance for changes to the servlet's class; onDetectDirtyClass then sets
        // dirty.
        Util.addClassDirtyNotify(context, this, this.className, null);
    }

    public void service(HttpServletRequest req, HttpServletResponse res)
        throws Exception
    {
        servlet.service(req, res);
    }

    public void finalize()
    {
        // The servlet's destroy runs only when this ServletInfo is garbage collected.
        servlet.destroy();
    }

    /**
     * Is this servlet dirty . if yes , should be reloaded
     */
    public final boolean isDirty() {
        // Nothing in this class clears dirty, so once it is set the instance stays dirty until it
        // is replaced.
        if (disableReload) {
            return false;
        }
        return dirty;
    }

    /**
     * Called when class is detected dirty.
     *
     * @param classname Class name as well as source that is detected dirty.
     * @param att A generic value associated with the method.
     */

    public void onDetectDirtyClass(String classname, Object att) {

        Debug.out("ServletInfo - onDetectDirtyClass: " + classname);
        this.dirty = true ;

    }
}
