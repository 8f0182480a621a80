/*
 * Creates, finds and removes ILock objects by name.
 */
package com.galmebex;

/**
 * The lock manager
 */
public interface ILockManager extends IObject
{
	public abstract ILock createLock(String name);
	public abstract int removeLock(String name);
	public abstract ILock getLock(String name);
}
