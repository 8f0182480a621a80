/*
 * Wraps a native transaction coordinator from jx2trans; each public method forwards to the native
 * method of the same name and returns its result. Interface-typed arguments are narrowed to COM
 * because the native methods take COM. An argument that is non-null but not a COM ends the call
 * early with the default 0 or null, and native code is never reached. Only the object returned by
 * registerResource is passed to the cleaner, and only when one is set.
 */
package com.galmebex.trans;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.ITransCoord;
import com.galmebex.types.COM;

public class TransCoord extends COM implements ITransCoord , ICOMCleanerClient{

    native public int        getStatnative(int jobid);
    native public int        comparenative(COM     coord1);
    native public int        iDnative();
    native public int        idTopnative();
    native public IObject    registerResourcenative(COM res);

    public TransCoord()
    {
    }

    public void finalize()
    {
        super.finalize();
    }


    public int getStat(int jobid)
    {
            int ret = 0;

            ret = getStatnative(jobid);
            return ret;
    }


    public int compare(ITransCoord coord1)
    {
            int ret = 0;
            COM _coord1 = null;

            // A null coord1 is still forwarded as null, and only a non-COM object is rejected. A
            // result of 0 can therefore mean either a rejected argument or the native answer.
            if (coord1 != null) {
                if (!(coord1 instanceof COM))
                    return ret;
                _coord1 = (COM)coord1;
            }
            ret = comparenative(_coord1);
            return ret;
    }


    public int iD()
    {
            int ret = 0;

            ret = iDnative();
            return ret;
    }


    public int idTop()
    {
            int ret = 0;

            ret = idTopnative();
            return ret;
    }


    public IObject registerResource(IObject res)
    {
            IObject ret = null;
            COM _res = null;

            // Same rule as compare: null is forwarded and a non-COM res returns null without a
            // native call. That null skips the cleaner because ret is checked only after the
            // native call.
            if (res != null) {
                if (!(res instanceof COM))
                    return ret;
                _res = (COM)res;
            }
            ret = registerResourcenative(_res);
            if (comCleaner != null) {
                comCleaner.comClearDefer(ret);
            }
            return ret;
    }

    static{
        // Loads the same jx2trans library as Trans; repeat loads of a library already loaded by
        // the same class loader have no further effect.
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
}
