/*
 * Table of named events: an event is registered with an IValList, updated with a type and
 * attributes, enabled or disabled, queried, deleted or enumerated.
 */
package com.galmebex;

/**
* interface IAppEvent
*/
public interface IAppEvent extends IObject
{
	public int registerEvent(String name, IValList valList) ;
	public int setEvent(String name, int eventType, IValList attrs) ;
	public int enableEvent(String name) ;
	public int disableEvent(String name) ;
	public int deleteEvent(String name) ;
	public IValList queryEvent(String name) ;
	public IEnumObject enumEvents() ;
	
}
