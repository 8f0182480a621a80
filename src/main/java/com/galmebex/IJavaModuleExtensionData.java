/*
 * Keeps IJavaCleaner objects keyed by Thread, each created from an ICOMCleaner and removable by
 * thread or by cleaner; it also adds and releases references for IJavaCleanerClient objects.
 */
package com.galmebex;

public interface IJavaModuleExtensionData extends IObject
{
	public abstract int createJavaCleaner(ICOMCleaner cleaner, Thread thread);
	public abstract IJavaCleaner getJavaCleaner(Thread thread);
	public abstract int removeJavaCleaner(Thread thread);
	public abstract int removeJavaCleaner(IJavaCleaner cleaner);
	public abstract int addGRef(IJavaCleanerClient c);
	public abstract int releaseGRef(IJavaCleanerClient c);
}
