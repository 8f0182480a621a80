/*
 * Module binder for the transaction manager. init runs the base BinderBase setup, and only when
 * that setup returns 0 it publishes this instance in the context dictionary under the
 * ITxnMgrModule name. It then stores ctx in a static field that getContext exposes to code holding
 * no module reference. getTxnMgr and getTxnAssocMgr fetch manager objects from native code and
 * pass them to the cleaner when one is set. The other calls return native results unchanged.
 */
package com.galmebex.txnmgr;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IContext;
import com.galmebex.IObject;
import com.galmebex.ITxnAssocMgr;
import com.galmebex.ITxnMgr;
import com.galmebex.ITxnMgrModule;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

public class TxnMgrModule extends BinderBase implements ITxnMgrModule , ICOMCleanerClient{

    native public ITxnMgr            getTxnMgrnative();
    native public ITxnAssocMgr        getTxnAssocMgrnative();
    native public boolean            isXAThreadnative();
    native public boolean            isGlblTxnSupportednative();
    native public int        finishInitnative();
    native public int        registerResourcenative(String resName, String initKey, int timeout, int recovery);

    public TxnMgrModule()
    {
    }

    public void finalize()
    {
        super.finalize();
    }


    public ITxnMgr getTxnMgr()
    {
            ITxnMgr ret = null;

            ret = getTxnMgrnative();
            // Each call hands the returned object to the cleaner, so repeated calls register it
            // again each time.
            if (comCleaner != null) {
                comCleaner.comClearDefer(ret);
            }
            return ret;
    }


    public ITxnAssocMgr getTxnAssocMgr()
    {
            ITxnAssocMgr ret = null;

            ret = getTxnAssocMgrnative();
            if (comCleaner != null) {
                comCleaner.comClearDefer(ret);
            }
            return ret;
    }


    public boolean isXAThread()
    {
            boolean ret = false;

            ret = isXAThreadnative();
            return ret;
    }


    public boolean isGlblTxnSupported()
    {
            boolean ret = false;

            ret = isGlblTxnSupportednative();
            return ret;
    }


    /**
     * No check here that init has run first; the Java side keeps no flag for it.
     */
    public int finishInit()
    {
            int ret = 0;

            ret = finishInitnative();
            return ret;
    }


    /**
     * Both strings and both ints are forwarded unchecked; null strings reach native code as null.
     */
    public int registerResource(String resName, String initKey, int timeout, int recovery)
    {
            int ret = 0;

            ret = registerResourcenative(resName, initKey, timeout, recovery);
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

    public synchronized int init(IObject ctx)
    {
        int ec = 0;

        ec = super.init(ctx);
        // A nonzero code from super.init leaves the module unpublished, but the method still
        // continues to set context.
        if (ec == 0) {
            Util.dictionaryPut(ctx, "com.galmebex.ITxnMgrModule", this);
        }
        
        // Runs whatever super.init returned. A null ctx is stored as null. A non-null ctx that is
        // not an IContext throws ClassCastException after the dictionary write.
        context = (IContext)ctx;

        return ec;
    }
    
    /**
     * Static and public, so one value is shared by every instance. It stays null until the first
     * init, and each later init overwrites it.
     */
    public static IContext context = null;
    public static IContext getContext(){
        return context;
    }
}
