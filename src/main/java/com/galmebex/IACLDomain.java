/*
 * Module that stores IACL objects under a name plus int flags, with add, remove, lookup and typed
 * enumeration.
 */
package com.galmebex;

/**
* interface IACLDomain
*/
public interface IACLDomain extends IModule
{
	public int addACL(String name, int flags, IACL acl) ;
	public int removeACL(String name, int flags) ;
	public IACL getACL(String name, int flags) ;
	public IEnumObject enumACL(String name, int flags, int type) ;
	
}
