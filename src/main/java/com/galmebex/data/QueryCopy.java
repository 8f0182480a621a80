/*
 * Copies the underlying object shallowly or deeply through native methods, passing max_levels
 * through unchanged. When a comCleaner is attached, each returned IObject is handed to it before
 * being returned.
 */
package com.galmebex.data;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ICopy;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class QueryCopy extends COM implements ICopy, ICOMCleanerClient {
    public ICOMCleaner comCleaner;

    public QueryCopy()
    {
    }

    static {
        System.loadLibrary("jx2data");
    }

    public void finalize()
    {
        super.finalize();
    }

    // ICopy
    public native IObject copynative(int max_levels);
    public native IObject copyDeepnative(int max_levels);


    public IObject copy(int max_levels) {
        IObject obj = copynative(max_levels);
        if (comCleaner != null)
            comCleaner.comClearDefer(obj);

        return obj;
    }

    /**
     * Differs from copy only in which native method runs; the cleaner handling is identical.
     */
    public IObject copyDeep(int max_levels) {
        IObject obj = copyDeepnative(max_levels);
        if (comCleaner != null)
            comCleaner.comClearDefer(obj);

        return obj;
    }

    // ICOMCleanerClient

    public int setCOMCleaner(ICOMCleaner cleaner) {
        // Always returns 0; null disables the cleaner step.
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }
}
