/*
 * Native-backed sequence manager. createSequence and getSequence each call their native
 * counterpart in jx2orcl and, when a comCleaner is set, register the returned ISequence with it
 * through comClearDefer before returning it. Only results of calls made after the cleaner is set
 * through setCOMCleaner or the public field are registered.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ISequence;
import com.galmebex.ISequenceMgr;
import com.galmebex.types.COM;

public class DSORCLSeqMgr extends COM implements ISequenceMgr, ICOMCleanerClient {
  static {
    System.loadLibrary("jx2orcl");
  }

  public ICOMCleaner comCleaner;

  public void finalize() {
    super.finalize();
  }

  public DSORCLSeqMgr() {
    super();
  }

  public native ISequence createSequencenative(String arg1, String arg2, int arg3, int arg4, String arg5);
  /**
   * All five arguments go to native code unchanged, without any Java-side checks.
   */
  public        ISequence createSequence(String arg1, String arg2, int arg3, int arg4, String arg5) {
    ISequence pISequence = createSequencenative(arg1, arg2, arg3, arg4, arg5);
    if (comCleaner != null) comCleaner.comClearDefer(pISequence);
    return pISequence;
  }

  public native ISequence getSequencenative(String arg1, String arg2);
  public        ISequence getSequence(String arg1, String arg2) {
    ISequence pISequence = getSequencenative(arg1, arg2);
    if (comCleaner != null) comCleaner.comClearDefer(pISequence);
    return pISequence;
  }

  public int       setCOMCleaner(ICOMCleaner pICOMCleaner) { comCleaner = pICOMCleaner; return 0; }
  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
