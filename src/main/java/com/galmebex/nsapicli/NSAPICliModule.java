/*
 * Module binder with two jobs. createProt obtains an object from native code and, when a cleaner
 * has been set, passes it to the cleaner's comClearDefer before returning it. init registers this
 * module in the supplied dictionary under the IModuleProt interface name.
 */
package com.galmebex.nsapicli;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModuleProt;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;

public class NSAPICliModule extends BinderBase implements IModuleProt, ICOMCleanerClient
{
    public native IObject createProtnative();
    
    public IObject createProt()
    {

		IObject tret= createProtnative();
		if (comCleaner!=null)
		{
		    comCleaner.comClearDefer(tret);
		}

		return tret;

	}
	
	
	public ICOMCleaner comCleaner;
    public int setCOMCleaner(ICOMCleaner arg0)
    {
        this.comCleaner = arg0;
        return 0;
    }
    public ICOMCleaner getCOMCleaner()
    {
        return comCleaner;
    }
	
	public void finalize()
	{
		super.finalize();
	}
	
	static
	{
		System.loadLibrary("jx2gxnsapicli");
	}
	
	public synchronized int init(IObject result)
	{
		// The base init runs first and its return code is passed through unchanged; the
		// registration below happens whatever that code is.
		int ret=super.init(result);
		com.galmebex.util.Util.dictionaryPut(result, "com.galmebex.IModuleProt", this);		
		return ret;
	}
}
