/*
 * Creates or looks up sequences through native methods, forwarding all arguments unchanged. Each
 * ISequence result goes to comCleaner before being returned, but only while a cleaner is attached.
 * The cleaner set here is not copied onto the returned sequences.
 */
package com.galmebex.data;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.ISequence;
import com.galmebex.ISequenceMgr;
import com.galmebex.types.COM;

public class SequenceMgr extends COM implements ISequenceMgr, ICOMCleanerClient {
    public ICOMCleaner comCleaner;

    public SequenceMgr()
    {
    }

    static {
        System.loadLibrary("jx2data");
    }

    public void finalize()
    {
        super.finalize();
    }

    // ISequenceMgr
    public native ISequence createSequencenative(String name, String owner, int start_with, int increment_by, String pars);
    public native ISequence getSequencenative(String name, String owner);

    public ISequence createSequence(String name, String owner, int start_with, int increment_by, String pars) {
        // start_with and increment_by go to native code unvalidated; for example, zero or negative
        // steps are passed on as given.
        ISequence seq = createSequencenative(name, owner, start_with, increment_by, pars);
        if (comCleaner != null)
            comCleaner.comClearDefer(seq);

        return seq;
    }

    public ISequence getSequence(String name, String owner) {
        // A null result from the lookup is still handed to the cleaner when one is set.
        ISequence seq = getSequencenative(name, owner);
        if (comCleaner != null)
            comCleaner.comClearDefer(seq);

        return seq;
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
