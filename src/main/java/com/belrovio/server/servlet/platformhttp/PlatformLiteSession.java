/*
 * Keeps HTTP sessions in memory, in a static table keyed by a generated id. The constructor makes
 * a fresh id, sends it back as a cookie variable through the ServletRunner, copies it into the
 * request's value list and registers the session in the table. getSession reads the id from the
 * request's value list, and when it finds a live entry it clears the new flag and stamps the
 * access time. checkValid expires idle sessions through invalidate, which notifies binding
 * listeners and drops the entry from the table.
 */
package com.belrovio.server.servlet.platformhttp;

import com.galmebex.IValList;
import com.belrovio.server.servlet.extension.Enumeration2;
import com.belrovio.server.servlet.misc.QuickCache;
import com.belrovio.server.servlet.servletrunner.ServletModule;

import java.util.Enumeration;

import javax.servlet.http.HttpSession;

public class PlatformLiteSession implements javax.servlet.http.HttpSession {

	public static long invalidationinterval = 10000;

	protected String id;

	private long creationTime, lastAccessedTime;

	/**
	 * Read by checkValid. The constructor replaces it from the application's session timeout
	 * unless that timeout is below one second.
	 */
	public long invalidationtime = 30 * 60 * 1000L; // in milliseconds, default to 30 minutes.
	private boolean newStatus, validStatus;

	private QuickCache values;

	private com.belrovio.server.servlet.servletrunner.ServletRunner servletRunner;

	private static int num = 0;

	private void genNewId() {
		// The id is a fixed prefix followed by ServletModule.nextId(), so its uniqueness rests
		// entirely on nextId.
		id = new StringBuffer("GXLiteSessionID-").append(ServletModule.nextId()).toString();
	}

	private void saveCookieId(IValList valIn, com.belrovio.server.servlet.servletrunner.AppInfo ai) {
		// The cookie key is the session scope with ServletModule.session_id appended; getCookieId
		// builds the same key, so the two must stay in step.
		String key = new StringBuffer(String.valueOf(ai.sessionScope)).append(ServletModule.session_id).toString();
		servletRunner.setVariable(key, id, 0,
				ai.sessionPath, ai.sessionDomain, ai.sessionSecure);
		// The id is also written into the request's value list, so a getSession later in the same
		// request finds this new session.
		valIn.setValString(key, id);
	}

	protected static String getCookieId(IValList valIn, com.belrovio.server.servlet.servletrunner.AppInfo ai) {
		String key = new StringBuffer(String.valueOf(ai.sessionScope)).append(ServletModule.session_id).toString();
		return valIn.getValString(key);
	}

	protected PlatformLiteSession(com.belrovio.server.servlet.servletrunner.ServletRunner servletRunner,
			com.belrovio.server.servlet.servletrunner.AppInfo ai) {
		IValList valIn = servletRunner.valIn;
		this.servletRunner = servletRunner;
		// A new id is always generated and written back, so an id that the request carried and
		// that names no live session is never taken over.
		genNewId();
		saveCookieId(valIn, ai);
		lastAccessedTime = System.currentTimeMillis();
		creationTime = lastAccessedTime;
		// Values below one are ignored by setMaxInactiveInterval, so a zero or negative
		// sessionTimeout keeps the 30-minute default.
		setMaxInactiveInterval(ai.sessionTimeout);
		newStatus = true;
		values = new QuickCache();
		validStatus = true;
		// The table is static and shared by all requests; both put and remove lock on it.
		synchronized (sessions) {
			sessions.put(id, this);
		}
	}

	/**
	 * Returns null both when the request carries no id and when the id names no session in the
	 * table, for example after it expired or was invalidated.
	 */
	protected static HttpSession getSession(com.belrovio.server.servlet.servletrunner.ServletRunner servletRunner,
			com.belrovio.server.servlet.servletrunner.AppInfo ai) {
		String id = getCookieId(servletRunner.valIn, ai);
		if (id != null) {
			PlatformLiteSession session = (PlatformLiteSession) sessions.get(id);
			if (session == null) {
				return null;
			}
			// The session keeps the runner of the most recent request that found it.
			session.servletRunner = servletRunner;
			session.newStatus = false;
			session.lastAccessedTime = System.currentTimeMillis();
			return session;
		}
		return null;
	}

	public String getId() throws IllegalStateException {
		return id;
	}

	public javax.servlet.http.HttpSessionContext getSessionContext() throws IllegalStateException {
		if (!validStatus)
			throw new IllegalStateException();
		return new com.belrovio.server.servlet.platformhttp.PlatformHttpSessionContext();
	}

	public long getCreationTime() throws IllegalStateException {
		return creationTime;
	}

	public long getLastAccessedTime() throws IllegalStateException {
		return lastAccessedTime;
	}

	/**
	 * A session expires once last access plus its timeout is behind the clock: with last access
	 * 1,000,000 and timeout 1,800,000 it is invalidated when now passes 2,800,000. The catch
	 * covers a session already invalidated between lookup and call.
	 */
	protected static void checkValid(String id) {
		PlatformLiteSession ses = (PlatformLiteSession) sessions.get(id);
		if (ses == null)
			return;
		try {
			if (ses.getLastAccessedTime() + ses.invalidationtime < System.currentTimeMillis()) {
				ses.invalidate();
			}
		} catch (IllegalStateException e) {
		}
	}

	/**
	 * Entries are added only by the constructor and removed only by invalidate.
	 */
	protected static QuickCache sessions = new QuickCache(39, 0.25f);

	/**
	 * validStatus is cleared first, so a second call throws. Values get valueUnbound but stay in
	 * the map, and the session then leaves the shared table.
	 */
	public synchronized void invalidate() throws IllegalStateException {
		if (!validStatus)
			throw new IllegalStateException();
		validStatus = false;
		Enumeration e1 = values.keys();
		while (e1.hasMoreElements()) {
			String key = (String) e1.nextElement();
			Object val = values.get(key);
			if (val instanceof javax.servlet.http.HttpSessionBindingListener)
				((javax.servlet.http.HttpSessionBindingListener) val)
						.valueUnbound(new javax.servlet.http.HttpSessionBindingEvent(this, key));
		}
		synchronized (sessions) {
			sessions.remove(id);
		}
	}

	public void putValue(String key, Object value) throws IllegalStateException {
		if (!validStatus)
			throw new IllegalStateException();
		// The value is stored before valueBound runs; replacing a key does not unbind the old
		// value.
		values.put(key, value);
		if (value instanceof javax.servlet.http.HttpSessionBindingListener)
			((javax.servlet.http.HttpSessionBindingListener) value)
					.valueBound(new javax.servlet.http.HttpSessionBindingEvent(this, key));
	}

	public Object getValue(String key) throws IllegalStateException {
		if (!validStatus)
			throw new IllegalStateException();
		return values.get(key);
	}

	public void removeValue(String key) throws IllegalStateException {
		if (!validStatus)
			throw new IllegalStateException();
		Object val = values.remove(key);
		if (val instanceof javax.servlet.http.HttpSessionBindingListener)
			((javax.servlet.http.HttpSessionBindingListener) val)
					.valueUnbound(new javax.servlet.http.HttpSessionBindingEvent(this, key));
	}

	public String[] getValueNames() throws IllegalStateException {
		if (!validStatus)
			throw new IllegalStateException();
		Enumeration enumr = values.keys();
		// The key enumeration is cast to Enumeration2 to size the array before walking it.
		String[] retv = new String[((Enumeration2) enumr).size()];
		int i = 0;
		while (enumr.hasMoreElements())
			retv[i++] = (String) enumr.nextElement();
		return retv;
	}

	public Object getAttribute(String key) {
		return getValue(key);
	}

	public Enumeration getAttributeNames() {
		return java.util.Collections.enumeration(java.util.Arrays.asList(getValueNames()));
	}

	public void setAttribute(String key, Object value) {
		putValue(key, value);
	}

	public void removeAttribute(String key) {
		removeValue(key);
	}

	public boolean isNew() {
		if (!validStatus)
			throw new IllegalStateException();
		return newStatus;
	}

	public int getMaxInactiveInterval() {
		if (!validStatus)
			throw new IllegalStateException();
		// Milliseconds to whole seconds: 1,800,000 gives 1800.
		return (int) (invalidationtime / 1000.0f);
	}

	public void setMaxInactiveInterval(int sec) {
		if (sec < 1)
			return;
		// A value of 60 gives 60,000 ms; values below one leave the current timeout unchanged.
		invalidationtime = sec * 1000;
	}

	/**
	 * Invalidates on collection; the exception from an already invalidated session is swallowed.
	 */
	protected void finalize() throws Throwable {
		try {
			invalidate();
		} catch (IllegalStateException e) {
		}
		super.finalize();
	}
}
