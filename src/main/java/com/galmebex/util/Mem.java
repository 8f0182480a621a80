/*
 * Forwards memory allocation to native code: alloc returns an int that realloc and free take back
 * as pBuf, and each call passes its arguments through unchanged. The COM cleaner is only stored.
 */
package com.galmebex.util;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IMalloc;
import com.galmebex.types.COM;

public class Mem extends COM implements IMalloc, ICOMCleanerClient
{
  public ICOMCleaner comCleaner;
  
  static {
    System.loadLibrary("jx2util");
  }

  public void finalize()
  {
    super.finalize();
  }

  public native int 	allocnative(int nSize);
  public native int 	reallocnative(int nSize, int pBuf);
  public native void 	freenative(int pBuf);
  public int 	alloc(int nSize)
  {
    return allocnative(nSize);
  }
  /**
   * Size comes first and the existing buffer second.
   */
  public int 	realloc(int nSize, int pBuf)
  {
    return reallocnative(nSize, pBuf);
  }
  public void 	free(int pBuf)
  {
    freenative(pBuf);
  }
  public int setCOMCleaner(ICOMCleaner cc) {
    comCleaner = cc; 
    return 0;
  }
  public ICOMCleaner getCOMCleaner() {
    return comCleaner;
  }
}
