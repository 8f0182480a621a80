/*
 * Takes a received buffer with its connection and numeric arguments and forwards them to a native
 * handler in jx2loadb.
 */
package com.galmebex.loadb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.types.COM;

public class LoadBP extends COM implements com.galmebex.IProt, ICOMCleanerClient {
	static
	{
		System.loadLibrary("jx2loadb");
	}
	public native int onRecvBuffernative(com.galmebex.types.COM aConn, int sIdx, int n, int saveMode, com.galmebex.types.COM aBuffer, int protId);

	public void finalize()
	{
		super.finalize();
	}
	public ICOMCleaner comCleaner;
	/**
	 * Checks aConn and then aBuffer. If either is non-null but not a COM, the method returns 0 and
	 * the native handler never sees the call. Null values for either are forwarded as null, and
	 * sIdx, n, saveMode and protId pass through unchecked.
	 */
	public int onRecvBuffer(com.galmebex.IConn aConn, int sIdx, int n, int saveMode, com.galmebex.IBuffer aBuffer, int protId)
	{
		COM aConn_imp = null;
		if (aConn != null)
		{
			if (aConn instanceof COM)
				aConn_imp = (COM)aConn;
			else
				return 0;
		}
		COM aBuffer_imp = null;
		if (aBuffer != null)
		{
			if (aBuffer instanceof COM)
				aBuffer_imp = (COM)aBuffer;
			else
				return 0;
		}
		return onRecvBuffernative(aConn_imp, sIdx, n, saveMode, aBuffer_imp, protId);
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
