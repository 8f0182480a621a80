/*
 * Writes HTTP log records passed as IBuffer; initialize, a schedule of interval and maximum
 * requests, and flush go with it.
 */
package com.galmebex;

/**
 * The HTTP log interface
 */
public interface IHTTPLog extends IObject
{
	public abstract int initialize();
	public abstract int setSchedule(int interval, int maxrequests);
	public abstract int writeLog(IBuffer logRec);
	public abstract int flush();
}
