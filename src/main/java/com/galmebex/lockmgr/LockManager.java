/*
 * Registry of named locks held in native code from jx2gxlockmgr. createLock and getLock return
 * ILock objects that are handed to comClearDefer when a cleaner is set, while removeLock returns
 * the native int. The init method registers the manager in co's dictionary under
 * com.galmebex.ILockManager.
 */
package com.galmebex.lockmgr;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.bind.BinderBase;

public class LockManager extends BinderBase implements com.galmebex.ILockManager, ICOMCleanerClient {
	static
	{
		System.loadLibrary("jx2gxlockmgr");
	}
	public native com.galmebex.ILock createLocknative(java.lang.String szName);
	public native int removeLocknative(java.lang.String szName);
	public native com.galmebex.ILock getLocknative(java.lang.String szName);

	public void finalize()
	{
		super.finalize();
	}
	public ICOMCleaner comCleaner;
	/**
	 * szName is passed through unchecked, so a null or duplicate name is left to the native call.
	 */
	public com.galmebex.ILock createLock(java.lang.String szName)
	{
		com.galmebex.ILock ret = createLocknative(szName);
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public int removeLock(java.lang.String szName)
	{
		return removeLocknative(szName);
	}
	public com.galmebex.ILock getLock(java.lang.String szName)
	{
		com.galmebex.ILock ret = getLocknative(szName);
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
/**
 * Synchronized on this manager. The base init runs before the dictionary entry is written, and its
 * result is returned.
 */
public synchronized int init(com.galmebex.IObject co) {
int ret = super.init(co);
	com.galmebex.util.Util.dictionaryPut(co, "com.galmebex.ILockManager", this);
	return ret;
}

}
