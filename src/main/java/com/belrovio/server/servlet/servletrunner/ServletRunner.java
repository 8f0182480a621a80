package com.belrovio.server.servlet.servletrunner;

import com.galmebex.applogic.AppLogic;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;
import com.belrovio.server.servlet.extension.HttpServletRequest2;
import com.belrovio.server.servlet.extension.HttpServletRequestX;
import com.belrovio.server.servlet.jsp.JSPCacheStruct;
import com.belrovio.server.servlet.misc.GUIDCache;
import com.belrovio.server.servlet.platformhttp.PlatformHttpServletRequest;
import com.belrovio.server.servlet.platformhttp.PlatformHttpServletResponse;

import java.io.PrintWriter;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ServletRunner extends AppLogic
 *
 * Handles client requests by running the requested servlet.
 *
 */

public class ServletRunner extends AppLogic {

  // Data members
  // ************************************************************************

  private GUID guid;

  public ServletModule sm;

  // Constructors
  // ************************************************************************

  /**
   * Constructor. Create a ServletRunner object
   */
  public ServletRunner(ServletModule sm, GUID guid) {
    this.sm = sm;
    this.guid = guid;
  }

  public ServletRunner() {
    this.sm = null;
    this.guid = null;
  }

  // Public methods
  // *******************************************************************************
  /**
   * Fetches the servlet from the repository, stores it in the guid
   * cache for further use and runs it.
   */
  public final int execute() {

    if (sm == null) {
      // A runner built with the no-argument constructor finds its ServletModule in the context
      // dictionary on first execute.
      this.sm = (ServletModule) Util.dictionaryGet(context, "com.belrovio.server.servlet.servletrunner.ServletModule");
      if (sm == null) {
        // Problems retrieving the pointer to ServletModule
        // Log an error
        InterUtil.log(null, "servlet", "no_servletmod", 4, 1, null);
        reportError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, null, null);
        // Reports the error page first, then returns a failure code to the caller.
        return GXE.INVALID_ARG;
      }
    } // if

    AppInfo ai;
    ServletInfo si;

    // The objects to be created ...
    PlatformHttpServletRequest req = null;
    PlatformHttpServletResponse res = null;

    String sName = null;

    // Chek if the guid can be found in the guid cache
    InfoPair ip = (InfoPair)sm.guids.get(guid);
    // A cached guid entry is used only while its servlet is not dirty; a dirty one falls through
    // and reloads.
    if (ip != null && !ip.si.isDirty()) {
      // Found, use the following information
      ai = ip.ai;
      si = ip.si;

      // For exception handling
      String aName = ai.name;
      sName = si.name;
    }
    else {
      // Reads the "servletName" value from the request input.
      sName = getServletName(); //"servletName"
      if (sName == null) {
        InterUtil.log(null, "servlet", "no_servletname", 4, 1, null);
        reportError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, null, null);
        return GXE.INVALID_ARG;
      }

      String aName = getAppName(); //"appName"
      try {
        ai = getAppInfo(aName);

        // createInstance only loads the servlet if there is no
        // cached instance or the cached one is dirty

        si = ai.servlets.createInstance(sName, ai, this);

        // Store guid in the cache
        synchronized (sm.guids) {
          // Writes are locked on sm.guids, but the lookup above is not, so a stale read simply
          // reloads.
          sm.guids.put(guid, new InfoPair(ai, si));
        }
      }
      catch (Throwable t) {
        // Any failure resolving the app or loading the servlet answers 404 rather than 500.
        logExecutionError(t, sName);

        // Error loading the servlet
        reportError(HttpServletResponse.SC_NOT_FOUND, null, null);
        return GXE.ERROR;
      }
    }

    try {
      // These will be the implementations of the HttpServletRequest and
      // HttpServletResponse.

      req = new HttpServletRequestX(si, ai, this);

      res = new PlatformHttpServletResponse(this, req);

      si.service(req, res);

      // The session is saved only when this request changed it.
      if (req.dirtySession()) req.saveSession();

      return 0;
    }
    catch (Throwable t) {
      // If set to cache by Criteria, remove this one from the cache

      if (si.cacheCrit != null) skipCache();

      logExecutionError(t, sName);

      // Error executing service
      reportError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, req, res);

      return GXE.ERROR;
    }
  }

  /**
   * Updates the JSPCacheStruct.
   */
  public final void updateJSP(JSPCacheStruct struct, String appName)
    throws Exception
  {
    AppInfo ai = getAppInfo(appName);
    struct.si = sm.jsps.createInstance(struct.classref, ai, this);

    // Resets the JSP's cache criteria to zero with no criteria string after reloading its
    // instance.
    struct.setCriteria(0, null);
  }

  /**
   * The servlet class should already have been set in 'si'
   */
  public final void callJSP(String appName, JSPCacheStruct struct,
			    String params,
			    HttpServletRequest request,
			    HttpServletResponse response)
    throws Throwable
  {
    AppInfo appInfo = getAppInfo(appName), appInfo2;
    ServletInfo servletInfo = struct.si, servletInfo2;
    // Requires the request to be an HttpServletRequest2, or the cast throws.
    HttpServletRequest2 _request = (HttpServletRequest2) request;

    _request.setParams(params);

    appInfo2 = _request.getAppInfo();
    servletInfo2 = _request.getServletInfo();

    // The finally restores the caller's servlet and app info, so nested includes leave the outer
    // request intact even when the inner service throws.
    try {
      _request.setServletInfo(servletInfo);
      _request.setAppInfo(appInfo);
      servletInfo.service(request, response);
    }
    finally {
      _request.setServletInfo(servletInfo2);
      _request.setAppInfo(appInfo2);
    }
  }

  public final void callCachedJSP(String appName,
                                  JSPCacheStruct struct,
				  String params,
                                  HttpServletRequest requestR,
				  HttpServletResponse responseR)
    throws Throwable
  {
    AppInfo appInfo = null;
    PlatformHttpServletResponse response =
      (PlatformHttpServletResponse) responseR;
    HttpServletRequest2 request =
      (HttpServletRequest2) requestR;

    request.setParams(params);
    byte[] buf = struct.getBytes(requestR);

    // A stored copy for this request is sent as is, and the JSP does not run.
    if (buf != null)
    {
      response.sendCachedOutput(buf);
      return;
    }

    if (appInfo == null) appInfo = getAppInfo(appName);

    AppInfo appInfo2;
    ServletInfo servletInfo = struct.si, servletInfo2;

    appInfo2 = request.getAppInfo();
    servletInfo2 = request.getServletInfo();

    // The real stream and writer are saved before output is redirected into the cache buffer.
    ServletOutputStream os = response._getOutput();
    PrintWriter w = response._getWriter();

    boolean completed = false;
    try {
      request.setServletInfo(servletInfo);
      request.setAppInfo(appInfo);
      response.setCachedOutput(); // Switch output to cache
      servletInfo.service(requestR, responseR);
      completed = true;
    }
    finally {
      request.setServletInfo(servletInfo2);
      request.setAppInfo(appInfo2);

      // Grab bytes and sent out, set everything back
      buf = response.getCachedOutput();
      response._setOutput(os);
      response._setWriter(w);

      // A null buffer means nothing was captured, and nothing is stored or sent.
      // Output of a JSP that did not complete is neither stored nor sent.
      if (buf != null && completed) {
        struct.updateBytes(requestR, buf);
        response.sendCachedOutput(buf);
      }
    }
  }

  /**
   * No guid cache
   */
  public final void callServlet(String appName, String servletName,
				String params,
				HttpServletRequest requestR,
				HttpServletResponse responseR)
    throws Throwable
  {
    AppInfo appInfo = getAppInfo(appName), appInfo2;
    // Loads or reuses the servlet on every call; nothing goes into the guid cache.
    ServletInfo si = appInfo.servlets.createInstance(servletName, appInfo, this);
    HttpServletRequest2 request = (HttpServletRequest2) requestR;
    request.setParams(params);

    appInfo2 = request.getAppInfo();
    ServletInfo si2 = request.getServletInfo();

    try {
      request.setServletInfo(si);
      request.setAppInfo(appInfo);

      si.service(requestR, responseR);
    }
    finally {
      request.setServletInfo(si2);
      request.setAppInfo(appInfo2);
    }
  }


  // Helpers
  // ************************************************************************

  /**
   * Get the value of "appName" from the values list.
   * It has the application name.
   */
  public final String getAppName() {
    return valIn.getValString("appName");
  }

  /**
   * Get the value of "servletName" from the values list.
   * It has the class/servlet name.
   */
  public final String getServletName() {
    return valIn.getValString("servletName");
  }

  /**
   * Return the application root directory
   */
  public final String getAppRoot() {
    return sm.app_root;
  }

  /**
   * Returns the AppInfo of the given application, creating it if needed.
   * A null name is stored under "".
   */
  public final AppInfo getAppInfo(String appName)
    throws Exception
  {
    // A null application name shares the entry stored under the empty string.
    Object ai = (appName != null) ? sm.appinfos.get(appName) : sm.appinfos.get("");
    if (ai != null) return (AppInfo)ai;

    // Double-checked so concurrent callers create only one AppInfo per name.
    synchronized (sm.appinfos) {

      ai = (appName != null) ? sm.appinfos.get(appName) : sm.appinfos.get("");
      if (ai != null) return (AppInfo)ai;

      AppInfo appInfo = new AppInfo(sm.app_root, appName, sm);
      sm.appinfos.put( (appName != null) ? appName : "", appInfo);
      return appInfo;

    } // synch
  }

  public final void removeAppInfo(String appName)
  {
    synchronized (sm.appinfos)
    {
      if (appName != null)
	sm.appinfos.remove(appName);
      else
	sm.appinfos.remove("");
    }

    synchronized (sm.guids)
    {
      // The whole guid cache is replaced, because existing entries may point at the removed
      // AppInfo.
      sm.guids = new GUIDCache(71, 0.1f);
    }
  }

  /**
   * Logs an exception which occurred at servlet execution.
   */
  public void logExecutionError(Throwable t,
				String servlet) {
    // Arguments for the message: servlet name, the throwable, and its message.
    Object[] sArgs = { servlet, t, t.getMessage() };

    InterUtil.logException(sm.context, t, "servlet",
			   "execution_failed",
			   4, 1, sArgs);
  }

  /**
   * Shows the error page for the given status code.
   *
   * @param statusCode - the http status code of the error message
   */
  public void reportError(int statusCode,
                          PlatformHttpServletRequest req,
                          PlatformHttpServletResponse res) {
    // If there is no request passed in, then create a new one
    if (req == null) req = new HttpServletRequestX(this);

    // If there is no response passed in, then create a new one
    if (res == null) res = new PlatformHttpServletResponse(this, req);

    // The content type is set only while headers can still change.
    if (res.isHeaderAllowed()) res.setContentType("text/html");

    req.setAttribute("STATUS_CODE", new Integer(statusCode));

    // The page reads the status code from the STATUS_CODE attribute.
    res.callUri("System/ErrorHandler.jsp", req);
  }
}
