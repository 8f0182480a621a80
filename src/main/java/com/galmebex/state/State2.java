package com.galmebex.state;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEnumObject;
import com.galmebex.ILock;
import com.galmebex.IState2;
import com.galmebex.IValList;
import com.galmebex.types.COM;

/**
 * this is the class wrapper for java object to native c++ object assistance.
 * 
 * This object has the complete functions of IState2.
 * 
 * @see IState2
 */
public class State2 extends COM implements ILock, IState2, ICOMCleanerClient {
    static {
        // Loads the native library that backs every native state method.
        System.loadLibrary("jx2state");
    }

    /**
     * The native resources of this state node are handled by COM's finalizer.
     */
    public void finalize() {
        super.finalize();
    }

    public ICOMCleaner comCleaner;

    // ILock implements
    /**
     * native lock function
     * 
     * @see ILock.lock
     */
    public native int locknative(int anTimeout, byte[] anID, int anUserID);

    /**
     * Each lock call passes its byte array and ids to native code as they are, with no length or
     * null check.
     */
    public int lock(int anTimeout, byte[] anID, int anUserID) {
        return locknative(anTimeout, anID, anUserID);
    }

    /**
     * native unlock function
     * 
     * @see ILock.unlock
     */
    public native int unlocknative(int anFlag, byte[] anKey, int anID);

    public int unlock(int anFlag, byte[] anKey, int anID) {
        return unlocknative(anFlag, anKey, anID);
    }

    /**
     * native change the lock mode
     * 
     * @see ILock.changeMode
     */
    public native int changeModenative(int anFlag, int anID, byte[] anID2, int anID3);

    public int changeMode(int anFlag, int anID, byte[] anID2, int anID3) {
        return changeModenative(anFlag, anID, anID2, anID3);
    }

    // IState2 implements
    public native IValList getStateContentsnative();

    public native int setStateContentsnative(COM anVal);

    public native int saveStatenative(int anFlag);

    public native IState2 getStateChildnative(String anKey);

    public native IState2 createStateChildnative(String anKey, int anTimeout, int anFlag);

    public native int deleteStateChildnative(String anKey);

    public native IEnumObject enumStateChildrennative();

    public native int getStateTimeoutnative();

    public native int getStateFlagsnative();

    public native String getStateNamenative();

    public native int getStateChildCountnative(int anFlag);

    public native IState2 createStateChildWithCBnative(String anKey, int anTimeout, int anFlag,
            String anCallbackObj, int anCBId);

    /**
     * This is the only creation method that takes an extra native object. Its Java wrapper narrows
     * an IValList to COM before calling it.
     */
    public native IState2 createStateChildWithCBServicenative(String anKey, int anTimeout, int anFlag, COM anService,
            String anCallbackObj, int anCBId);

    /**
     * get contents value
     * 
     * @return contents value
     * @see setStateContents
     */
    public IValList getStateContents() {
        IValList s = null;

        // The contents list is created by native code on each call and registered for deferred
        // clearing when a cleaner is set.
        s = getStateContentsnative();
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }

        return s;
    }

    /**
     * set state value for State2
     * 
     * @param anVal
     *            [IN] the value which will be set to
     * @return the native result, 0 if anVal is not a COM object
     * @see getStateContents
     */
    public int setStateContents(IValList anVal) {
        COM theCOMInst2 = null;

        // A non-COM value gives 0 without touching native state. Null is forwarded and handled in
        // native code.
        if (anVal != null) {
            if (!(anVal instanceof COM)) {
                return 0; // bad COM object type
            }
            theCOMInst2 = (COM) anVal;
        }

        return setStateContentsnative(theCOMInst2);
    }

    /**
     * save the state
     * 
     * @param anFlag
     *            [IN] the save flag
     * @return the native result
     */
    public int saveState(int anFlag) {
        return saveStatenative(anFlag);
    }

    /**
     * get state child by key
     * 
     * @param anKey
     *            [IN] key name for child
     * @return child instance
     */
    public IState2 getStateChild(String anKey) {
        IState2 s = null;

        // The child may be null when no child exists for the key. It is still passed to the
        // cleaner, as in the other getters.
        s = getStateChildnative(anKey);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }

        return s;
    }

    /**
     * create a new state child
     * 
     * @param anKey
     *            [IN] the key name for the new child
     * @param anTimeout
     *            [IN] timeout for the new child
     * @param anFlag
     *            [IN] the state flag
     * @return the new state child
     */
    public IState2 createStateChild(String anKey, int anTimeout, int anFlag) {
        IState2 s = null;

        // A new child object is registered with the cleaner like any looked-up child.
        s = createStateChildnative(anKey, anTimeout, anFlag);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }

        return s;
    }

    /**
     * delete a state child by key
     * 
     * @param anKey
     *            [IN] the key name for the child
     * @return the native result
     */
    public int deleteStateChild(String anKey) {
        return deleteStateChildnative(anKey);
    }

    /**
     * enum all of the state children instance
     * 
     * @return IEnumObject of State2 children object instance
     */
    public IEnumObject enumStateChildren() {
        IEnumObject s = null;

        // The enumerator is native-backed and is released through the cleaner in the same way.
        s = enumStateChildrennative();
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }

        return s;
    }

    /**
     * get state's timeout
     * 
     * @return the timeout value
     */
    public int getStateTimeout() {
        return getStateTimeoutnative();
    }

    /**
     * get state's flags
     * 
     * @return the attibute value
     */
    public int getStateFlags() {
        return getStateFlagsnative();
    }

    /**
     * get the State's name
     * 
     * @return the name value
     */
    public String getStateName() {
        return getStateNamenative();
    }

    /**
     * get children count intance
     * 
     * @param anFlag
     *            [IN] the count flag
     * @return child count
     */
    public int getStateChildCount(int anFlag) {
        return getStateChildCountnative(anFlag);
    }

    /**
     * create a state child instance with a callback
     * 
     * @param anKey
     *            [IN] key name for child
     * @param anTimeout
     *            [IN] timeout value
     * @param anFlag
     *            [IN] the state flag
     * @param anCallbackObj
     *            [IN] the callback obj
     * @param anCBId
     *            [IN] the callback method number id
     * @return return the State child instance
     * @see IState2
     */
    public IState2 createStateChildWithCB(String anKey, int anTimeout, int anFlag, String anCallbackObj, int anCBId) {
        IState2 s = null;

        // The callback object name and id are forwarded to native code without any check.
        s = createStateChildWithCBnative(anKey, anTimeout, anFlag, anCallbackObj, anCBId);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }

        return s;
    }

    /**
     * create a state2 child instance with a service obj
     * 
     * @param anKey
     *            [IN] the key name for the new child
     * @param anTimeout
     *            [IN] timeout for the new child
     * @param anFlag
     *            [IN] the state flag
     * @param anService
     *            [IN] the service object (ONLY SUPPORT COM type)
     * @param anCallbackObj
     *            [IN] the callback obj
     * @param anCBId
     *            [IN] the callback method number id
     * @return the new state child, null if anService is not a COM object
     * @see IState2
     */
    public IState2 createStateChildWithCBService(String anKey, int anTimeout, int anFlag, IValList anService,
            String anCallbackObj, int anCBId) {
        COM theCOMInst2 = null;
        IState2 s = null;

        // The service is declared as IValList but must be a COM instance. Anything else returns
        // null before the child is created.
        if (anService != null) {
            if (!(anService instanceof COM)) {
                return null; // bad COM object type
            }
            theCOMInst2 = (COM) anService;
        }

        s = createStateChildWithCBServicenative(anKey, anTimeout, anFlag, theCOMInst2, anCallbackObj, anCBId);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }

        return s;
    }

    // ICOMCleanerClient implements
    public int setCOMCleaner(ICOMCleaner anCleaner) {
        // Replaces the cleaner for all later getters. This always returns 0.
        this.comCleaner = anCleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return this.comCleaner;
    }
}
