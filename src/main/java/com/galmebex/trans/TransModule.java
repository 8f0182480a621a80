/*
 * Module binder for the transaction package. init runs the base BinderBase setup and then
 * publishes this instance in the context dictionary under the IModuleTrans interface name.
 * createTrans fetches a new ITrans from native code and passes it to the cleaner when one is set.
 */
package com.galmebex.trans;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModuleTrans;
import com.galmebex.IObject;
import com.galmebex.ITrans;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

public class TransModule extends BinderBase implements IModuleTrans , ICOMCleanerClient{

    native public ITrans     createTransnative();

    public TransModule()
    {
    }

    public void finalize()
    {
        super.finalize();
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
        System.loadLibrary("jx2trans");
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

   /**
    * Synchronized on the instance, so two init calls on one module cannot interleave. The
    * dictionary entry is written whatever super.init returned, and that code is returned as is.
    */
   public synchronized int init(IObject ctx) {
        int ec = 0;

        ec = super.init(ctx);

        Util.dictionaryPut(ctx, "com.galmebex.IModuleTrans", this);
        return ec;
    }
}
