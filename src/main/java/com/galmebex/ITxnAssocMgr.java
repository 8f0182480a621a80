/*
 * Records transaction associations for object ids, accepts association listeners, and returns the
 * id associated with an object.
 */
package com.galmebex;

public abstract interface ITxnAssocMgr extends IObject {
  public abstract int txnAssociated(int pTransType, IObjectId pID);

  public abstract int registerListener(ITxnAssocListener pListener);

  public abstract int getAssociatedTid(IObjectId pID);
}
