package com.belrovio.server.servlet.servletrunner;

import com.galmebex.IContext;
import com.galmebex.util.Debug;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet instance for SingleThreadModel servlet.
 * For these there's a pool of servlets (servlet instances)
 * which should be checked in and out through get and put.
 * The pool's size is set in the field nrOfSingles.
 * If empty, i.e. all servlet instances are checked out,
 * get() waits until one becomes available.
 */


class SingleThreadServletInfo extends ServletInfo {
  /**
   * Pool of servlet instances.
   */
  Object singles[];

  /**
   * Fixed pool size; it also bounds how many requests can run this servlet at once.
   */
  public final int nrOfSingles;

  /**
   * Creates the pool with the given servlet in its first slot;
   * a pool size of 0 or less means 10.
   */
  SingleThreadServletInfo(Servlet servl, String name, int numSingles, IContext ctx) {
    super(servl, name, ctx);
    // A pool size of zero or less from configuration falls back to 10.
    if (numSingles > 0)
      nrOfSingles = numSingles;
    else
      nrOfSingles = 10;
    singles = new Object[nrOfSingles];
    singles[0] = servl;
  }

  /**
   * Get a servlet from the pool.
   */
  public final synchronized Servlet get() {

    while (true) {
      for (int i = 0; i < nrOfSingles; i++) {
	// Taking an instance clears its slot, and a null slot means the instance is checked out.
	if (singles[i] != null) {
	  Servlet s = (Servlet)singles[i];
	  singles[i] = null;
	  return s;
	}
      }
      try {
	// Waits for put() to notify; an interrupt makes get() return null.
	wait();
      } catch (Exception e) {
	Debug.out("In SingleThreadServletInfo.get(): "+e);
	return null;
      }
    }
  }

  public final synchronized void put(Servlet servl) {
    for (int i = 0; i < nrOfSingles; i++) {
      if (singles[i] == null) {
	singles[i] = servl;
	// One returned instance can serve only one waiter, so notify() is enough.
	notify();
	return;
      }
    }
    // Reached only when every slot is full, meaning more instances came back than went out.
    Debug.out("\n\n The invariant of ServletInfo.put() broken! \n\n");
  }

  /**
   * Runs the request on a servlet taken from the pool.
   */
  public void service(HttpServletRequest request, HttpServletResponse response)
    throws Exception
  {
    Servlet s = get();
    try {
      s.service(request, response);
    }
    finally {
      // The instance goes back even when service throws, so the pool never shrinks.
      put(s);
    }
  }

  /**
   * Must override to call destroy on all servlet instances.
   */
  public void finalize() {
    // Only instances currently in the pool are destroyed; checked-out ones are skipped.
    for (int i = 0; i < nrOfSingles; i++) {
      if (singles[i] != null)
	((Servlet)singles[i]).destroy();
      else {
	Debug.out("\n\n Fishy finalize in ServletInfo. Vector not full! \n\n");
      }
    }
  }
}
