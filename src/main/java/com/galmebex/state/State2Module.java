package com.galmebex.state;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IModuleState2;
import com.galmebex.IObject;
import com.galmebex.IState2;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

/**
 * 
 * @see IState2
 */
public class State2Module extends BinderBase implements IEventLogClient, IModuleState2, ICOMCleanerClient {
    static {
        // Same library as State2. Loading it from both classes keeps each class usable on its own.
        System.loadLibrary("jx2state");
    }

    public void finalize() {
        super.finalize();
    }

    public ICOMCleaner comCleaner;

    // IModuleState2 implements
    public native int setObjectnative(COM anObj);

    public native IObject getObjectnative();

    /**
     * set attach object
     * 
     * @param anObj
     *            [IN] the attach object
     * @return the native result, 0 if anObj is not a COM object
     * @see IModuleState2
     */
    public int setObject(IObject anObj) {
        COM theCOMInst = null;

        // A non-null object that is not a COM returns 0 and leaves the attachment unchanged.
        if (anObj != null) {
            if (!(anObj instanceof COM)) {
                return 0; // bad COM object type
            }
            theCOMInst = (COM) anObj;
        }

        return setObjectnative(theCOMInst);
    }

    /**
     * get attach object
     * 
     * @return IObject set by setObject
     */
    public IObject getObject() {
        IObject s = null;

        // The returned attachment is registered with the cleaner when one is present.
        s = getObjectnative();
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }

        return s;
    }

    /**
     * 
     * @see IModuleState2
     */
    public native IState2 getStateTreenative(String anName, int anFlag);

    /**
     * 
     * @see IModuleState2
     */
    public IState2 getStateTree(String anName, int anFlag) {
        IState2 s = null;

        // The tree root is a native-backed IState2, so it is registered with the cleaner like the
        // child objects.
        s = getStateTreenative(anName, anFlag);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }

        return s;
    }

    // ICOMCleanerClient implements
    public int setCOMCleaner(ICOMCleaner anCleaner) {
        this.comCleaner = anCleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return this.comCleaner;
    }

    // IBinder implementatoins
    public synchronized int init(IObject config) {
        int theRet;

        // Base initialisation runs first. The module is then registered under the IEventLogClient
        // name and the IModuleState2 name.
        theRet = super.init(config);
        Util.dictionaryPut(config, "com.galmebex.IEventLogClient", this);
        Util.dictionaryPut(config, "com.galmebex.IModuleState2", this);

        return theRet;
    }
}
