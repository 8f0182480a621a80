/*
 * Wraps a native transaction object loaded from jx2trans: each public method forwards to the
 * native method of the same name and returns its result unchanged. Objects returned by commit and
 * createTrans go to comClearDefer on the cleaner stored by setCOMCleaner; until a cleaner is set,
 * that step is skipped.
 */
package com.galmebex.trans;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.ITrans;
import com.galmebex.types.COM;

public class Trans extends COM implements ITrans , ICOMCleanerClient{

    native public int        beginnative();
    native public IObject    commitnative(int tid);
    native public int        rollbacknative();
    native public ITrans     createTransnative();

    public Trans()
    {
    }

    public void finalize()
    {
        super.finalize();
    }


    public int begin()
    {
            int ret = 0;

            ret = beginnative();
            return ret;
    }


    public IObject commit(int tid)
    {
            IObject ret = null;

            ret = commitnative(tid);
            if (comCleaner != null) {
                comCleaner.comClearDefer(ret);
            }
            return ret;
    }


    public int rollback()
    {
            int ret = 0;

            ret = rollbacknative();
            return ret;
    }


    public ITrans createTrans()
    {
            ITrans ret = null;

            ret = createTransnative();
            if (comCleaner != null) {
                comCleaner.comClearDefer(ret);
            }
            return ret;
    }

    static{
        // Runs once when the class is initialised, so the native methods are linked before any
        // instance calls them; if the library cannot be found, class loading fails.
        System.loadLibrary("jx2trans");
    }

    public ICOMCleaner comCleaner;
    public int setCOMCleaner(ICOMCleaner cleaner)
    {
        comCleaner = cleaner;
        // Always returns 0. The cleaner is stored without any check, so passing null turns the
        // cleaner step off again.
        return 0;
    }
    public ICOMCleaner getCOMCleaner()
    {
        return comCleaner;
    }
}
