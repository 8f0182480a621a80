/*
 * Native-backed sequence whose methods each forward to a native counterpart in jx2orcl and return
 * its result unchanged. None of them returns an object, so this class stores and reports
 * comCleaner but never uses it. Error details are read back through the IError methods on the same
 * object.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IError;
import com.galmebex.ISequence;
import com.galmebex.types.COM;

public class DSORCLSequence extends COM implements ISequence, IError, ICOMCleanerClient {
  static {
    System.loadLibrary("jx2orcl");
  }

  public ICOMCleaner comCleaner;

  public void finalize() {
    super.finalize();
  }

  public DSORCLSequence() {
    super();
  }

  public native int    getNextnative();
  public        int    getNext() {
    return getNextnative();
  }

  public native int    getCurrentnative();
  public        int    getCurrent() {
    return getCurrentnative();
  }

  public native int    dropnative();
  /**
   * Returns the native code as is; nothing on the Java side marks the object as dropped, so later
   * calls still reach native code.
   */
  public        int    drop() {
    return dropnative();
  }

  public native String getErrorCodenative();
  public        String getErrorCode() {
    return getErrorCodenative();
  }

  public native int    getErrorCodeNumnative();
  public        int    getErrorCodeNum() {
    return getErrorCodeNumnative();
  }

  public native String getErrorMessagenative(String arg1);
  public        String getErrorMessage(String arg1) {
    return getErrorMessagenative(arg1);
  }

  public native String getErrorFacilitynative();
  public        String getErrorFacility() {
    return getErrorFacilitynative();
  }

  public int       setCOMCleaner(ICOMCleaner pICOMCleaner) { comCleaner = pICOMCleaner; return 0; }
  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
