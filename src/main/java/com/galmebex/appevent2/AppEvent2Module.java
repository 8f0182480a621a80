/*
 * Wraps a native app-event module: each public method calls its native counterpart, and objects
 * that come back from native code are handed to comClearDefer on the attached cleaner when one is
 * set. init makes the module findable in the context dictionary.
 */
package com.galmebex.appevent2;

import com.galmebex.ICOMCleaner;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

public class AppEvent2Module extends com.galmebex.bind.BinderBase implements com.galmebex.IModuleAppEvent2, com.galmebex.IEventLogClient, com.galmebex.ICOMCleanerClient
{
	static {System.loadLibrary("jx2appevent2");}

	public AppEvent2Module(){}
	public void finalize(){
super.finalize();}

	public native com.galmebex.IObject createAppEventMgrnative();
	public  com.galmebex.IObject createAppEventMgr()
	{
  	com.galmebex.IObject obj = createAppEventMgrnative();
    if(comCleaner != null)
    	comCleaner.comClearDefer(obj);
    return obj;
  }
	public native int setObjectnative(COM obj);
	/**
	 * A non-COM argument is rejected with 0 before any native call, while null is passed through
	 * to native code as null.
	 */
	public  int setObject(com.galmebex.IObject obj)
	{
		COM com1 = null;
		if(obj != null){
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
  /**
   * super.init already registers this under "com.galmebex.IAppEvent2Module" and runs initnative.
   * This adds a second key, and super's rc is returned unchanged.
   */
  public synchronized int init(com.galmebex.IObject di)
  {
  	int rc = super.init(di);
  	Util.dictionaryPut(di,"com.galmebex.IModuleAppEvent2",this);
  	return rc;
  }
}
