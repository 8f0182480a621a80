/*
 * Wraps the server's user transaction so that starting a transaction also records which bean
 * object owns it. The implementation is obtained once in the constructor and kept in one field.
 * Each standard UserTransaction call and each extension call (tid, status by tid, global tid,
 * rollback check) is passed straight to it. Only begin adds behaviour: it starts the transaction,
 * then reports the new tid with the bean context's object id to the association manager. If that
 * report fails, begin rolls the transaction back.
 */
package com.galmebex.eb;

import com.galmebex.ITxnAssocMgr;
import com.galmebex.types.GXGlobalTid;
import com.belrovio.server.txnmgr.UserTransactionExt;
import com.belrovio.server.txnmgr.UserTransactionImpl;

import javax.transaction.HeuristicMixedException;
import javax.transaction.HeuristicRollbackException;
import javax.transaction.NotSupportedException;
import javax.transaction.RollbackException;
import javax.transaction.SystemException;
import javax.transaction.UserTransaction;

public class EJBUserTxn implements UserTransactionExt
{
    public EJBUserTxn(ITxnAssocMgr txnAssocMgr, EJBContextImpl ejbCtx)
    {
        m_txnAssocMgr = txnAssocMgr;
        m_ejbCtx  = ejbCtx;
        // The standard calls later cast this object to UserTransaction, and the extension calls
        // use it directly.
        m_txnImpl = UserTransactionImpl.getUserTransaction();
    }

    public void begin()
        throws  NotSupportedException,
                IllegalStateException,
                SystemException
    {

        ((UserTransaction) m_txnImpl).begin();
        try
        {
            // The tid is read only after begin has returned, so it names the transaction that was
            // just started.
            int tid = m_txnImpl.getTid();
            m_txnAssocMgr.txnAssociated(tid, m_ejbCtx.getObjectId());
        }
        catch(Exception e)
        {
            // association failed: undo the transaction just begun, and tell the caller
            try{((UserTransaction) m_txnImpl).rollback();}catch(Exception ignored){}
            // The failure reaches the caller only as text in the message, because this exception
            // is built from a string.
            throw new SystemException("transaction not associated with the bean: " + e);
        }
    }

    public void commit()
        throws  RollbackException,
                HeuristicMixedException,
                HeuristicRollbackException,
                SecurityException,
                IllegalStateException,
                SystemException
    {
        ((UserTransaction) m_txnImpl).commit();
    }

    public void rollback()
        throws  IllegalStateException,
                SecurityException,
                SystemException
    {
        ((UserTransaction) m_txnImpl).rollback();
    }

    public void setRollbackOnly()
        throws  IllegalStateException,
                SystemException
    {
        ((UserTransaction) m_txnImpl).setRollbackOnly();
    }

    public int getStatus()
        throws  SystemException
    {
        return ((UserTransaction) m_txnImpl).getStatus();
    }

    public void setTransactionTimeout(int seconds)
        throws  SystemException
    {
        ((UserTransaction) m_txnImpl).setTransactionTimeout(seconds);
    }

    public int getTid()
        throws  SystemException
    {
        return m_txnImpl.getTid();
    }

    public int getTidStatus(int tid)
        throws  SystemException
    {
        return m_txnImpl.getTidStatus(tid);
    }

    public GXGlobalTid getGlobalTid(int tid)
        throws  SystemException
    {
        return m_txnImpl.getGlobalTid(tid);
    }

    public boolean checkIfRolledBack()
        throws  SystemException,
                IllegalStateException
    {
        return m_txnImpl.checkIfRolledBack();
    }

    private ITxnAssocMgr m_txnAssocMgr;
    private EJBContextImpl m_ejbCtx;
    private UserTransactionExt m_txnImpl;
}
