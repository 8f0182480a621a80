/*
 * Extends IEBMetaDeployment with a session timeout, a state management type and a thread-safety
 * flag, each with a setter and a getter.
 */
package com.galmebex;

public interface IEBMetaSession extends IEBMetaDeployment
{
	public int getSessionTimeout();
	public int setSessionTimeout(int timeout);
	public int getStateManagementType();
	public int setStateManagementType(int type);
	public boolean getIsThreadSafe();
	public int setIsThreadSafe(boolean threadSafe);
}
