/*
 * Passes an object to native code through setObject and fetches one through getObject, under the
 * IEventLogClient interface. setObject narrows its argument to COM before the native call.
 * getObject hands the fetched object to the cleaner when one is set.
 */
package com.galmebex.trans;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class TransCoordELC extends COM implements IEventLogClient , ICOMCleanerClient{

    native public int        setObjectnative(COM obj);
    native public IObject    getObjectnative();

    public TransCoordELC()
    {
    }

    public void finalize()
    {
        super.finalize();
    }


    public int setObject(IObject obj)
    {
            int ret = 0;
            COM _obj = null;

            if (obj != null) {
                // A non-COM obj returns 0 and never reaches native code, while null is forwarded
                // as null. Callers cannot tell that 0 apart from a native 0.
                if (!(obj instanceof COM))
                    return ret;
                _obj = (COM)obj;
            }
            ret = setObjectnative(_obj);
            return ret;
    }


    public IObject getObject()
    {
            IObject ret = null;

            ret = getObjectnative();
            // Only the fetched object is handed on; objects given to setObject are never passed to
            // the cleaner.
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
}
