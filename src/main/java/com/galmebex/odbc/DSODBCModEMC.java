/*
 * setObject hands a COM argument, or null, to native code, and returns 0 without calling it for
 * any other IObject. getObject fetches the object back and, when a cleaner is set, passes it to
 * comClearDefer first.
 */
package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventMgrClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class DSODBCModEMC extends COM implements IEventMgrClient, ICOMCleanerClient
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
		// Loads jx2odbc at class initialization so the two native methods are bound before first
		// use.
		System.loadLibrary("jx2odbc");
	}
}
