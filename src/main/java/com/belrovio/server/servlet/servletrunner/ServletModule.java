/*
 * The module's init reads AppPath and system keys from the GDS registry and sets the static
 * session-ID name and URL prefixes. It also creates the JSP repository and compiler and the
 * AppInfo and GUID caches. It then registers the SessionInvalidator app event, a class-change
 * notifier and two timer tasks. An early return in init leaves every later step undone. finalize
 * destroys all loaded servlets and JSPs.
 */
package com.belrovio.server.servlet.servletrunner;

import com.galmebex.IAppEventMgr;
import com.galmebex.IAppEventObj;
import com.galmebex.IBinder;
import com.galmebex.IContext;
import com.galmebex.IGDSKey;
import com.galmebex.IModule;
import com.galmebex.IObject;
import com.galmebex.IValList;
import com.galmebex.bind.BinderBase;
import com.galmebex.dlm.GXContext;
import com.galmebex.types.GUID;
import com.galmebex.util.Debug;
import com.galmebex.util.GX;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;
import com.belrovio.server.servlet.jsp.JSPCompiler;
import com.belrovio.server.servlet.jsp.JSPTask;
import com.belrovio.server.servlet.misc.GUIDCache;
import com.belrovio.server.servlet.misc.JSPLoader;
import com.belrovio.server.servlet.misc.QuickCache;
import com.belrovio.server.servlet.platformhttp.LiteTask;
import com.belrovio.server.servlet.platformhttp.PlatformServletContext;

import java.io.File;
import java.security.SecureRandom;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Random;

/**
 * The Servlet NES module.
 **/

public class ServletModule extends BinderBase implements IModule {

    public    String           app_root;
    public    JSPRepository    jsps;
    public    QuickCache    appinfos;
    public    GUIDCache        guids;
    public    IContext         context;

    public void initCore(IBinder core, GUID mbGUID, int intf, int lifetime,
                         IObject obj) {
    }

    /**
     * The null checks cover an init that returned before it created appinfos or jsps.
     */
    public void finalize() {
	// Destroy the servlets of every application.
	if(appinfos != null) {
	    Enumeration e = appinfos.elements();
	    while(e.hasMoreElements()) {
		AppInfo ai = (AppInfo)e.nextElement();
		ai.servlets.destroy();
	    }
	}
	if (jsps != null)
	    jsps.destroy();
	super.finalize();
    }

    static public String session_id;
    static public String jsp_pref;
    static public String http_pref;

    private static Random randomGen;
    /**
     * randomGen is static and shared, so callers are serialised. init must run first, because it
     * creates the generator.
     */
    static public synchronized String nextId() {
	return String.valueOf(randomGen.nextLong());
    }

    public int init(IObject obj) {
	int rc = super.init(obj);

        randomGen = new SecureRandom();
	// The cookie name is _SessionId_ followed by a random, possibly negative, long, so it changes
	// each time init runs.
	session_id = new StringBuffer("_SessionId_").append(nextId()).toString();

	jsp_pref = "jsp/APPS/";       // jsp paths will begin with this

	context = (IContext)obj;

        IGDSKey root = GX.GDSRoot(context);

        app_root = GX.GDSGetKeyValueString(root, null, "AppPath", null);
        // Without AppPath the method logs and returns at once, leaving jsps, appinfos and guids
        // null.
        if (app_root == null) {
           InterUtil.log(null, "servlet", "gds_not_found", 4, 1, new Object[] {"AppPath"});
           return rc;
        }
	// Compiled JSP classes live under app_root/compiled_jsp; class_dir is declared further down.
	class_dir = app_root + File.separatorChar + "compiled_jsp";

        // The module registers itself in the context dictionary, keyed by its own fully qualified
        // class name.
        Util.dictionaryPut(context, "com.belrovio.server.servlet.servletrunner.ServletModule", this);

	jsps = new JSPRepository(new JSPLoader(class_dir, context, jsp_pref));

        IGDSKey hsys = root.getSubKey("CCS0");

        // If SSPL_APP_PREFIX is absent, the prefix is NASApp; AppInfo builds session paths from
        // it.
        http_pref = GX.GDSGetKeyValueString(hsys.getSubKey("HTTPAPI"), 
                                            null,
                                            "SSPL_APP_PREFIX",
                                            "NASApp");
         
        IGDSKey jsys = hsys.getSubKey("SYSTEM_JAVA");
        // The JVM's own class path is placed ahead of the converted GX_CLASSPATH entries.
        Properties props = System.getProperties();

        // Convert '/' in the configured CLASSPATH to the file separator
        // and ';' to the path separator of this platform.

        String clspath =
            GX.GDSGetKeyValueString(jsys, null, "GX_CLASSPATH", null).replace('/', props.getProperty("file.separator").charAt(0)).replace(';', props.getProperty("path.separator").charAt(0));

	clspath = System.getProperty("java.class.path") + props.getProperty("path.separator") + clspath;

	// Initialize the JSP compiler
	JSPCompiler.init(app_root, class_dir, clspath, jsp_pref, context);

	// Both caches start empty here; entries are added elsewhere.
	appinfos = new QuickCache(39, 0.2f, false);
	guids = new GUIDCache(71, 0.1f);

	// Setup AppEvent to register when a session has timed out.
	IAppEventMgr appEventMgr = GXContext.GetAppEventMgr(context);
	// Without an event manager, init returns before registering the class-change notifier and the
	// timer tasks.
	if (appEventMgr == null) {
            Debug.out("\nCouldn't create an AppEvent manager in ServletModule.init()!\n");
	    return rc;
	}
	IAppEventObj appEventObj;
	// An existing SessionInvalidator event is reused. Only a missing one is created, given the
	// System/SessionInvalidator servlet action, and registered, so repeated inits add no
	// duplicates.
	appEventObj = appEventMgr.getEvent("SessionInvalidator");
	if (appEventObj == null) {
	    appEventObj = appEventMgr.createEvent("SessionInvalidator");
	    if (appEventObj == null) {
                Debug.out("\nCouldn't create an AppEvent object in ServletModule.init()!\n");
		return rc;
	    }
	    IValList newValList = GX.CreateValList();
	    newValList.setValString("ServletReq", "System/SessionInvalidator");
	    appEventObj.addAction(newValList);
	    appEventMgr.registerEvent(appEventObj);  // finally register it
	}

        // On class changes, ServletNotifier drops each app's servlets, the GUID cache and compiled
        // JSPs.
        Util.addExplicitClassDirtyNotify(context, new ServletNotifier(this));

        Util.addTimerTask(context, new JSPTask());
        Util.addTimerTask(context, new LiteTask());

	return rc;
    }

    protected String class_dir;
    public int uninit(IObject pObjContext) {
	// context is cleared only when the matching context is uninitialised.
	if(pObjContext == context) {
	    context = null;
	}
	// Any exception from stopping is swallowed, so uninit always returns 0.
	try {
	    taskMgr.stop();
	}
	catch (Exception sx) {
	}
	return 0;
    }

    private Thread taskMgr;
    private int    periodicity;
    /**
     * Each call builds a new context object rooted at app_root.
     */
    public PlatformServletContext getServletContext() {
	return new PlatformServletContext("NAS 4.0", app_root, context);
    }
}
