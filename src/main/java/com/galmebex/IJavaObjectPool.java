/*
 * Hands out an IJavaPoolObject that matches given properties, and takes it back.
 */
package com.galmebex;

public interface IJavaObjectPool extends IObject
{
	public abstract IJavaPoolObject reserveObject(IObject properties);
	public abstract int returnObject(IJavaPoolObject poolObj);
}
