package com.galmebex.session;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEnumObject;
import com.galmebex.IEventLogClient;
import com.galmebex.IModuleSession;
import com.galmebex.IObject;
import com.galmebex.ISessionGroup;
import com.galmebex.ISessionIDGen;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

/**
 * interface IModuleSession, backed by native code
 * 
 * @see ISession2
 */
public class SessionModule extends BinderBase implements IModuleSession, IEventLogClient, ISessionIDGen,
        ICOMCleanerClient {
    static {
        // Loads the native library that provides both the group methods and the ID generator
        // methods.
        System.loadLibrary("jx2session");
    }

    public void finalize() {
        super.finalize();
    }

    // ICOMCleanerClient state
    public ICOMCleaner comCleaner;

    // IModuleSession implements
    public native ISessionGroup getSessionGroupnative(String groupName);

    public native IEnumObject enumSessionGroupsnative();

    public native int operateSessionGroupsnative(int operation);

    public native int setObjectnative(COM object);

    public native IObject getObjectnative();

    /**
     * getSessionGroup get session group object by name
     * 
     * @param anGroup
     *            [IN] the session's group name
     * @return Return the SessionGroup object instance
     * @see ISessionGroup
     */
    public ISessionGroup getSessionGroup(String anGroup) {
        ISessionGroup s = null;

        s = getSessionGroupnative(anGroup);
        // The group returned by native code is registered for deferred clearing when a cleaner is
        // set.
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }
        return s;
    }

    /**
     * Get session groups enumerator
     * 
     * @return return ISessionGroup enumerator
     */
    public IEnumObject enumSessionGroups() {
        IEnumObject s = null;

        s = enumSessionGroupsnative();
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }
        return s;
    }

    /**
     * operate all the session groups
     * 
     * @param anFlag
     *            [IN] the operation
     * @return the native result
     */
    public int operateSessionGroups(int anFlag) {
        return operateSessionGroupsnative(anFlag);
    }

    /**
     * set object for attach value
     * 
     * @param anObj
     *            [IN] object for set the attach value in session groups
     * @return the native result, 0 if anObj is not a COM object
     */
    public int setObject(IObject anObj) {
        COM theCOMInst2 = null;

        if (anObj != null) {
            // A non-null object that is not a COM gives 0 and is not stored. Null is forwarded, so
            // native code receives an empty attachment.
            if (!(anObj instanceof COM)) {
                return 0; // bad COM object type
            }
            theCOMInst2 = (COM) anObj;
        }
        return setObjectnative(theCOMInst2);
    }

    /**
     * get object attached by setObject
     * 
     * @return return the attach object
     */
    public IObject getObject() {
        IObject s = null;

        s = getObjectnative();
        // The attached object comes back as a fresh native-backed wrapper, so it is registered
        // with the cleaner as well.
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(s);
        }
        return s;
    }

    /**
     * native part of the ISessionIDGen implementation
     * 
     * @see ISessionIDGen
     */
    public native String generateSessIDnative(int anFlag);

    public native String generateVariantIDnative(String anID, int anFlag);

    public native String mapToBaseIDnative(String anID, int anFlag);

    /**
     * generate a seesion id
     * 
     * @param anFlag
     *            [IN] the generate flag
     * @return return a session id string
     * @see ISessionIDGen
     */
    public String generateSessID(int anFlag) {
        // This class also acts as the ISessionIDGen that SessionGroup methods accept as a COM
        // generator object.
        return generateSessIDnative(anFlag);
    }

    /**
     * generate a variant seesion id based a base id
     * 
     * @param anBaseID
     *            [IN] the base session id
     * @param anFlag
     *            [IN] the generate flag
     * @return return a session id string
     * @see ISessionIDGen
     */
    public String generateVariantID(String anBaseID, int anFlag) {
        return generateVariantIDnative(anBaseID, anFlag);
    }

    /**
     *  map the variant id to base id
     * 
     * @param anID
     *            [IN] the variant session id
     * @param anFlag
     *            [IN] the map flag
     * @return return a base session id string
     * @see ISessionIDGen
     */
    public String mapToBaseID(String anID, int anFlag) {
        return mapToBaseIDnative(anID, anFlag);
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
        // The base binder is initialised first, then this module is registered under its interface
        // name so others can look it up in the config. The base result is returned even after
        // registration.
        int theRet;

        theRet = super.init(config);
        // The key is the IModuleSession interface name, not the class name.
        Util.dictionaryPut(config, "com.galmebex.IModuleSession", this);

        return theRet;
    }
}
