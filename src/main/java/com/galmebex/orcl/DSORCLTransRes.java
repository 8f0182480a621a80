/*
 * Native-backed transaction resource. prepare, commit and rollback each call their native
 * counterpart in jx2orcl and return its int unchanged, with no Java-side check of call order.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ITransResource;
import com.galmebex.types.COM;

public class DSORCLTransRes extends COM implements ITransResource, ICOMCleanerClient {
  static {
    // Repeated loads of jx2orcl in the same class loader are ignored.
    System.loadLibrary("jx2orcl");
  }

  public ICOMCleaner comCleaner;

  public void finalize() {
    super.finalize();
  }

  public DSORCLTransRes() {
    super();
  }

  public native int preparenative();
  public        int prepare() {
    return preparenative();
  }

  public native int commitnative();
  public        int commit() {
    return commitnative();
  }

  public native int rollbacknative();
  public        int rollback() {
    return rollbacknative();
  }

  public int       setCOMCleaner(ICOMCleaner pICOMCleaner) { comCleaner = pICOMCleaner; return 0; }
  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
