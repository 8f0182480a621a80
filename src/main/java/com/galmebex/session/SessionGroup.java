package com.galmebex.session;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEnumObject;
import com.galmebex.ISession2;
import com.galmebex.ISessionGroup;
import com.galmebex.ISessionIDGen;
import com.galmebex.types.COM;

/**
 * interface ISessionGroup, backed by native code
 * 
 * @see ISession2
 */
public class SessionGroup extends COM implements ISessionGroup, ICOMCleanerClient {
	static {
		// Same native library as Session2wrap. Loading it again from a second class is harmless
		// within one class loader.
		System.loadLibrary("jx2session");
	}

	public void finalize() {
		super.finalize();
	}

	// ICOMCleanerClient state
	public ICOMCleaner comCleaner;

	// ISessionGroup implements
	public native ISession2 getSessionnative(String name, COM iIDGen, int flag);

	/**
	 * All the native methods take the ID generator as a raw COM. The public wrappers below do the
	 * narrowing from ISessionIDGen.
	 */
	public native ISession2 createSessionnative(int timeout, int flags, COM iIDGen, String app);

	public native int destroySessionnative(String name, COM iIDGen);

	public native IEnumObject enumSessionsnative();

	public native String getGroupAppnative();

	public native int operateSessionsnative(int operation);

	public native ISession2 createSessionWithCBnative(int timeout, int flags, COM iIDGen, String app,
			String callbackobj, int anCBId);

	public native int getSessionCountnative(int filterflag);

	/**
	 * Get a session object by session id and session id generation object
	 * 
	 * wherein anGenObj must be a COM object
	 * 
	 * @param anID
	 *            [IN] the session id
	 * @param anGenObj
	 *            [IN] the session generation object which can generate
	 *            session's id
	 * @param anFlag
	 *            [IN] the open flag
	 * @return return session state object, null if anGenObj is not a COM
	 *         object
	 * @see ISessionIDGen,ISession2
	 */
	public ISession2 getSession(String anID, ISessionIDGen anGenObj, int anFlag) {
		COM theCOMInst2 = null;
		ISession2 s = null;

		// A null generator is forwarded as null. Any other non-COM implementation makes this
		// method return null, the same value as a native miss.
		if (anGenObj != null) {
			if (!(anGenObj instanceof COM)) {
				return null; // bad object type
			}
			theCOMInst2 = (COM) anGenObj;
		}
		s = getSessionnative(anID, theCOMInst2, anFlag);
		// A returned session, including null, is registered with the cleaner when one is set, so
		// its native reference is released later.
		if (this.comCleaner != null) {
			this.comCleaner.comClearDefer(s);
		}
		return s;
	}

	/**
	 * Create a new session object instance
	 * 
	 * wherein anGenObj must be a COM object
	 * 
	 * @param anTimeout
	 *            [IN] the timeout
	 * @param anFlag
	 *            [IN] the session flag
	 * @param anGenObj
	 *            [IN] the session generation object which can generate
	 *            session's id
	 * @param anRequestApp
	 *            [IN] request application name which will be create this session
	 * @return return session state object, null if anGenObj is not a COM
	 *         object
	 * @see ISessionIDGen,ISession2
	 */
	public ISession2 createSession(int anTimeout, int anFlag, ISessionIDGen anGenObj, String anRequestApp) {
		COM theCOMInst2 = null;
		ISession2 s = null;

		if (anGenObj != null) {
			if (!(anGenObj instanceof COM)) {
				return null; // bad object type
			}
			theCOMInst2 = (COM) anGenObj;
		}
		s = createSessionnative(anTimeout, anFlag, theCOMInst2, anRequestApp);
		if (this.comCleaner != null) {
			this.comCleaner.comClearDefer(s);
		}
		return s;
	}

	/**
	 * Delete a session
	 * 
	 * wherein anGenObj must be a COM object
	 * 
	 * @param anID
	 *            [IN] the session id to delete
	 * @param anGenObj
	 *            [IN] the session generation object which can generate
	 *            session's id
	 * @return the native result, 0 if anGenObj is not a COM object
	 * @see ISessionIDGen
	 */
	public int destroySession(String anID, ISessionIDGen anGenObj) {
		COM theCOMInst2 = null;

		if (anGenObj != null) {
			// Here 0 marks a generator that is not a COM instance. The native result may also be
			// 0, so the two cases cannot be told apart.
			if (!(anGenObj instanceof COM)) {
				return 0; // bad object type
			}
			theCOMInst2 = (COM) anGenObj;
		}
		return destroySessionnative(anID, theCOMInst2);
	}

	/**
	 * Get sessions enumerator
	 * 
	 * @return return the sessions enumerator
	 */
	public IEnumObject enumSessions() {
		IEnumObject s = null;

		s = enumSessionsnative();
		// The enumerator is itself a native-backed object, so it is registered for deferred
		// clearing like the sessions.
		if (this.comCleaner != null) {
			this.comCleaner.comClearDefer(s);
		}
		return s;
	}

	/**
	 * Get this session group application name
	 * 
	 * @return return the application name
	 */
	public String getGroupApp() {
		return getGroupAppnative();
	}

	/**
	 * operate this session group
	 * 
	 * @param anFlag
	 *            [IN] the operation
	 * @return the native result
	 */
	public int operateSessions(int anFlag) {
		return operateSessionsnative(anFlag);
	}

	/**
	 * Create a session object with callback function instance
	 * 
	 * wherein anGenObj must be a COM object
	 * 
	 * @param anTimeout
	 *            [IN] the timeout
	 * @param anFlag
	 *            [IN] the session flag
	 * @param anGenObj
	 *            [IN] the session generation object which can generate
	 *            session's id
	 * @param anRequestApp
	 *            [IN] request application name
	 * @param anCallbackObj
	 *            [IN] the callback obj
	 * @param anCBId
	 *            [IN] the callback method number id
	 * @return return a session object, null if anGenObj is not a COM object
	 * @see ISessionIDGen,ISession2
	 */
	public ISession2 createSessionWithCB(int anTimeout, int anFlag, ISessionIDGen anGenObj, String anRequestApp,
			String anCallbackObj, int anCBId) {
		COM theCOMInst2 = null;
		ISession2 s = null;

		// Same COM check as createSession. The callback object and the callback id are passed to
		// native code unchecked.
		if (anGenObj != null) {
			if (!(anGenObj instanceof COM)) {
				return null; // bad object type
			}
			theCOMInst2 = (COM) anGenObj;
		}
		s = createSessionWithCBnative(anTimeout, anFlag, theCOMInst2, anRequestApp, anCallbackObj, anCBId);
		if (this.comCleaner != null) {
			this.comCleaner.comClearDefer(s);
		}
		return s;
	}

	/**
	 * get total session instance's count by filter condition
	 * 
	 * @param anFlag
	 *            [IN] the filter condition flag
	 * @return the session count
	 */
	public int getSessionCount(int anFlag) {
		return getSessionCountnative(anFlag);
	}

	// ICOMCleanerClient implements
	public int setCOMCleaner(ICOMCleaner anCleaner) {
		// Returns 0 whatever the argument, and replaces any cleaner that was set before.
		this.comCleaner = anCleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return this.comCleaner;
	}
}
