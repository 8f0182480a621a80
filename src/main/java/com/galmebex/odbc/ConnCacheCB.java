/*
 * Timer callback whose execute delegates to the native executenative in jx2odbc. The static block
 * loads that library when the class is initialized, before any native call can run. The cleaner
 * field is stored but never used here.
 */
package com.galmebex.odbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventTimerCallback;
import com.galmebex.types.COM;

public class ConnCacheCB extends COM implements IEventTimerCallback, ICOMCleanerClient
{
	
    public native int executenative();
	public int execute()
	{

		return executenative();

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
		System.loadLibrary("jx2odbc");
	}
}
