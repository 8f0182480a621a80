/*
 * Exposes a native-held object through setObject and getObject. setObject narrows its argument to
 * COM and returns 0 for any non-COM instance. getObject registers the returned object with the
 * cleaner, if one was set through setCOMCleaner, before returning it.
 */
package com.galmebex.nsapicli;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class NSAPICliProtELC extends COM implements IEventLogClient, ICOMCleanerClient
{
	
    public native int setObjectnative(COM arg0);
	public int setObject(IObject arg0)
	{

		COM targ0=null;
		if (null!=arg0)
		{
			if (arg0 instanceof COM)
			{
				targ0=(COM)arg0;
			}
			else
			{
				return 0;
			}
		}

		return setObjectnative(targ0);

	}
	
    public native IObject getObjectnative();
	public IObject getObject()
	{

		IObject tret= getObjectnative();
		// Without a prior setCOMCleaner call, the object is returned unregistered.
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
}
