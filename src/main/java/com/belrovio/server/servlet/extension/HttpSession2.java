package com.belrovio.server.servlet.extension;

/*
	methods in this interface will make it easier to deal with sessions
*/
public interface HttpSession2 {

	public int getInt(String key);

	public String getString(String key);

	public byte[] getBytes(String key);

	public void putInt(String key, int value);

	public void putString(String key, String value);

	public void putBytes(String key, byte[] bytes);


	/**
	 * Unlike HttpServletRequest2.loginSession, which returns 0, 1 or -1, this reports the outcome
	 * only as a boolean.
	 */
	public boolean loginSession(String userName, String password);

	public void logoutSession();

	public boolean isAuthorized(String resource, String action);

}
