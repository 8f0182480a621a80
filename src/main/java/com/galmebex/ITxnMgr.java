/*
 * Transaction manager: begin, commit and rollback take no arguments, while the methods taking an
 * int transaction argument act on that transaction. It also associates and disassociates
 * transactions, and reports ids, global ids and status. It can mark a transaction rollback-only,
 * set timeouts, and register listeners and resources.
 */
package com.galmebex;

import com.galmebex.types.GXGlobalTid;

public abstract interface ITxnMgr extends IObject {
  public abstract int begin();

  public abstract int commit();

  public abstract int rollback();

  public abstract int rollbackTid(int pTransactionType);

  public abstract int associate(int pTransactionType);

  public abstract int disassociate();

  public abstract int getTid();

  public abstract GXGlobalTid getGlobalTid(int pTransactionType);

  public abstract int getStatus();

  public abstract int getTidStatus(int pTransactionType);

  public abstract int setRollbackOnly();

  public abstract boolean checkIfRolledBack(int pTransactionType);

  public abstract int setTimeOut(int pTimeout);

  public abstract int setTxnTimeOut(int pTransactionType, int pDelta);

  public abstract int registerListener(ITxnListener pListener);

  public abstract int registerResource(ITxnResource pResource);

  public abstract int handleTxnArrival(int pTransactionType);

  public abstract int getGlobConnCount();
}
