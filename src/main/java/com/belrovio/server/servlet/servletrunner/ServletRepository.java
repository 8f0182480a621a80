package com.belrovio.server.servlet.servletrunner;

import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;
import com.belrovio.server.servlet.extension.HttpServletRequestX;
import com.belrovio.server.servlet.extension.NASVector;
import com.belrovio.server.servlet.extension.OrderedHash;
import com.belrovio.server.servlet.misc.QuickCache;
import com.belrovio.server.servlet.misc.ServletLoader;
import com.belrovio.server.servlet.platformhttp.PlatformServletConfig;

import java.lang.reflect.Method;
import java.util.Enumeration;

import javax.servlet.Servlet;
import javax.servlet.SingleThreadModel;

/**
 * The Servlet repository contains a list of loaded servlets for instance
 * an Admin server has a different servlet repesitory then an S-UI server.
 */

public class ServletRepository {
  /**
   * Stores pointers to the loaded servlets.
   */
  protected QuickCache servlets;

  /**
   * Loads the servlet classes.
   */
  protected ServletLoader sl;


  // Constructor(s)

  public ServletRepository()
  {
  }

  public ServletRepository(ServletLoader sl)
  {
    // Initial capacity 47 with load factor 0.15; the no-argument constructor leaves servlets and
    // sl null, so only destroy() copes with that state.
    servlets = new QuickCache(47, 0.15f);
    this.sl = sl;
  }


  // Servlet loading and instancing

  /**
   * Load given servlet, creates a ServletInfo object, puts it in
   * repository and returns it.
   */
  protected ServletInfo loadServlet(String sName,
				    AppInfo appInfo,
				    ServletRunner sw)
    throws Exception
  {
    Debug.out("\nLoading servlet: " + sName);

    // Get ServletRunnerInfo, refresh potentially changed values and
    // store them for later use

    OrderedHash runnerInfo = appInfo.config.getServletRunnerInfo(sName);
    // A missing section may mean the configuration changed on disk, so refresh once and look again
    // before giving up.
    if (runnerInfo == null) {
      appInfo.update();

      runnerInfo = appInfo.config.getServletRunnerInfo(sName);
      if (runnerInfo == null) {
	String errs = InterUtil.getString("servlet",
					  "si_sect_not_found",
					  new Object [] {"ServletRunnerInfo",
							   sName});
	throw new Exception(errs);
      }
    }

    // Without a class path there is nothing to load, so this is treated as a missing section too.
    String servletPath = runnerInfo.getStr("ServletClassPath", null);

    if (servletPath == null) {
      String errs = InterUtil.getString("servlet",
					"si_sect_not_found",
					new Object [] {"ServletClassPath",
							 sName});
      throw new Exception(errs);
    }


    boolean disableReload = runnerInfo.getBool("DisableReload");
    int singlePool = runnerInfo.getInt("SinglePool");

    // Store servlet init arguments
    OrderedHash initArgs = appInfo.config.getInitArgs(sName);

    // Bundle init arguments and servlet context (getServletContext())
    // in PlatformServletConfig

    PlatformServletConfig sc =
      new PlatformServletConfig(sName, initArgs,
				appInfo.sContext);

    // HashMaps of servlet-specific data
    OrderedHash servletData = appInfo.config.getServletData(sName);

    // A null class is reported as a load failure; exceptions thrown by the loader propagate to the
    // caller unchanged.
    Class servletClass = sl.loadClass(servletPath);

    if (servletClass == null) {
      String errs = InterUtil.getString("servlet",
					"load_failed",
					new Object[] {servletPath});
      throw new Exception(errs);
    }

    // The class must have a public no-argument constructor and implement Servlet, or this throws.
    Servlet servl = (Servlet)servletClass.newInstance();

    // init runs before the ServletInfo is built, so a failing init leaves nothing in the cache.
    servl.init(sc);

    ServletInfo sinfo;

    // SingleThreadModel servlets get a pool; init has already run on this instance, which becomes
    // the pool's first slot.
    if (servl instanceof SingleThreadModel) {
      sinfo = new SingleThreadServletInfo(servl, sName, singlePool, sl.context);
      loadSingles((SingleThreadServletInfo)sinfo, appInfo);
    }
    else {
      sinfo = new ServletInfo(servl, sName, sl.context);
    }

    sinfo.data = servletData;
    sinfo.disableReload = disableReload;

    // Validation and cache settings are filled in before the info is put in the cache, so other
    // threads never see it half set up.
    setValidateParams(sinfo);
    setCacheParams(sinfo, appInfo, sw);

    // Now put the ServletInfo in cache
    servlets.put(sName, sinfo, true);

    return sinfo;
  }


  /**
   * Returns instance directly.
   */
  public final ServletInfo getInstance(String name)
    throws Exception
  {
    // Does not load; returns null when the name has never been loaded.
    return (ServletInfo) servlets.get(name);
  }

  /**
   * This method checks first if there is a valid instance of this
   * servlet available, if so return that instance, if not load
   * servlet and return instance.
   */
  public ServletInfo createInstance(String name,
				    AppInfo appInfo,
				    ServletRunner sw)
    throws Exception
  {
    // Unsynchronized fast path; a clean cached entry needs no lock.
    ServletInfo sinfo = (ServletInfo) servlets.get(name);
    if (sinfo != null && !sinfo.isDirty())
      return sinfo;

    // Re-check under the lock so two threads missing together load the servlet only once.
    synchronized (servlets) {
      // Check again
      sinfo = (ServletInfo) servlets.get(name);
      if (sinfo == null || sinfo.isDirty())
        // Not available or dirty; load it
        return loadServlet(name, appInfo, sw);
      else
        // Available
        return sinfo;
      } // synch
  }

  /**
   * Explicitly call finalize on all servlets.
   */
  public void destroy() {
    // Guards the no-argument constructor, where servlets was never created.
    if (servlets == null) return;

    Enumeration em = servlets.elements();
    while (em.hasMoreElements())
      ((ServletInfo)em.nextElement()).finalize();
  }


  // Internal helpers

  // Used inline below

  static final Class[] _actionMethodDecl =
    new Class[] {
      ServletRepository.httpServletRequestClass != null ?
      ServletRepository.httpServletRequestClass :
      (ServletRepository.httpServletRequestClass = classForName("javax.servlet.http.HttpServletRequest")),
      ServletRepository.httpServletResponseClass != null ?
      ServletRepository.httpServletResponseClass :
      (ServletRepository.httpServletResponseClass = classForName("javax.servlet.http.HttpServletResponse"))
		};
  /**
   * Filled lazily by the _actionMethodDecl initializer above, which tests them for null first.
   */
  static Class httpServletRequestClass;
  static Class httpServletResponseClass;

  /**
   * This method updates fields of the given ServletInfo related to
   * validation of servlets.
   */
  private final void setValidateParams(ServletInfo sinfo)
    throws Exception
  {
    // Without servlet-specific data no validation fields are set and they keep their defaults.
    if (sinfo.data == null) return;

    // RequiredSessionVars section (an array of strings)
    // -------------------------------

    NASVector tmp = sinfo.data.getVector("RequiredSessionVars");

    // Each element is cast to String, so a non-string entry throws ClassCastException.
    if (tmp != null) {
      int ln = tmp.size();
      sinfo.requiredSessions = new String[ln];
      for (int i = 0; i < ln; i++)
	sinfo.requiredSessions[i] = (String)tmp.elementAt(i);
    }

    // Parameters section
    // -------------------------------

    OrderedHash ts = sinfo.data.getHash("Parameters");
    if (ts != null) {
      int ts_sz = ts.size();

      // For quicker enumeration store items in array
      // rather than in the Hashtable

      sinfo.valInNames = new String[ts_sz];
      // The four arrays share an index: entry i in each describes the parameter named
      // valInNames[i].
      sinfo.valInRules = new int[ts_sz];
      sinfo.valInReqs = new boolean[ts_sz];
      sinfo.valInFormats = new String[ts_sz];

      for (int i = 0; i < ts_sz; i++) {
	String parName = ts.getKeyAt(i);
	// Assumes every parameter entry is itself a hash; a plain value leaves params null and the
	// next call throws.
	OrderedHash params = ts.getHash(parName);

	sinfo.valInNames[i] = parName;
	sinfo.valInRules[i] = HttpServletRequestX.ruleMap(params.getStr("inputRule"));

	String inpr = params.getStr("inputRequired");
	// Only the exact string "y" marks a parameter required; null or anything else means optional.
	sinfo.valInReqs[i] = (inpr == null) ? false : inpr.equals("y");

	sinfo.valInFormats[i] = params.getStr("inputFormat");
      }
    }

    // FormActionHandlers section
    // -------------------------------

    ts = sinfo.data.getHash("FormActionHandlers");
    if (ts != null) {
      int ts_sz = ts.size();
      sinfo.dispatchTbl = new QuickCache(ts_sz, 0.75f);
      for (int i = 0; i < ts_sz; i++) {
	String actionName = ts.getKeyAt(i);
	String handlerName = ts.getStr(actionName);
	Method m = null;
	try {
	  // Handlers must be public methods taking (HttpServletRequest, HttpServletResponse).
	  m = sinfo.servlet.getClass().getMethod(handlerName, _actionMethodDecl);
	}
	catch (NoSuchMethodException nsme) {
	  // An action whose handler method does not exist is skipped and gets no dispatch entry.
	  continue;
	};

	sinfo.dispatchTbl.put(actionName, m);
      }
    }
  }

  /**
   * Sets fields of the given ServletInfo related to cache
   * configuration.
   */
  private final void setCacheParams(ServletInfo sinfo,
				    AppInfo appInfo,
				    ServletRunner sw)
  {
    if (sinfo.data != null) {
      sinfo.cacheSize = sinfo.data.getInt("CacheSize");
      sinfo.cacheTimeout = sinfo.data.getInt("CacheTimeOut");
      sinfo.cacheCrit = sinfo.data.getStr("CacheCriteria", null);
    }

    // cacheCrit may be preset even without data; the app and servlet names are appended so
    // criteria stay distinct per servlet.
    if (sinfo.cacheCrit != null) {
      if (appInfo.name != null)
	sinfo.cacheCrit += ",appName="+appInfo.name+
	  ",servletName="+sinfo.name;
      else
	sinfo.cacheCrit += ",servletName="+sinfo.name;

      // Criteria are registered only when both size and timeout are positive; zero or negative
      // disables caching.
      if (sinfo.cacheSize > 0 && sinfo.cacheTimeout > 0 )
	sw.setCacheCriteria(sinfo.cacheTimeout, sinfo.cacheSize, sinfo.cacheCrit);
    }
  }


  /**
   * Instantiate and populate the servlet pool for single-thread
   * servlets.
   */
  protected final void loadSingles(SingleThreadServletInfo sinfo,
				   AppInfo appInfo)
    throws Exception
  {
    // Store servlet init arguments
    OrderedHash initArgs = appInfo.config.getInitArgs(sinfo.name);

    // The first slot already holds the original instance
    for (int i = 1; i < sinfo.nrOfSingles; i++) {
      // Extra pool instances come from the same class as the first, so they need a public
      // no-argument constructor too.
      Servlet s = (Servlet)sinfo.servlet.getClass().newInstance();
      // Each instance is put in the pool before its init runs, so another thread could take one
      // that is not yet initialized.
      sinfo.put(s);

      PlatformServletConfig sc;

      // JSP servlets get no init arguments

      if (sinfo.name.startsWith(ServletModule.jsp_pref))
      {
	// Names with the JSP prefix get a config holding only the servlet context.
	sc = new PlatformServletConfig(appInfo.sContext);
      }
      else
      {
	sc = new PlatformServletConfig(sinfo.name, initArgs, appInfo.sContext);
      }

      s.init(sc);
    }
  }

  /**
   * Not a normal NAS function, but used above.
   */
  static Class classForName(String str) {
    try {
      return Class.forName(str);
    }
    catch (ClassNotFoundException cnfe) {
      // Turned into an Error so the static initializer above needs no checked exception.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }
}
