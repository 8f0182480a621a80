/*
 * Creates events, timers and alarms, the last two taking an IEventTimerCallback. It also gets
 * events by mask and sets or clears events on a given IThread.
 */
package com.galmebex;

/**
 * Abstracts the event mgr
 */
public interface IEventMgr extends IObject
{
    public abstract IEvent createEvent();
    public abstract IEvent createTimer(int eventMask, int milliSeconds, IEventTimerCallback callback);
    public abstract int getEvent(int eventMask, int dontReset);
    public abstract int setEvent(IThread thread, int eventMask);
    public abstract int clearEvents(IThread thread);
    /**
     * Unlike createTimer, returns a plain IObject and takes a time of day in seconds plus a repeat
     * interval.
     */
    public abstract IObject createAlarm(int alarmTimeSecsOfDay, int repeatIntervalSeconds, IEventTimerCallback callback);
}
