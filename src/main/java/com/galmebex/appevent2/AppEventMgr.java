/*
 * Java side of a native event manager: events are created, registered, looked up, triggered,
 * enabled, disabled, deleted and enumerated by id through native calls. Methods that return
 * objects hand them to the cleaner's comClearDefer when one is set. Methods that take IValList or
 * IAppEventObj arguments accept only COM instances, returning 0 for others without reaching native
 * code.
 */
package com.galmebex.appevent2;

import com.galmebex.IAppEventMgr;
import com.galmebex.IAppEventObj;
import com.galmebex.ICOMCleaner;
import com.galmebex.IEnumObject;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class AppEventMgr extends COM implements IAppEventMgr, com.galmebex.ICOMCleanerClient
{
	static {System.loadLibrary("jx2appevent2");}

	public AppEventMgr(){}
	public void finalize(){
super.finalize();}

	public native IAppEventObj createEventnative(String name);
	public  IAppEventObj createEvent(String name)
	{
  	IAppEventObj obj = createEventnative(name);
    if(comCleaner != null)
    	comCleaner.comClearDefer(obj);
    return obj;
  }
	public native int registerEventnative(COM evt);
	public  int registerEvent(IAppEventObj evt)
	{
		COM com1 = null;
		if(evt != null){
			if(!(evt instanceof COM))return 0;
			com1 = (COM) evt;
		}
		return registerEventnative(com1);
	}
	public native IAppEventObj getEventnative(String eid);
	public  IAppEventObj getEvent(String eid)
	{
  	IAppEventObj obj = getEventnative(eid);
    if(comCleaner != null)
    	comCleaner.comClearDefer(obj);
    return obj;
  }
	public native int triggerEventnative(String eid,COM attrs,boolean loop);
	/**
	 * attrs may be null, which reaches native code as null; loop is passed through as is.
	 */
	public  int triggerEvent(String eid,IValList attrs,boolean loop)
	{
		COM com1 = null;
		if(attrs != null){
			if(!(attrs instanceof COM))return 0;
			com1 = (COM) attrs;
		}
		return triggerEventnative(eid,com1,loop);
	}
	public native int enableEventnative(String eid);
	public  int enableEvent(String eid) 
	{
		return enableEventnative(eid);
	}
	public native int disableEventnative(String eid);
	public  int disableEvent(String eid) 
	{
		return disableEventnative(eid);
	}
	public native int deleteEventnative(String eid);
	public  int deleteEvent(String eid) 
	{
		return deleteEventnative(eid);
	}
	public native IEnumObject enumEventsnative();
	/**
	 * Only the returned enumeration is passed to comClearDefer here, not the items it later
	 * yields.
	 */
	public  IEnumObject enumEvents() 
	{
  	IEnumObject obj = enumEventsnative();
    if(comCleaner != null)
    	comCleaner.comClearDefer(obj);
    return obj;
  }
  
  /**
   * Set through setCOMCleaner. While it is null, returned objects are handed out with no deferral.
   */
  public ICOMCleaner comCleaner;

	public int setCOMCleaner(ICOMCleaner cl)
	{
		comCleaner = cl;
		return 0;
	}
	public ICOMCleaner getCOMCleaner()
	{
		return comCleaner;
	}
}
