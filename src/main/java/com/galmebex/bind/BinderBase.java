/*
 * Base for native-backed modules: init registers the module in the context dictionary under a key
 * built from its runtime class name, then runs native initialization. uninit only runs native
 * teardown. Subclasses such as the module classes call super.init and may add further keys.
 */
package com.galmebex.bind;

import com.galmebex.IBindable;
import com.galmebex.IBinder;
import com.galmebex.IModule;
import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.util.Debug;
import com.galmebex.util.Util;

public class BinderBase extends COM implements IBindable, IModule
{
	static {System.loadLibrary("jx2bind");}

	public BinderBase(){}
	public void finalize(){
super.finalize();}

	/**
	 * Binding setup is delegated to Util.initCOM, with this object as the target.
	 */
	public void initCore(IBinder binder, GUID guid, int reserved, int contextSize, IObject context)
	{
		Util.initCOM(this, binder, guid, reserved, contextSize, context);
	}
  public synchronized int init(IObject context)
    {
		// Register the module under the interface name derived from its class name
		String bf = getClass().toString();

		// Example: "class com.galmebex.bind.BindModule" gives "com.galmebex.IBindModule". Other
		// packages keep the full class name.
		if(bf.startsWith("class "))
		{
			bf = bf.substring(6);
			if(bf.startsWith("com.galmebex."))
			{
				String cn = bf.substring(bf.lastIndexOf('.') + 1);
				bf = "com.galmebex.I" + cn;
			}
		}
		else if(bf.startsWith("interface "))
			bf = bf.substring(9);
	  // BinderBase itself derives "com.galmebex.IBinderBase" and is not registered. initnative
	  // still runs either way.
	  if(bf.indexOf("BinderBase") < 0){
	  	Util.dictionaryPut(context,bf,this);
	  	Debug.out("registered module... " + bf);
	  }
		return initnative(context);
    }
    public synchronized int uninit(IObject context)
    {
		return uninitnative(context);
    }
    public synchronized native int initnative(IObject context);
    public synchronized native int uninitnative(IObject context);
}
