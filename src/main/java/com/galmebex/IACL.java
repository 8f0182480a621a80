/*
 * Access-control list keyed by principal and domain string. Permissions can be granted, revoked or
 * removed per principal, and principals and their granted or revoked sets are enumerated as
 * IEnumObject.
 */
package com.galmebex;

/**
* interface IACL
*/
public interface IACL extends IObject
{
	public int isPermitted(IPrincipal prin, String domain) ;
	public int grantPermission(IPrincipal prin, String domain) ;
	public int revokePermission(IPrincipal prin, String domain) ;
	public int removePermission(IPrincipal prin, String domain) ;
	public int removePrincipal(IPrincipal prin) ;
	public IEnumObject enumPrincipals() ;
	public IEnumObject enumGrantedPermissions(IPrincipal prin) ;
	public IEnumObject enumRevokedPermissions(IPrincipal prin) ;
	
}
