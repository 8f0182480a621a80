/*
 * Event-log client wrapper around one native object: setObject hands native code a COM instance or
 * null. getObject returns the native object, first passing it to comClearDefer on the cleaner if
 * one is set.
 */
package com.galmebex.bind;

import com.galmebex.ICOMCleaner;
import com.galmebex.types.COM;

public class BinderELC extends COM implements com.galmebex.IEventLogClient, com.galmebex.ICOMCleanerClient
{
	static {System.loadLibrary("jx2bind");}

	public BinderELC(){}
	public void finalize(){
super.finalize();}

	public native int setObjectnative(COM obj);
	public  int setObject(com.galmebex.IObject obj)
	{
		COM com1 = null;
		if(obj != null){
			// A non-COM argument returns 0 without a native call.
			if(!(obj instanceof COM))return 0;
			com1 = (COM) obj;
		}
		return setObjectnative(com1);
	}
	public native com.galmebex.IObject getObjectnative();
	public  com.galmebex.IObject getObject()
	{
  	com.galmebex.IObject obj = getObjectnative();
    if(comCleaner != null)
    	comCleaner.comClearDefer(obj);
    return obj;
  }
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
