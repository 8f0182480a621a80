/*
 * Credential that holds principals keyed by a type string, with lookup, addition and removal.
 */
package com.galmebex;

/**
* interface ICred
*/
public interface ICred extends IObject
{
	public IPrincipal getPrincipal(String type, int flags) ;
	public int addPrincipal(String type, IPrincipal prin) ;
	public int removePrincipal(String type, int flags) ;
	
}
