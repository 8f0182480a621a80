package com.galmebex.session;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ILock;
import com.galmebex.ISession2;
import com.galmebex.IValList;
import com.galmebex.types.COM;

/**
 * this is the class wrapper for java object to native c++ object assistance.
 * 
 * This object has the complete functions of ISession2.
 * 
 * @see ISession2
 */
public class Session2wrap extends COM implements ILock, ISession2, ICOMCleanerClient {
	static {
		// Loads the native library that backs every native method in this class. It runs once per
		// class loader, before any instance exists.
		System.loadLibrary("jx2session");
	}

	/**
	 * Delegates to COM's finalizer so the native object behind this wrapper is handled by the base
	 * class when it is collected.
	 */
	public void finalize() {
		super.finalize();
	}

	public ICOMCleaner comCleaner;

	// ILock implements
	/**
	 * native lock function
	 * 
	 * @see ILock.lock
	 */
	public native int locknative(int anTimeout, byte[] anID, int anUserID);

	/**
	 * Each public ILock method passes its arguments unchanged to the native method of the same
	 * name.
	 */
	public int lock(int anTimeout, byte[] anID, int anUserID) {
		return locknative(anTimeout, anID, anUserID);
	}

	/**
	 * native unlock function
	 * 
	 * @see ILock.unlock
	 */
	public native int unlocknative(int anFlag, byte[] anKey, int anID);

	public int unlock(int anFlag, byte[] anKey, int anID) {
		return unlocknative(anFlag, anKey, anID);
	}

	/**
	 * native change the lock mode
	 * 
	 * @see ILock.changeMode
	 */
	public native int changeModenative(int anFlag, int anID, byte[] anID2, int anID3);

	public int changeMode(int anFlag, int anID, byte[] anID2, int anID3) {
		return changeModenative(anFlag, anID, anID2, anID3);
	}

	// ISession2 implements
	/**
	 * native get session data
	 * 
	 * @see getSessionData
	 */
	public native IValList getSessionDatanative();

	/**
	 * native set session data
	 * 
	 * @see setSessionData
	 */
	public native int setSessionDatanative(COM anData);

	/**
	 * native get session id
	 * 
	 * @see getSessionID
	 */
	public native String getSessionIDnative();

	/**
	 * native get session timeout
	 * 
	 * @see getSessionTimeout
	 */
	public native int getSessionTimeoutnative();

	/**
	 * native get session attribute
	 * 
	 * @see getSessionFlags
	 */
	public native int getSessionFlagsnative();

	/**
	 * native get session application
	 * 
	 * @see getSessionApp
	 */
	public native String getSessionAppnative();

	/**
	 * native save session state
	 * 
	 * @see saveSession
	 */
	public native int saveSessionnative(int anFlag);

	/**
	 * get session data
	 * 
	 * @return the IValList object elements in this session data
	 * @see ISession2.getSessionData
	 */
	public IValList getSessionData() {
		// The native call builds the returned Java object. It is handed to the cleaner, if one is
		// set, so its native side is released later. Without a cleaner, release is left to the
		// object's own lifetime.
		IValList s = null;

		s = this.getSessionDatanative();
		if (this.comCleaner != null) {
			this.comCleaner.comClearDefer(s);
		}
		return s;
	}

	/**
	 * set session data
	 * 
	 * @param anData
	 *            [IN] the session data object
	 * @return the native result, 0 if anData is not a COM object
	 * @see ISession2.setSessionData
	 */
	public int setSessionData(IValList anData) {
		COM theCOMInst = null;

		// Only COM instances can cross to native code. Null is passed through as a null COM, but a
		// non-null value that is not a COM returns 0 without calling native code.
		if (anData != null) {
			if (!(anData instanceof COM)) {
				return 0; // bad COM object type
			}
			theCOMInst = (COM) anData;
		}
		return setSessionDatanative(theCOMInst);
	}

	/**
	 * get session id
	 * 
	 * @return the value of session id
	 * @see ISession2.getSessionID
	 */
	public String getSessionID() {
		return this.getSessionIDnative();
	}

	/**
	 * get timeout value
	 * 
	 * @return the timeout value
	 * @see ISession2.getSessionTimeout
	 */
	public int getSessionTimeout() {
		return this.getSessionTimeoutnative();
	}

	/**
	 * get session attibute
	 * 
	 * @return the attibute value
	 * @see ISession2.getSessionFlags
	 */
	public int getSessionFlags() {
		return this.getSessionFlagsnative();
	}

	/**
	 * get the application bound to this session
	 * 
	 * @return application name
	 * @see ISession2.getSessionApp
	 */
	public String getSessionApp() {
		return this.getSessionAppnative();
	}

	/**
	 * save the session state
	 * 
	 * @param anFlag
	 *            [IN] the save flag
	 * @return the native result
	 * @see ISession2.saveSession
	 */
	public int saveSession(int anFlag) {
		return this.saveSessionnative(anFlag);
	}

	// ICOMCleanerClient implements
	public int setCOMCleaner(ICOMCleaner anCleaner) {
		// Stores the cleaner used by the getters above. Passing null turns deferred clearing off.
		// This always returns 0.
		this.comCleaner = anCleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return this.comCleaner;
	}
}
