/*
 * Adapts a transaction manager found in the TxnMgr module context to the javax UserTransaction
 * contract. getUserTransaction creates one instance lazily and publishes it in that context; the
 * constructor looks up the manager and keeps it in m_txnMgr. Each operation first throws
 * SystemException when that lookup failed, then calls the manager. Integer result codes are mapped
 * to the standard exceptions, and status codes to javax.transaction.Status values through
 * translateTxnStatus.
 */
package com.belrovio.server.txnmgr;

import com.galmebex.IDictionary;
import com.galmebex.ITxnMgr;
import com.galmebex.ITxnMgrModule;
import com.galmebex.txnmgr.TxnMgrModule;
import com.galmebex.types.GXGlobalTid;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.RollbackException;
import javax.transaction.Status;
import javax.transaction.SystemException;

public class UserTransactionImpl implements UserTransactionExt
{
  /**
   * Result codes from the manager's state-changing calls. Only success, protocol error and the
   * three commit outcomes get their own mapping; any other code becomes SystemException.
   */
  static final int GXE_TXN_SUCCESS      = 0;
  static final int GXE_TXN_PROT_ERROR   = 1;
  static final int GXE_TXN_ROLLBACK     = 2;
  static final int GXE_TXN_MIXED        = 3;
  static final int GXE_TXN_HAZARD       = 4;
  static final int GXE_TXN_FAILURE      = 5;

  /**
   * Manager status codes, each translated to its javax.transaction.Status counterpart by
   * translateTxnStatus.
   */
  static final int GX_TXN_STATUS_UNKNOWN     = 0;
  static final int GX_TXN_STATUS_ACTIVE      = 1;
  static final int GX_TXN_STATUS_COMMITTED   = 2;
  static final int GX_TXN_STATUS_COMMITTING  = 3;
  static final int GX_TXN_STATUS_MARKED_ROLLBACK = 4;
  static final int GX_TXN_STATUS_NO_TRANSACTION = 5;
  static final int GX_TXN_STATUS_PREPARED    = 6;
  static final int GX_TXN_STATUS_PREPARING   = 7;
  static final int GX_TXN_STATUS_ROLLEDBACK = 8;
  static final int GX_TXN_STATUS_ROLLING_BACK = 9;

  /**
   * Exception messages; the TXN_NONE text is also used when setTransactionTimeout gets a protocol
   * error.
   */
  static String TXNMGR_UNAVAILABLE    = "TxnMgr is unavailable";
  static String TXNMGR_INTERNAL_ERROR = "TxnMgr internal error";
  static String TXNMGR_TXN_ACTIVE     = "A transaction is already associated with current thread";
  static String TXNMGR_TXN_NONE       = "No transaction is associated with the current thread";

  /**
   * Both UNKNOWN and unlisted codes map to STATUS_UNKNOWN, so callers only receive Status values;
   * for example, 4 becomes STATUS_MARKED_ROLLBACK.
   */
  int translateTxnStatus(int sts)
  {
    switch(sts)
    {
    case GX_TXN_STATUS_ACTIVE:
      sts = Status.STATUS_ACTIVE;
      break;
    case GX_TXN_STATUS_COMMITTED:
      sts = Status.STATUS_COMMITTED;
      break;
    case GX_TXN_STATUS_COMMITTING:
      sts = Status.STATUS_COMMITTING;
      break;
    case GX_TXN_STATUS_MARKED_ROLLBACK:
      sts = Status.STATUS_MARKED_ROLLBACK;
      break;
    case GX_TXN_STATUS_NO_TRANSACTION:
      sts = Status.STATUS_NO_TRANSACTION;
      break;
    case GX_TXN_STATUS_PREPARED:
      sts = Status.STATUS_PREPARED;
      break;
    case GX_TXN_STATUS_PREPARING:
      sts = Status.STATUS_PREPARING;
      break;
    case GX_TXN_STATUS_ROLLEDBACK:
      sts = Status.STATUS_ROLLEDBACK;
      break;
    case GX_TXN_STATUS_ROLLING_BACK:
      sts = Status.STATUS_ROLLING_BACK;
      break;
    case GX_TXN_STATUS_UNKNOWN:
    default:
      sts = Status.STATUS_UNKNOWN;
      break;
    }

    return sts;
  }

  public void begin() throws IllegalStateException, SystemException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);

    // A protocol error here means the thread already has a transaction and is reported as
    // IllegalStateException; any other non-success code becomes SystemException.
    int txnStatus = m_txnMgr.begin();
    if(txnStatus != GXE_TXN_SUCCESS)
    {
      if(txnStatus == GXE_TXN_PROT_ERROR)
      {
        throw new IllegalStateException(TXNMGR_TXN_ACTIVE);
      }
      else throw new SystemException(TXNMGR_INTERNAL_ERROR);
    }
  }

  public void commit()
    throws RollbackException
    , HeuristicMixedException
    , HeuristicRollbackException
    , SecurityException
    , IllegalStateException
    , SystemException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);

    // A protocol error means there is no transaction to commit. ROLLBACK, MIXED and HAZARD map to
    // the three standard commit failures, and anything else, including FAILURE, becomes
    // SystemException.
    int txnStatus = m_txnMgr.commit();
    if(txnStatus != GXE_TXN_SUCCESS)
    {
      if(txnStatus == GXE_TXN_PROT_ERROR)
      {
        throw new IllegalStateException(TXNMGR_TXN_NONE);
      }
      else if(txnStatus == GXE_TXN_ROLLBACK)
      {
        throw new RollbackException();
      }
      else if(txnStatus == GXE_TXN_MIXED)
      {
        throw new HeuristicMixedException();
      }
      else if(txnStatus == GXE_TXN_HAZARD)
      {
        throw new HeuristicRollbackException();
      }
      else throw new SystemException(TXNMGR_INTERNAL_ERROR);
    }
  }

  public void rollback()
    throws IllegalStateException
    , SecurityException
    , SystemException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);

    // A protocol error means there is no current transaction to roll back.
    int txnStatus = m_txnMgr.rollback();
    if(txnStatus != GXE_TXN_SUCCESS)
    {
      if(txnStatus == GXE_TXN_PROT_ERROR)
      {
        throw new IllegalStateException(TXNMGR_TXN_NONE);
      }
      else throw new SystemException(TXNMGR_INTERNAL_ERROR);
    }
  }

  public void setRollbackOnly()
    throws IllegalStateException,
           SystemException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);

    // Uses the same mapping as rollback: a protocol error becomes IllegalStateException, and other
    // failures become SystemException.
    int txnStatus = m_txnMgr.setRollbackOnly();
    if(txnStatus != GXE_TXN_SUCCESS)
    {
      if(txnStatus == GXE_TXN_PROT_ERROR)
      {
        throw new IllegalStateException(TXNMGR_TXN_NONE);
      }
      else throw new SystemException(TXNMGR_INTERNAL_ERROR);
    }
  }

  public int getStatus() 
          throws SystemException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);

    // The raw manager status is translated so that callers only see javax.transaction.Status
    // values.
    int txnStatus = m_txnMgr.getStatus();
    return translateTxnStatus(txnStatus);
  }

  public int getTidStatus(int tid) 
          throws SystemException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);

    // Same translation as getStatus, but for the given transaction id instead of the current
    // thread.
    int txnStatus = m_txnMgr.getTidStatus(tid);
    return translateTxnStatus(txnStatus);
  }

  public void setTransactionTimeout(int seconds)
          throws SystemException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);

    int txnStatus = m_txnMgr.setTimeOut(seconds);

    if(txnStatus != GXE_TXN_SUCCESS)
    {
      if(txnStatus == GXE_TXN_PROT_ERROR)
      {
        // Unlike the other operations, a protocol error here is reported as SystemException, the
        // only exception this method declares.
        throw new SystemException(TXNMGR_TXN_NONE);
      }
      else throw new SystemException(TXNMGR_INTERNAL_ERROR);
    }
  }

  /**
   * Return the Transaction ID associatged with the current thread.
   * If there is no ongoing transaction, the transaction id is set to 0.
   *
   * @return the Transaction id.
   * @exception SystemException the container has encountered an error.
   */
  public int getTid()
        throws SystemException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);
    // The manager's id is returned unchanged.
    return m_txnMgr.getTid();
  }

  /**
   * Return the Global Transaction ID for the given transaction id.
   *
   * @return the Global Transaction id.
   * @exception SystemException the container has encountered an error.
   */
  public GXGlobalTid getGlobalTid(int tid)
        throws SystemException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);
    // The manager's result is returned as is, without any status translation.
    return m_txnMgr.getGlobalTid(tid);
  }

  /**
   * Return true if the associated transaction has been marked for rollback
   * else it returns false.
   *
   * @return true if the associated transaction is marked for rollback and false if not.
   * @exception SystemException the container has encountered an error.
   */
  public boolean checkIfRolledBack()
        throws SystemException, IllegalStateException
  {
    if(m_txnMgr == null) throw new SystemException(TXNMGR_UNAVAILABLE);

    // getTid repeats the availability check. A zero id is treated as no transaction, so the
    // rollback query is made only for a nonzero id.
    int tid = getTid();
    if(tid == 0) throw new IllegalStateException(TXNMGR_TXN_NONE);

    return m_txnMgr.checkIfRolledBack(tid);
  }

  /**
   * Set only by the constructor. It stays null when the module context or module is missing, and
   * then every transaction operation throws SystemException.
   */
  private ITxnMgr m_txnMgr;
  /**
   * Shared instance, created on the first getUserTransaction call.
   */
  private static UserTransactionImpl g_userTxn = null;

  /**
   * Private, so instances come only from getUserTransaction. A failed lookup is reported on
   * standard error but does not throw.
   */
  private UserTransactionImpl()
  {
    // look up the transaction manager through the TxnMgr module context
    IDictionary ctx = (IDictionary)TxnMgrModule.getContext();

    if(ctx != null)
    {
      // The module is looked up using its interface name as the dictionary key.
      ITxnMgrModule txnmgrModule = (ITxnMgrModule)ctx.get("com.galmebex.ITxnMgrModule");

      if(txnmgrModule != null)
      {
        m_txnMgr = txnmgrModule.getTxnMgr();
      }
    }

    if(m_txnMgr == null)
    {
      System.err.println("Failed to get transaction mgr object");
    }
  }
  
  public static UserTransactionExt getUserTransaction()
  {
    // Checks the field, then locks and checks again, so only a caller that still finds it null
    // under the lock constructs the instance. The instance is also stored in the module context
    // under its own key.
    if(g_userTxn == null)
    {
      // The Class object is resolved by name once, cached in userTransactionImplClass, and used as
      // the lock.
      synchronized(userTransactionImplClass != null? userTransactionImplClass : (userTransactionImplClass = classForName("com.belrovio.server.txnmgr.UserTransactionImpl")))
      {
        if(g_userTxn == null) 
        {
          g_userTxn = new UserTransactionImpl();
          IDictionary ctx = (IDictionary)TxnMgrModule.getContext();
          if(ctx != null) ctx.put("com.belrovio.server.UserTransactionImpl", g_userTxn);
        }
      }
    }
    return g_userTxn;
  }

  /**
   * Cached lock object for getUserTransaction; it is filled on first use.
   */
  static Class userTransactionImplClass;
  
  /**
   * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so callers need no
   * checked-exception handling.
   */
  static Class classForName(String name) {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
