package com.galmebex;

/**
 * This interface is inherited by those (bridge) objects that
 * can increase the global reference count of a Java object,
 * and thus render it unGced. This object extends the native
 * GUASS object with intelligent global reference handling.
 * All classes representing Java objects in KET have to
 * implement this interface.
 */
public interface IJavaVolatile extends IObject
{
	public abstract int setNoAutoClean();
	public abstract int autoClean();
	public abstract boolean autoCleanable();
	/**
	 * As the interface comment says, addGRef keeps the Java object from being collected, so each
	 * call needs a matching releaseGRef.
	 */
	public abstract int addGRef();
	public abstract int releaseGRef();
}
