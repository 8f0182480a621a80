/*
 * Native-backed copier. copy and copyDeep each pass their int argument to a native counterpart in
 * jx2orcl and, when comCleaner is set, register the returned IObject with it through
 * comClearDefer.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICopy;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class DSORCLStepCopy extends COM implements ICopy, ICOMCleanerClient {
  static {
    System.loadLibrary("jx2orcl");
  }

  public ICOMCleaner comCleaner;

  public void finalize() {
    super.finalize();
  }

  public DSORCLStepCopy() {
    super();
  }

  public native IObject copynative(int arg1);
  public        IObject copy(int arg1) {
    IObject pIObject = copynative(arg1);
    if (comCleaner != null) comCleaner.comClearDefer(pIObject);
    return pIObject;
  }

  public native IObject copyDeepnative(int arg1);
  /**
   * Same flow as copy; only the native entry point differs.
   */
  public        IObject copyDeep(int arg1) {
    IObject pIObject = copyDeepnative(arg1);
    if (comCleaner != null) comCleaner.comClearDefer(pIObject);
    return pIObject;
  }

  public int       setCOMCleaner(ICOMCleaner pICOMCleaner) { comCleaner = pICOMCleaner; return 0; }
  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
