/*
 * Writes log entries built from a message type, an id and text; initialize, a schedule of interval
 * and maximum events, and flush go with it.
 */
package com.galmebex;

/**
 * The event log interface
 */
public interface IEventLog extends IObject
{
	public abstract int initialize();
	public abstract int setSchedule(int interval, int maxevents);
	public abstract int writeLog(int msgtype, int msgid, String text);
	public abstract int flush();
}
