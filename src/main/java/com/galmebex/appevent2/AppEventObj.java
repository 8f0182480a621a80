/*
 * Java side of a native event object that holds a name, an attribute list and a list of actions.
 * Getters that return objects pass them to the cleaner's comClearDefer when one is set. Setters
 * accept only COM-backed lists and return 0 otherwise, without a native call.
 */
package com.galmebex.appevent2;

import com.galmebex.IAppEventObj;
import com.galmebex.ICOMCleaner;
import com.galmebex.IEnumObject;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class AppEventObj extends COM implements IAppEventObj, com.galmebex.ICOMCleanerClient
{
	static {System.loadLibrary("jx2appevent2");}

	public AppEventObj(){}
	public void finalize(){
super.finalize();}

	public native String getNamenative();
	public  String getName() 
	{
		return getNamenative();
	}
	public native IValList getAttributesnative();
	public  IValList getAttributes()
	{
  	IValList obj = getAttributesnative();
    if(comCleaner != null)
    	comCleaner.comClearDefer(obj);
    return obj;
  }
	public native int setAttributesnative(COM attrs);
	public  int setAttributes(IValList attrs)
	{
		COM com1 = null;
		if(attrs != null){
			if(!(attrs instanceof COM))return 0;
			com1 = (COM) attrs;
		}
		return setAttributesnative(com1);
	}
	public native int addActionnative(COM action);
	/**
	 * Adds one action list per call. A null action reaches native code as null, and a non-COM one
	 * returns 0.
	 */
	public  int addAction(IValList action)
	{
		COM com1 = null;
		if(action != null){
			if(!(action instanceof COM))return 0;
			com1 = (COM) action;
		}
		return addActionnative(com1);
	}
	public native IEnumObject enumActionsnative();
	public  IEnumObject enumActions() 
	{
  	IEnumObject obj = enumActionsnative();
    if(comCleaner != null)
    	comCleaner.comClearDefer(obj);
    return obj;
  }
	public native int deleteActionsnative();
	public  int deleteActions() 
	{
		return deleteActionsnative();
	}
  
  /**
   * Shared by getAttributes and enumActions; while it is null, returned objects get no deferral.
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
