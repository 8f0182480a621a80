/*
 * Java binding for a native transaction manager in jx2txnmgr. Methods without a tid argument, such
 * as commit, rollback, getStatus and setRollbackOnly, pass no transaction id, so native code alone
 * decides which transaction they act on. rollbackTid, getTidStatus, setTxnTimeOut and the others
 * with a tid argument name one explicitly. Every result comes back from native code unchanged.
 * Only registerListener and registerResource do Java-side work, narrowing their argument to COM.
 * No returned value is given to the cleaner, not even the GXGlobalTid object.
 */
package com.galmebex.txnmgr;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ITxnListener;
import com.galmebex.ITxnMgr;
import com.galmebex.ITxnResource;
import com.galmebex.types.COM;
import com.galmebex.types.GXGlobalTid;

public class TxnMgr extends COM implements ITxnMgr , ICOMCleanerClient{

    native public int            beginnative();
    native public int            commitnative();
    native public int            rollbacknative();
    native public int            rollbackTidnative(int tid);
    native public int            associatenative(int tid);
    native public int            disassociatenative();
    native public int            getTidnative();
    native public GXGlobalTid    getGlobalTidnative(int tid);
    native public int            getStatusnative();
    native public int            getTidStatusnative(int tid);
    native public int            setRollbackOnlynative();
    native public boolean        checkIfRolledBacknative(int tid);
    native public int            setTimeOutnative(int seconds);
    native public int            setTxnTimeOutnative(int tid, int seconds);
    native public int            registerListenernative(COM listener);
    native public int            registerResourcenative(COM res);
    native public int            handleTxnArrivalnative(int tid);
    native public int            getGlobConnCountnative();

    public TxnMgr()
    {
    }

    public void finalize()
    {
        super.finalize();
    }


    /**
     * The returned int is not kept on the Java side, so a caller that needs it for the tid methods
     * must hold on to it.
     */
    public int begin()
    {
            int ret = 0;

            ret = beginnative();
            return ret;
    }


    /**
     * Takes no tid, unlike Trans.commit, and returns only an int status, so no object needs
     * cleaning.
     */
    public int commit()
    {
            int ret = 0;

            ret = commitnative();
            return ret;
    }


    public int rollback()
    {
            int ret = 0;

            ret = rollbacknative();
            return ret;
    }


    /**
     * The tid is forwarded without any range or existence check; an unknown tid is handled, or
     * not, by native code.
     */
    public int rollbackTid(int tid)
    {
            int ret = 0;

            ret = rollbackTidnative(tid);
            return ret;
    }


    /**
     * No Java field changes. Any state that associate or disassociate sets up is held only by
     * native code, so calling them in order is left to callers.
     */
    public int associate(int tid)
    {
            int ret = 0;

            ret = associatenative(tid);
            return ret;
    }


    public int disassociate()
    {
            int ret = 0;

            ret = disassociatenative();
            return ret;
    }


    public int getTid()
    {
            int ret = 0;

            ret = getTidnative();
            return ret;
    }


    /**
     * The object is returned straight from native code and is not passed to comCleaner, unlike the
     * object getters in TxnMgrModule.
     */
    public GXGlobalTid getGlobalTid(int tid)
    {
            GXGlobalTid ret = null;

            ret = getGlobalTidnative(tid);
            return ret;
    }


    public int getStatus()
    {
            int ret = 0;

            ret = getStatusnative();
            return ret;
    }


    public int getTidStatus(int tid)
    {
            int ret = 0;

            ret = getTidStatusnative(tid);
            return ret;
    }


    public int setRollbackOnly()
    {
            int ret = 0;

            ret = setRollbackOnlynative();
            return ret;
    }


    public boolean checkIfRolledBack(int tid)
    {
            boolean ret = false;

            ret = checkIfRolledBacknative(tid);
            return ret;
    }


    /**
     * Seconds are sent as a raw int, and zero or negative values are not rejected here.
     * setTxnTimeOut below does the same for a single tid.
     */
    public int setTimeOut(int seconds)
    {
            int ret = 0;

            ret = setTimeOutnative(seconds);
            return ret;
    }


    public int setTxnTimeOut(int tid, int seconds)
    {
            int ret = 0;

            ret = setTxnTimeOutnative(tid, seconds);
            return ret;
    }


    public int registerListener(ITxnListener listener)
    {
            int ret = 0;
            COM _listener = null;

            // A listener that is not a COM returns 0 without a native call. An ITxnListener
            // written purely in Java therefore cannot be registered through this method.
            if (listener != null) {
                if (!(listener instanceof COM))
                    return ret;
                _listener = (COM)listener;
            }
            ret = registerListenernative(_listener);
            return ret;
    }


    public int registerResource(ITxnResource res)
    {
            int ret = 0;
            COM _res = null;

            // Same narrowing for resources: null is forwarded, and a non-COM res returns 0 without
            // reaching native code.
            if (res != null) {
                if (!(res instanceof COM))
                    return ret;
                _res = (COM)res;
            }
            ret = registerResourcenative(_res);
            return ret;
    }


    /**
     * Forwarded as is; nothing here checks that tid came from begin or from this manager.
     */
    public int handleTxnArrival(int tid)
    {
            int ret = 0;

            ret = handleTxnArrivalnative(tid);
            return ret;
    }


    public int getGlobConnCount()
    {
            int ret = 0;

            ret = getGlobConnCountnative();
            return ret;
    }

    static{
        System.loadLibrary("jx2txnmgr");
    }

    /**
     * Only stored and returned. No method in this class hands anything to it.
     */
    public ICOMCleaner comCleaner;
    public int setCOMCleaner(ICOMCleaner cleaner)
    {
        comCleaner = cleaner;
        return 0;
    }
    public ICOMCleaner getCOMCleaner()
    {
        return comCleaner;
    }
}
