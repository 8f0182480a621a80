/*
 * Wraps a native event-manager client whose object slot is set and read through jx2loadb.
 */
package com.galmebex.loadb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.types.COM;

public class LoadBEMC extends COM implements com.galmebex.IEventMgrClient, ICOMCleanerClient {
	static
	{
		System.loadLibrary("jx2loadb");
	}
	public native int setObjectnative(com.galmebex.types.COM evt_srvc);
	public native com.galmebex.IObject getObjectnative();

	public void finalize()
	{
		super.finalize();
	}
	public ICOMCleaner comCleaner;
	/**
	 * A non-null evt_srvc that is not a COM returns 0 before any native call, while null is
	 * forwarded as null.
	 */
	public int setObject(com.galmebex.IObject evt_srvc)
	{
		COM evt_srvc_imp = null;
		if (evt_srvc != null)
		{
			if (evt_srvc instanceof COM)
				evt_srvc_imp = (COM)evt_srvc;
			else
				return 0;
		}
		return setObjectnative(evt_srvc_imp);
	}
	/**
	 * When comCleaner is non-null, each object fetched from native code is passed to comClearDefer
	 * before it is returned.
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
