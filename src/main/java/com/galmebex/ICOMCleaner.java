/*
 * Clears an IObject either immediately or deferred; each call returns an int.
 */
package com.galmebex;

/**
* interface ICOMCleaner
*/
public interface ICOMCleaner extends IObject
{
	public int comClearNow(IObject obj) ;
	public int comClearDefer(IObject obj) ;
	
}
