/*
 * Forwards notifications into the native jx2gxnsapicli library, narrowing the IObject argument of
 * onNotify to the COM type its native counterpart takes. The stored cleaner is only kept and
 * handed back; this class never uses it.
 */
package com.galmebex.nsapicli;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.INotify;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class NSAPICli extends COM implements INotify, ICOMCleanerClient
{
	
    public native int onNotifynative(COM arg0,int arg1,int arg2,int arg3,int arg4);
	public int onNotify(IObject arg0,int arg1,int arg2,int arg3,int arg4)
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
				// A non-null argument that is not a COM never reaches native code, and the caller
				// gets 0 instead.
				return 0;
			}
		}

		return onNotifynative(targ0,arg1,arg2,arg3,arg4);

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
