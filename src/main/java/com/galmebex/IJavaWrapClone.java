package com.galmebex;

/**
 * Call clone on a Java object to return a copy of the object
 */
public interface IJavaWrapClone extends IObject
{
	/**
	 * This returns a plain Java Object, not an IObject.
	 */
	public abstract Object cloneWrap();
}
