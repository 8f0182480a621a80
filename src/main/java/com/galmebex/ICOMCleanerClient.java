/*
 * Holder of an ICOMCleaner reference, with a setter that returns an int and a getter.
 */
package com.galmebex;

/**
* interface ICOMCleanerClient
*/
public interface ICOMCleanerClient extends IObject
{
	public int setCOMCleaner(com.galmebex.ICOMCleaner com) ;
	public com.galmebex.ICOMCleaner getCOMCleaner() ;
	
}
