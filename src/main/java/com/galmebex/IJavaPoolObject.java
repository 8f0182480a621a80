/*
 * An object kept in a pool. It stores an int pool element value and a dirty mark, which this
 * interface can set but never clear.
 */
package com.galmebex;

public interface IJavaPoolObject extends IObject
{
	public abstract int setPoolElement(int poolInfo);
	public abstract int getPoolElement();
	public abstract int setPoolObjectDirty();
	public abstract boolean isPoolObjectDirty();
}
