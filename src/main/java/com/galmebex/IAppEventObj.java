/*
 * Single event object that exposes its name, an attribute IValList, and a list of IValList actions
 * that can be enumerated or cleared.
 */
package com.galmebex;

/**
* interface IAppEventObj
*/
public interface IAppEventObj extends IObject
{
	public String getName() ;
	public IValList getAttributes() ;
	public int setAttributes(IValList attrs) ;
	public int addAction(IValList action) ;
	public IEnumObject enumActions() ;
	public int deleteActions() ;
	
}
