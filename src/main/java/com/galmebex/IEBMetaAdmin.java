/*
 * Holds server defaults as pairs of int setters and getters: the session, passivation and
 * transport timeouts, the cache size, the pool maximums and the EB timer interval. The EB object
 * pool setters share IEBHomeAdmin's names with Default added in front.
 */
package com.galmebex;

public interface IEBMetaAdmin extends IObject
{
	public int setDefaultSessionTimeout(int value);
	public int getDefaultSessionTimeout();
	public int setDefaultPassivationTimeout(int value);
	public int getDefaultPassivationTimeout();
	public int setDefaultTransportTimeout(int value);
	public int getDefaultTransportTimeout();
	public int setDefaultCacheSize(int value);
	public int getDefaultCacheSize();
	public int setDefaultEJBImplFreePoolMax(int value);
	public int getDefaultEJBImplFreePoolMax();
	public int setDefaultEJBImplPoolMax(int value);
	public int getDefaultEJBImplPoolMax();
	public int setDefaultEBObjectFreePoolMax(int value);
	public int getDefaultEBObjectFreePoolMax();
	public int setDefaultEBObjectPoolMax(int value);
	public int getDefaultEBObjectPoolMax();
	public int setDefaultEBTimerInterval(int value);
	public int getDefaultEBTimerInterval();
}
