/*
 * Builds an ICred from auth bytes and a package type. authenticateContinue takes an existing ICred
 * together with further bytes.
 */
package com.galmebex;

/**
* interface IAuthenticator
*/
public interface IAuthenticator extends IObject
{
	public ICred authenticate(String dest, int authLevel, int flags, String category, byte[] authInfo, int pkgType) ;
	public ICred authenticateContinue(int authLevel, byte[] authInfo, int pkgType, ICred cred) ;
	
}
