/*
 * An IJavaVolatile that holds a link back to its IJavaCleaner and an opaque Object handle.
 */
package com.galmebex;

public interface IJavaCleanerClient extends IJavaVolatile
{
	public abstract int setJavaCleaner(IJavaCleaner cleaner);
	public abstract IJavaCleaner getJavaCleaner();
	public abstract int setGRefHandle(Object handle);
	public abstract Object getGRefHandle();
}
