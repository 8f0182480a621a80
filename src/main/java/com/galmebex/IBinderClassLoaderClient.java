/*
 * Holder of an IBinderClassLoader reference, with a setter and a matching getter.
 */
package com.galmebex;

/**
* interface IBinderClassLoaderClient
*/
public interface IBinderClassLoaderClient extends IObject
{
	public void setBinderClassLoader(com.galmebex.IBinderClassLoader binderClassLoader) ;
	public com.galmebex.IBinderClassLoader getBinderClassLoader() ;
	
}
