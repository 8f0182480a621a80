/*
 * Works on IJavaCleanerClient objects: defers or cancels one, clears all of them now, and reports
 * whether cleanup has happened.
 */
package com.galmebex;

public interface IJavaCleaner extends IObject
{
	public abstract boolean hasCleanedUp();
	public abstract int clearDefer(IJavaCleanerClient cleaner);
	public abstract int clearCancel(IJavaCleanerClient cleaner);
	public abstract int clearAllNow();
}
