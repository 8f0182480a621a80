/*
 * Wraps a native event-log client whose object slot is set and read through jx2loadb.
 */
package com.galmebex.loadb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.types.COM;

public class LoadBELC extends COM implements com.galmebex.IEventLogClient, ICOMCleanerClient {
	static
	{
		System.loadLibrary("jx2loadb");
	}
	public native int setObjectnative(com.galmebex.types.COM lstn);
	public native com.galmebex.IObject getObjectnative();

	public void finalize()
	{
		super.finalize();
	}
	public ICOMCleaner comCleaner;
	/**
	 * Only null or a COM reaches setObjectnative; any other implementation returns 0 without a
	 * native call.
	 */
	public int setObject(com.galmebex.IObject lstn)
	{
		COM lstn_imp = null;
		if (lstn != null)
		{
			if (lstn instanceof COM)
				lstn_imp = (COM)lstn;
			else
				return 0;
		}
		return setObjectnative(lstn_imp);
	}
	/**
	 * The fetched object goes to comClearDefer only when a cleaner has been set with
	 * setCOMCleaner; otherwise it is returned untouched.
	 */
	public com.galmebex.IObject getObject()
	{
		com.galmebex.IObject ret = getObjectnative();
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public int setCOMCleaner(ICOMCleaner cleaner)
	{
		comCleaner = cleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner()
	{
		return comCleaner;
	}
}
