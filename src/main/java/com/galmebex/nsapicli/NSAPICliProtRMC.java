/*
 * setObject forwards a COM argument, or null, to native code, and returns 0 without calling it for
 * a non-COM instance. getObject fetches from native code and, when a cleaner is set, passes the
 * result to comClearDefer first.
 */
package com.galmebex.nsapicli;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.IRequestMgrClient;
import com.galmebex.types.COM;

public class NSAPICliProtRMC extends COM implements IRequestMgrClient, ICOMCleanerClient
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
		// The cleaner field is read at call time, so setCOMCleaner must come before getObject for
		// the result to be registered.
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
