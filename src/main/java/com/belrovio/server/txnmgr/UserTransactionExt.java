/*
 * Extends the standard user-transaction interface with lookups of the thread's transaction id,
 * global id, per-id status and a rollback-marked check.
 */
package com.belrovio.server.txnmgr;

import com.galmebex.types.GXGlobalTid;

import javax.jts.UserTransaction;
import javax.transaction.SystemException;

public interface UserTransactionExt extends UserTransaction
{

  public int getTid()
        throws SystemException;

  public GXGlobalTid getGlobalTid(int tid)
        throws SystemException;

  public int getTidStatus(int tid)
        throws SystemException;

  public boolean checkIfRolledBack()
        throws SystemException, IllegalStateException;
}
