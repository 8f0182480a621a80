/*
 * Module registry that maps a name and int flags to IACLDomain instances for registration, removal
 * and lookup.
 */
package com.galmebex;

/**
* interface IACLDomainMgr
*/
public interface IACLDomainMgr extends IModule
{
	public int registerACLDomain(String name, int flags, IACLDomain aclDomain) ;
	public int unregisterACLDomain(String name, int flags) ;
	public IACLDomain getACLDomain(String name, int flags) ;
	
}
