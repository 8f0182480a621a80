package com.galmebex;

import com.galmebex.types.GUID;

/**
* interface IBinderClassLoader
*/
public interface IBinderClassLoader extends IObject
{
	// Class loader that uses IBinder for loading classes.
	
	public Class loadClass(com.galmebex.IBinder binder, GUID objid, int pkgHresult, int classHresult, IObject data) ;
	
	/**
	 * Listeners registered here are told through onDetectDirtyClass; remove them to stop calls.
	 */
	public void addClassLoaderNotify(com.galmebex.IBinderClassLoaderNotify clnotify) ;
	public void removeClassLoaderNotify(com.galmebex.IBinderClassLoaderNotify clnotify) ;
	
}
