/*
 * Exposes a native lock object: lock, unlock and changeMode each pass their mode, lock id bytes
 * and timeout unchanged to the matching native method and return its int result. The COM cleaner
 * is only stored and handed back.
 */
package com.galmebex.util;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ILock;
import com.galmebex.types.COM;

public class Lock extends COM implements ILock, ICOMCleanerClient
{
  public ICOMCleaner comCleaner;
  
  static {
    System.loadLibrary("jx2util");
  }

  public void finalize()
  {
    super.finalize();
  }
	
  public native int 	locknative(int nLockMode, byte[] pLockID,int nTimeOut);
  public native int 	unlocknative(int nLockMode, byte[] pLockID,int nTimeOut);
  public native int 	changeModenative(int nLockModeNew, int nLockModeOld, byte[] pLockID,int nTimeOut);
  public int 	lock(int nLockMode, byte[] pLockID,int nTimeOut)
  {
    return locknative(nLockMode, pLockID,nTimeOut);
  }
  public int 	unlock(int nLockMode, byte[] pLockID,int nTimeOut)
  {
    return unlocknative(nLockMode, pLockID,nTimeOut);
  }
  /**
   * The new mode comes before the old mode in the argument list.
   */
  public int 	changeMode(int nLockModeNew, int nLockModeOld, byte[] pLockID,int nTimeOut)
  {
    return changeModenative(nLockModeNew, nLockModeOld, pLockID,nTimeOut);
  }
  /**
   * Always returns 0; the cleaner is only stored.
   */
  public int setCOMCleaner(ICOMCleaner cc) {
    comCleaner = cc; 
    return 0;
  }
  public ICOMCleaner getCOMCleaner() {
    return comCleaner;
  }
	
}
