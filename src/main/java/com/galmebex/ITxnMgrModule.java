/*
 * Module exposing the transaction manager and association manager, finishing initialization, and
 * registering resource managers by name, vendor, priority and flags.
 */
package com.galmebex;

public abstract interface ITxnMgrModule extends IModule {
  public abstract ITxnMgr getTxnMgr();

  public abstract ITxnAssocMgr getTxnAssocMgr();

  public abstract boolean isXAThread();

  public abstract int finishInit();

  public abstract boolean isGlblTxnSupported();

  public abstract int registerResource(String pRMName, String pVendor,
                                       int pPriority, int pFlags);
}
