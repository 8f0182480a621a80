/*
 * Builds one application's settings. The constructor finds the app's ntv directory under the given
 * root and loads appInfo.ntv, falling back to a blank config only for the unnamed default app. It
 * then derives the session fields, either from the config's session section or from defaults, and
 * creates a fresh ServletRepository. resetServlets swaps in a new repository. update reloads only
 * the config and leaves the session fields as the constructor set them.
 */
package com.belrovio.server.servlet.servletrunner;

import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;
import com.belrovio.server.servlet.config.IServConf;
import com.belrovio.server.servlet.config.PlatformServletConfigMgr;
import com.belrovio.server.servlet.extension.NASVector;
import com.belrovio.server.servlet.extension.OrderedHash;
import com.belrovio.server.servlet.misc.QuickCache;
import com.belrovio.server.servlet.misc.ServletLoader;
import com.belrovio.server.servlet.platformhttp.PlatformServletContext;

import java.io.File;
import java.lang.reflect.Constructor;

import javax.servlet.http.HttpSession;

/**
 * This class specifies what kind of an application is it.  That is, a NAS
 * application or is it being run on Hosting platform.  What kind of session
 * management is being used by the application, then it tracks the servlets
 * being used by this application.
 */

public class AppInfo {
    // Default invalidation time.
    private long invalidationtime = 0;
    public String name;  //app name

    public boolean usingNAS;
    public QuickCache beans;

    static public final Class[] _httpSessionBeanConstructorArgs =
                                { HttpSession.class };

    public Constructor httpSessionBeanConstructor;

    public String ntvDir;
    public IServConf config;
    public int sessionTimeout;      // session timeout value
    public int sessionFlags;
    public boolean sessionSecure;
    public String sessionDomain;
    public String sessionPath;
    public String sessionScope;
    public PlatformServletContext sContext;
    public ServletRepository servlets;

    AppInfo(String ntvFileLoc, String name, ServletModule sm) throws Exception {
        this.name = name;
        // 1000 * 60 * 30 = 1,800,000 ms, so the default sessionTimeout works out to 1800 seconds,
        // or 30 minutes.
        invalidationtime = (1000 * 60 * 30);
        ntvDir = ntvFileLoc;
        if (this.name != null) {
            // With root /apps and name shop, this gives /apps/shop/ntv; a null name gives
            // /apps/ntv.
            ntvDir += File.separatorChar + this.name + File.separatorChar + "ntv";
        } else {
            ntvDir += File.separatorChar + "ntv";
        }

        try {
            config = (IServConf) new PlatformServletConfigMgr(ntvDir, "appInfo.ntv");
        } catch (Exception e) {
            // A named app must have a readable appInfo.ntv, and its exception propagates. Only the
            // unnamed default app falls back to an empty config manager.
            if (this.name != null) throw e;
            config = (IServConf) new PlatformServletConfigMgr();
        }

        OrderedHash hsh = config.getSessionInfo();
        // With no session section, defaults apply: NAS session management, no session bean, a
        // non-secure cookie with no domain, and the 1800-second timeout.
        if (hsh == null) {    // default case
            usingNAS = true;
            httpSessionBeanConstructor = null;
            sessionSecure = false;
            sessionDomain = null;
            if (this.name == null) {
                sessionPath = "/servlet";
                sessionScope = "default";
            }
            else {
                // This reads the static http_pref that ServletModule.init sets. With prefix NASApp
                // and name shop, the path becomes /NASApp/shop.
                sessionPath = "/" + ServletModule.http_pref + "/" + name;
                sessionScope = this.name;
            }
            sessionTimeout = (int) (invalidationtime/1000f);
            sessionFlags = 0;
        } else {
            // A value of 1 turns NAS session management off; any other value keeps it on.
            int mgt = hsh.getInt("sessionManagement");
            if (mgt == 1)
                usingNAS = false;
            else
                usingNAS = true;
            String httpSessionBeanClass = hsh.getStr("httpSessionBeanClass", null);
            // The bean class needs a public constructor that takes one HttpSession. On any failure
            // the error is logged and httpSessionBeanConstructor stays null.
            if (httpSessionBeanClass != null && httpSessionBeanClass.length() > 0) {
                try {
                    Class beanClass = Util.classForName(sm.context, httpSessionBeanClass);
                    httpSessionBeanConstructor =
                            beanClass.getConstructor(_httpSessionBeanConstructorArgs);
                }
                catch (Throwable t) {
                    InterUtil.logException(sm.context, t, "servlet", "no_session_bean_class_constructor", 1, -1, null);
                }
            }
            // A missing or negative timeout falls back to 1800 seconds.
            sessionTimeout = hsh.getInt("timeout", -1);
            if (sessionTimeout < 0)
                sessionTimeout = (int) (invalidationtime/1000f);
            sessionSecure = hsh.getBool("secure");
            sessionDomain = hsh.getStr("domain");
            // An empty domain, path or scope string counts as unset. Path falls back as in the
            // default case, and scope falls back to the app name.
            if (sessionDomain.equals(""))
                sessionDomain = null;
            sessionPath = hsh.getStr("path");
            if (sessionPath.equals("")) {
                if (this.name == null)
                    sessionPath = "/servlet";
                else
                    sessionPath = "/" + ServletModule.http_pref + "/" + this.name;
            }
            sessionScope = hsh.getStr("scope");
            if (sessionScope.equals(""))
                sessionScope = this.name;
            sessionFlags = 0;
            // Each recognised name ORs in one bit, and unknown names are ignored. For example,
            // SESSION_LOCAL plus SESSION_TIMEOUT_CREATE gives 2 | 0x40 = 0x42.
            NASVector arr = hsh.getVector("flags");
            if(arr != null) {
                int offs = arr.size();
                for (int i=0; i<offs; ++i) {
                    String s = (String) arr.elementAt(i);
                    if (s.equalsIgnoreCase("SESSION_LOCAL"))
                        sessionFlags |= 2;
                    else if (s.equalsIgnoreCase("SESSION_CLUSTER"))
                        sessionFlags |= 4;
                    else if (s.equalsIgnoreCase("SESSION_DISTRIB"))
                        sessionFlags |= 8;
                    else if (s.equalsIgnoreCase("SESSION_TIMEOUT_ABSOLUTE"))
                        sessionFlags |= 0x20;
                    else if (s.equalsIgnoreCase("SESSION_TIMEOUT_CREATE"))
                        sessionFlags |= 0x40;
                }
            }
        }
        sContext = sm.getServletContext();
        // Each app gets its own repository and loader, built on the module's context.
        servlets = new ServletRepository(new ServletLoader(null, sm.context));
    }

    void resetServlets(ServletModule sm) {
        servlets = new ServletRepository(new ServletLoader(null, sm.context));
    }

    /**
     * Only config is replaced here; session fields already derived from the old config keep their
     * values.
     */
    void update() throws Exception {
        try {
            config = (IServConf) new PlatformServletConfigMgr(ntvDir, "appInfo.ntv");
        } catch (Exception e) {
            if (name != null) throw e;
            config = (IServConf) new PlatformServletConfigMgr();
        }
    }
}
