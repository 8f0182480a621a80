/*
 * Forwards transaction-association calls to native code in jx2txnmgr. txnAssociated sends a tid
 * with a name, getAssociatedTid sends a name and returns an int, and registerListener sends an
 * ITxnAssocListener. Each interface-typed argument is narrowed to COM first. A non-null argument
 * that is not a COM makes the method return 0 without a native call, so 0 is ambiguous in every
 * method. No result passes through the cleaner.
 */
package com.galmebex.txnmgr;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObjectId;
import com.galmebex.ITxnAssocListener;
import com.galmebex.ITxnAssocMgr;
import com.galmebex.types.COM;

public class TxnAssocMgr extends COM implements ITxnAssocMgr , ICOMCleanerClient{

    native public int        txnAssociatednative(int tid, COM name);
    native public int        registerListenernative(COM listener);
    native public int        getAssociatedTidnative(COM name);

    public TxnAssocMgr()
    {
    }

    public void finalize()
    {
        super.finalize();
    }


    public int txnAssociated(int tid, IObjectId name)
    {
            int ret = 0;
            COM _name = null;

            // A non-COM name returns 0 before the tid is sent, so nothing reaches native code for
            // that pair.
            if (name != null) {
                if (!(name instanceof COM))
                    return ret;
                _name = (COM)name;
            }
            ret = txnAssociatednative(tid, _name);
            return ret;
    }


    public int registerListener(ITxnAssocListener listener)
    {
            int ret = 0;
            COM _listener = null;

            // The listener must be a COM, such as TxnAssocListener, to reach native code. A
            // listener written purely in Java returns 0 and is never handed over.
            if (listener != null) {
                if (!(listener instanceof COM))
                    return ret;
                _listener = (COM)listener;
            }
            ret = registerListenernative(_listener);
            return ret;
    }


    public int getAssociatedTid(IObjectId name)
    {
            int ret = 0;
            COM _name = null;

            // A non-COM name returns 0 without a native lookup, which looks the same as a native
            // result of 0.
            if (name != null) {
                if (!(name instanceof COM))
                    return ret;
                _name = (COM)name;
            }
            ret = getAssociatedTidnative(_name);
            return ret;
    }

    static{
        System.loadLibrary("jx2txnmgr");
    }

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
