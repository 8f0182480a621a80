package com.galmebex;

/**
* interface IAuthorizor
*/
public interface IAuthorizor extends IObject
{
	/**
	 * Results are written into boolArr; arrLen gives its size.
	 */
	public int isAuthorized(String type, String name, String op, int arrLen, int breakAfterCount, IPrincipal prin, IObject boolArr) ;
	/**
	 * Takes no principal, unlike isAuthorized, so its answer is only a hint.
	 */
	public boolean isAuthorizationPossible(String type, String name, String op, int arrLen, int breakAfterCount, IObject boolArr) ;// returns true if isAuthorized() is "likely" to return success.
	
}
