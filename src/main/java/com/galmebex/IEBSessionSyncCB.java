/*
 * Session transaction callbacks: one at begin, one before completion, and one after completion
 * carrying a success flag.
 */
package com.galmebex;

/**
 * Interface for Session synchronization callback
 */
public interface IEBSessionSyncCB extends IObject
{
    public abstract int afterCompletion(boolean success);
    public abstract int beforeCompletion();
    public abstract int beginTransaction();
}
