/*
 * Java face of a native listener for transaction association events, with one callback per stage.
 * The stages are before completion, after completion with a success flag, after finish, and after
 * association with a name. Each callback forwards its tid and arguments to jx2txnmgr and returns
 * the int it gets back. comCleaner is only stored and read back here; no method hands anything to
 * it.
 */
package com.galmebex.txnmgr;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObjectId;
import com.galmebex.ITxnAssocListener;
import com.galmebex.types.COM;

public class TxnAssocListener extends COM implements ITxnAssocListener , ICOMCleanerClient{

    native public int        beforeCompletionnative(int tid);
    native public int        afterCompletionnative(int tid, boolean success);
    native public int        afterFinishnative(int tid);
    native public int        afterAssociationnative(int tid, COM name);

    public TxnAssocListener()
    {
    }

    public void finalize()
    {
        super.finalize();
    }


    public int beforeCompletion(int tid)
    {
            int ret = 0;

            ret = beforeCompletionnative(tid);
            return ret;
    }


    public int afterCompletion(int tid, boolean success)
    {
            int ret = 0;

            // The success flag is forwarded unchanged; Java code adds no branching on it.
            ret = afterCompletionnative(tid, success);
            return ret;
    }


    public int afterFinish(int tid)
    {
            int ret = 0;

            ret = afterFinishnative(tid);
            return ret;
    }


    public int afterAssociation(int tid, IObjectId name)
    {
            int ret = 0;
            COM _name = null;

            // Only name needs narrowing, since the native method takes COM. A non-COM name returns
            // 0 with no native callback, while null is forwarded as null.
            if (name != null) {
                if (!(name instanceof COM))
                    return ret;
                _name = (COM)name;
            }
            ret = afterAssociationnative(tid, _name);
            return ret;
    }

    static{
        // Loads jx2txnmgr rather than jx2trans, so every class in this package needs that library
        // on java.library.path.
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
