/*
 * Native-backed request step. execStep, nextStep and nextStepInit narrow their interface argument
 * to COM before calling native code in jx2orcl. nextStep also registers the returned step with
 * comCleaner when one is set.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IRequest;
import com.galmebex.IRequestStep;
import com.galmebex.types.COM;

public class DSORCLStep extends COM implements IRequestStep, ICOMCleanerClient {
  static {
    System.loadLibrary("jx2orcl");
  }

  public ICOMCleaner comCleaner;

  public void finalize() {
    super.finalize();
  }

  public DSORCLStep() {
    super();
  }

  public native int         execStepnative(COM arg1);
  public        int         execStep(IRequest arg1) {
    // A request that is not a COM yields 0 without running native code; null is forwarded as null.
    COM pCOM = null;   if (null != arg1) {if (!(arg1 instanceof COM)) return 0; pCOM = (COM)arg1;} 
    return execStepnative(pCOM);
  }

  public native IRequestStep nextStepnative(COM arg1);
  public        IRequestStep nextStep(IRequest arg1) {
    // Here a request that is not a COM yields null rather than 0, and that null is returned before
    // the cleaner is touched.
    COM pCOM = null;   if (null != arg1) {if (!(arg1 instanceof COM)) return null; pCOM = (COM)arg1;} 
    IRequestStep pIRequestStep = nextStepnative(pCOM);
    if (comCleaner != null) comCleaner.comClearDefer(pIRequestStep);
    return pIRequestStep;
  }

  public native int         nextStepInitnative(COM arg1);
  public        int         nextStepInit(IRequestStep arg1) {
    COM pCOM = null;   if (null != arg1) {if (!(arg1 instanceof COM)) return 0; pCOM = (COM)arg1;} 
    return nextStepInitnative(pCOM);
  }

  public int       setCOMCleaner(ICOMCleaner pICOMCleaner) { comCleaner = pICOMCleaner; return 0; }
  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
