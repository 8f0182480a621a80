package com.galmebex.session;

import com.galmebex.ISession2;
import com.galmebex.IValList;
import com.galmebex.types.GXE;

/**
 * Delegating wrapper around another ISession2. The wrapped session may be null; every method then
 * returns null for object or string results and GXE.FAIL for int results instead of throwing.
 */
public class Session2 implements ISession2 {
	public Session2(ISession2 anControl) {
		this.sess2 = anControl;
	}

	// wrapped session, every call is delegated to it
	private ISession2 sess2;

	/**
	 * get session data
	 * 
	 * @return the IValList object elements in this session data, null if no
	 *         session is wrapped
	 */
	public IValList getSessionData() {
		// The wrapped session is fixed in the constructor, so a null here means the wrapper was
		// built without one.
		if (this.sess2 == null)
			return null;
		return this.sess2.getSessionData();
	}

	/**
	 * set session data
	 * 
	 * @param anData
	 *            [IN] the session data object
	 * @return the result of the wrapped session, GXE.FAIL if no session is
	 *         wrapped
	 */
	public int setSessionData(IValList anData) {
		if (this.sess2 == null)
			return GXE.FAIL;
		return this.sess2.setSessionData(anData);
	}

	/**
	 * get session id
	 * 
	 * @return the value of session id
	 */
	public String getSessionID() {
		if (this.sess2 == null)
			return null;
		return this.sess2.getSessionID();
	}

	/**
	 * get timeout value
	 * 
	 * @return the timeout value
	 */
	public int getSessionTimeout() {
		// GXE.FAIL is returned in place of a timeout, so callers cannot tell it apart from a real
		// timeout that happens to equal that value.
		if (this.sess2 == null)
			return GXE.FAIL;
		return this.sess2.getSessionTimeout();
	}

	/**
	 * get session attibute
	 * 
	 * @return the attibute value
	 */
	public int getSessionFlags() {
		// As with the timeout, GXE.FAIL shares the int range of real flag values.
		if (this.sess2 == null)
			return GXE.FAIL;
		return this.sess2.getSessionFlags();
	}

	/**
	 * get the application bound to this session
	 * 
	 * @return application name
	 */
	public String getSessionApp() {
		if (this.sess2 == null)
			return null;
		return this.sess2.getSessionApp();
	}

	/**
	 * save the session state
	 * 
	 * @param anFlag
	 *            [IN] the save flag
	 * @return the result of the wrapped session, GXE.FAIL if no session is
	 *         wrapped
	 */
	public int saveSession(int anFlag) {
		if (this.sess2 == null)
			return GXE.FAIL;
		return this.sess2.saveSession(anFlag);
	}
}
