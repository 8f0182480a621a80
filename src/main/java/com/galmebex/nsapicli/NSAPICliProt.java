/*
 * Hands received buffers for a connection to native code. onRecvBuffer checks each object
 * argument, passing null through as null and narrowing a COM instance, and forwards the int
 * arguments untouched.
 */
package com.galmebex.nsapicli;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IConn;
import com.galmebex.IProt;
import com.galmebex.types.COM;

public class NSAPICliProt extends COM implements IProt, ICOMCleanerClient
{
	
    public native int onRecvBuffernative(COM arg0,int arg1,int arg2,int arg3,COM arg4,int arg5);
	public int onRecvBuffer(IConn arg0,int arg1,int arg2,int arg3,IBuffer arg4,int arg5)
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

		// This is checked only after the connection argument has passed. If either object is
		// non-null but not a COM, the method returns 0 and onRecvBuffernative is not called.
		COM targ4=null;
		if (null!=arg4)
		{
			if (arg4 instanceof COM)
			{
				targ4=(COM)arg4;
			}
			else
			{
				return 0;
			}
		}

		return onRecvBuffernative(targ0,arg1,arg2,arg3,targ4,arg5);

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
