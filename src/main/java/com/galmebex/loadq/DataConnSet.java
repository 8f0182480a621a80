/*
 * Set of named data connections held in native code from jx2loadq. addConn, getConn and delConn
 * pass name through without any Java-side check.
 */
package com.galmebex.loadq;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.types.COM;

public class DataConnSet extends COM implements com.galmebex.IDataConnSet, ICOMCleanerClient {
	static
	{
		System.loadLibrary("jx2loadq");
	}
	public native int addConnnative(java.lang.String name, com.galmebex.types.COM inConn);
	public native com.galmebex.IDataConn getConnnative(java.lang.String name);
	public native int delConnnative(java.lang.String name);

	public void finalize()
	{
		super.finalize();
	}
	public ICOMCleaner comCleaner;
	/**
	 * A non-COM connection is refused with 0 before the native call, while a null inConn is
	 * forwarded.
	 */
	public int addConn(java.lang.String name, com.galmebex.IDataConn inConn)
	{
		COM inConn_imp = null;
		if (inConn != null)
		{
			if (inConn instanceof COM)
				inConn_imp = (COM)inConn;
			else
				return 0;
		}
		return addConnnative(name, inConn_imp);
	}
	/**
	 * Each fetched connection is passed to comClearDefer when a cleaner is set.
	 */
	public com.galmebex.IDataConn getConn(java.lang.String name)
	{
		com.galmebex.IDataConn ret = getConnnative(name);
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public int delConn(java.lang.String name)
	{
		return delConnnative(name);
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
