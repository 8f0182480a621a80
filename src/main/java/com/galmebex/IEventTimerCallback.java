/*
 * One execute method: the callback that IEventMgr timers and alarms accept.
 */
package com.galmebex;

/**
 * Timer callback
 */
public interface IEventTimerCallback extends IObject
{
    public abstract int execute();
}
