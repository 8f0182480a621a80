/*
 * Tunes and reports on two pools, EB objects and EB implementations. Each pool has a free-pool
 * maximum and an overall maximum, both settable and readable, plus a current size. The
 * allocation-error and exception counters each have a getter and a matching reset call, and a
 * session timer interval is set and read alongside them.
 */
package com.galmebex;

public interface IEBHomeAdmin extends IObject
{
	public int setEBObjectFreePoolMax(int max);
	public int getEBObjectFreePoolMax();
	public int setEBObjectPoolMax(int max);
	public int getEBObjectPoolMax();
	public int setEBImplFreePoolMax(int max);
	public int getEBImplFreePoolMax();
	public int setEBImplPoolMax(int max);
	public int getEBImplPoolMax();
	public int getCurrentEBObjectPoolSize();
	public int getCurrentEBImplPoolSize();
	public int resetEBObjectPoolAllocErrorCount();
	public int getEBObjectPoolAllocErrorCount();
	public int resetEBImplPoolAllocErrorCount();
	public int getEBImplPoolAllocErrorCount();
	public int resetSystemExceptionCount();
	public int getSystemExceptionCount();
	public int resetApplicationExceptionCount();
	public int getApplicationExceptionCount();
	public int setSessionTimerInterval(int interval);
	public int getSessionTimerInterval();
}
