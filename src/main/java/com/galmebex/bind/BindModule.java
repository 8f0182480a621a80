/*
 * Module wrapper for the native binder library: it exposes the class space as raw bytes, creates
 * binder objects, and registers itself in the context dictionary on init.
 */
package com.galmebex.bind;

import com.galmebex.ICOMCleaner;
import com.galmebex.types.getClassSpaceIModuleBinder;
import com.galmebex.util.Util;

public class BindModule extends com.galmebex.bind.BinderBase implements com.galmebex.IModuleBinder, com.galmebex.ICOMCleanerClient
{
	static {System.loadLibrary("jx2bind");}

	public BindModule(){}
	public void finalize(){
super.finalize();}

	public native int setClassSpacenative(byte [] pv);
	public  int setClassSpace(byte [] pv){return setClassSpacenative(pv);}
	public native getClassSpaceIModuleBinder getClassSpacenative();
	public  getClassSpaceIModuleBinder getClassSpace(){return getClassSpacenative();}
	public native com.galmebex.IObject createBindernative();
	/**
	 * The new binder goes to comClearDefer when a cleaner is set.
	 */
	public  com.galmebex.IObject createBinder()
	{
  	com.galmebex.IObject obj = createBindernative();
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
   * super.init already registers this under "com.galmebex.IBindModule"; this adds the
   * "com.galmebex.IModuleBinder" key after it.
   */
  public synchronized int init(com.galmebex.IObject di)
  {
  	int rc = super.init(di);
  	Util.dictionaryPut(di,"com.galmebex.IModuleBinder",this);
  	return rc;
  }
}
