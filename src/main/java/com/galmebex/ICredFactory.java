/*
 * Creates an ICred from an int flags value.
 */
package com.galmebex;

/**
* interface ICredFactory
*/
public interface ICredFactory extends IObject
{
	public ICred createCred(int flags) ;
	
}
