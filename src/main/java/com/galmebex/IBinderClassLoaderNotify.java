/*
 * Callback that receives the sending IBinderClassLoader and a class name when a dirty class is
 * detected.
 */
package com.galmebex;

/**
* interface IBinderClassLoaderNotify
*/
public interface IBinderClassLoaderNotify extends IObject
{
	public void onDetectDirtyClass(com.galmebex.IBinderClassLoader sender, String name) ;
	
}
