/*
 * Manager for IAppEventObj instances keyed by a type string. createEvent builds one, registerEvent
 * adds it, and triggerEvent fires a type with attributes, with isSync choosing synchronous or not.
 */
package com.galmebex;

/**
* interface IAppEventMgr
*/
public interface IAppEventMgr extends IObject
{
	public IAppEventObj createEvent(String type) ;
	public int registerEvent(IAppEventObj appEvent) ;
	public IAppEventObj getEvent(String type) ;
	public int triggerEvent(String type, IValList attrs, boolean isSync) ;
	public int enableEvent(String type) ;
	public int disableEvent(String type) ;
	public int deleteEvent(String type) ;
	public IEnumObject enumEvents() ;
	
}
