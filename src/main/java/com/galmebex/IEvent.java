/*
 * An event that can be set, read with an option not to reset it, and queried for its mask.
 */
package com.galmebex;

/**
 * Abstracts an event
 */
public interface IEvent extends IObject
{
    public abstract int set();
    public abstract int get(int dontReset);
    public abstract int getMask();
}
