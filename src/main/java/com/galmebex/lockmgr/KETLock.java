/*
 * Lock object whose lock, unlock and changeMode calls forward unchanged to native code from
 * jx2gxlockmgr. The lock is identified by a numeric type plus the id bytes with length nIDLen.
 */
package com.galmebex.lockmgr;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.types.COM;

public class KETLock extends COM implements com.galmebex.ILock, ICOMCleanerClient {
	static
	{
		System.loadLibrary("jx2gxlockmgr");
	}
	public native int locknative(int nType, byte[] id, int nIDLen);
	public native int unlocknative(int nType, byte[] id, int nIDLen);
	public native int changeModenative(int nType, int nNewType, byte[] id, int nIDLen);

	public void finalize()
	{
		super.finalize();
	}
	public ICOMCleaner comCleaner;
	/**
	 * Nothing in Java ties nIDLen to id.length. Both values go to native code as given, and the
	 * returned int is the native result.
	 */
	public int lock(int nType, byte[] id, int nIDLen)
	{
		return locknative(nType, id, nIDLen);
	}
	public int unlock(int nType, byte[] id, int nIDLen)
	{
		return unlocknative(nType, id, nIDLen);
	}
	public int changeMode(int nType, int nNewType, byte[] id, int nIDLen)
	{
		return changeModenative(nType, nNewType, id, nIDLen);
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
