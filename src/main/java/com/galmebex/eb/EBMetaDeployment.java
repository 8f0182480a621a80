/*
 * Exposes one deployment descriptor to Java through native methods in the jx2eb library, each
 * paired with a public wrapper that implements IEBMetaDeployment. Getters and setters for names,
 * flags, timeouts and keyed values forward their arguments unchanged and return the native result.
 * Methods that take an IObject primary key first narrow it to COM. If the key is some other
 * IObject, they return null or 0 without reaching native code. Each wrapper that returns an
 * interface object passes that result to the cleaner set through setCOMCleaner, so the cleaner
 * must be set before the calls whose results it should receive.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBACL;
import com.galmebex.IEBMetaControl;
import com.galmebex.IEBMetaDeployment;
import com.galmebex.IObject;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class EBMetaDeployment extends COM implements IEBMetaDeployment, ICOMCleanerClient {

    /**
     * Optional cleaner that receives object results; while it is null, those results are returned
     * without being registered. The field is public, so it can also be replaced directly, and a
     * change affects only later calls.
     */
    public ICOMCleaner comCleaner;

    static {
        // Runs once at class initialization. If jx2eb cannot be found, System.loadLibrary throws
        // UnsatisfiedLinkError, the class fails to initialize, and none of the native methods
        // below can be called.
        System.loadLibrary("jx2eb");
    }

    /**
     * Adds nothing of its own, so any release work at finalization is whatever COM.finalize does.
     */
    public void finalize() {
        super.finalize();
    }

    /**
     * JNI binds each native method by its name and signature, so renaming one or changing its
     * parameters breaks the link; the first call then throws UnsatisfiedLinkError.
     */
    public native int getVersionnative();

    public native int getCurrentVersionnative();

    public native String getBeanHomeNamenative();

    public native int setBeanHomeNamenative(String name);

    public native String getHomeInterfaceClassNamenative();

    public native int setHomeInterfaceClassNamenative(String name);

    public native String getEnterpriseBeanClassNamenative();

    public native int setEnterpriseBeanClassNamenative(String name);

    public native String getRemoteInterfaceClassNamenative();

    public native int setRemoteInterfaceClassNamenative(String name);

    public native String getPropertiesNamenative();

    public native int setPropertiesNamenative(String name);

    public native IValList getPropertiesnative();

    /**
     * Declared with COM rather than IValList, which is why setProperties must narrow its argument
     * before calling it.
     */
    public native int setPropertiesnative(COM properties);

    public native boolean getIsReentrantnative();

    public native int setIsReentrantnative(boolean reentrant);

    public native int getPassivationTimeoutnative();

    public native int setPassivationTimeoutnative(int seconds);

    /**
     * These natives take primKey as COM, while the public wrappers accept the wider IObject and
     * downcast it.
     */
    public native IEBMetaControl getControlDescriptorByMethodnative(String method, COM primKey, int tx_option);

    public native IEBACL getACLByMethodnative(String method, COM primKey, int tx_option);

    public native IEBMetaControl getControlDescriptorAtIndexnative(int index, COM primKey, int tx_option);

    public native IEBACL getACLAtIndexnative(int index, COM primKey, int tx_option);

    public native IEBMetaControl createControlDescriptornative(String method, COM primKey, int tx_option);

    public native int deleteControlDescriptornative(String method, COM primKey, int tx_option);

    public native IEBACL createACLEntrynative(String userOrGroup, COM primKey, int tx_option);

    public native int deleteACLEntrynative(String userOrGroup, COM primKey, int tx_option);

    public native int getNamedValnative(String key);

    public native int setNamedValnative(String key, int value);

    public native String getNamedStringValnative(String key);

    public native int setNamedStringValnative(String key, String value);

    public native byte[] getNamedBinaryValnative(String key);

    public native int setNamedBinaryValnative(String key, byte[] value, int size);

    public native int getNamedBinaryValSizenative(String key);

    public native int flushnative();

    public int getVersion() {
        return getVersionnative();
    }

    public int getCurrentVersion() {
        return getCurrentVersionnative();
    }

    public String getBeanHomeName() {
        return getBeanHomeNamenative();
    }

    public int setBeanHomeName(String _beanHomeName) {
        return setBeanHomeNamenative(_beanHomeName);
    }

    public String getHomeInterfaceClassName() {
        return getHomeInterfaceClassNamenative();
    }

    public int setHomeInterfaceClassName(String _homeInterfaceClassName) {
        return setHomeInterfaceClassNamenative(_homeInterfaceClassName);
    }

    public String getEnterpriseBeanClassName() {
        return getEnterpriseBeanClassNamenative();
    }

    public int setEnterpriseBeanClassName(String _enterpriseBeanClassName) {
        return setEnterpriseBeanClassNamenative(_enterpriseBeanClassName);
    }

    public String getRemoteInterfaceClassName() {
        return getRemoteInterfaceClassNamenative();
    }

    public int setRemoteInterfaceClassName(String _remoteInterfaceClassName) {
        return setRemoteInterfaceClassNamenative(_remoteInterfaceClassName);
    }

    public String getPropertiesName() {
        return getPropertiesNamenative();
    }

    public int setPropertiesName(String _propertiesName) {
        return setPropertiesNamenative(_propertiesName);
    }

    /**
     * Any native result, null included, goes to comClearDefer when a cleaner is set; the wrapper
     * does not inspect it.
     */
    public IValList getProperties() {
        IValList ret = getPropertiesnative();
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    /**
     * A null argument reaches native code as a null COM. A non-null IValList that is not a COM
     * returns 0 before native code runs; for example, a pure Java IValList implementation gets 0
     * and nothing is forwarded.
     */
    public int setProperties(IValList _properties) {
        COM $_properties = null;
        if (_properties != null) {
            if (!(_properties instanceof COM)) {
                return 0;
            } else {
                $_properties = (COM)_properties;
            }
        }
        return setPropertiesnative($_properties);
    }

    public boolean getIsReentrant() {
        return getIsReentrantnative();
    }

    public int setIsReentrant(boolean _isReentrant) {
        return setIsReentrantnative(_isReentrant);
    }

    public int getPassivationTimeout() {
        return getPassivationTimeoutnative();
    }

    /**
     * The value is forwarded as given, zero or negative included, with no range check here.
     */
    public int setPassivationTimeout(int seconds) {
        return setPassivationTimeoutnative(seconds);
    }

    /**
     * A null primKey reaches native code as null. A non-COM primKey returns null with no native
     * call and no registration with the cleaner. Otherwise the native result is registered like
     * getProperties.
     */
    public IEBMetaControl getControlDescriptorByMethod(String method, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaControl ret = getControlDescriptorByMethodnative(method, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    public IEBACL getACLByMethod(String method, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBACL ret = getACLByMethodnative(method, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    /**
     * The index is forwarded without a bounds check.
     */
    public IEBMetaControl getControlDescriptorAtIndex(int index, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaControl ret = getControlDescriptorAtIndexnative(index, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    public IEBACL getACLAtIndex(int index, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBACL ret = getACLAtIndexnative(index, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    public IEBMetaControl createControlDescriptor(String method, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaControl ret = createControlDescriptornative(method, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    /**
     * Returns 0 for a non-COM primKey and otherwise returns whatever the native side returns. The
     * int result never goes to the cleaner, unlike the object results of the create methods.
     */
    public int deleteControlDescriptor(String method, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return 0;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        return deleteControlDescriptornative( method, $_primKey, tx_option);
    }

    public IEBACL createACLEntry(String userOrGroup, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBACL ret = createACLEntrynative(userOrGroup,$_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    /**
     * Narrows primKey the same way as deleteControlDescriptor, returning 0 early for a non-COM
     * key.
     */
    public int deleteACLEntry(String userOrGroup, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return 0;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        return deleteACLEntrynative(userOrGroup, $_primKey, tx_option);
    }

    public int getNamedVal(String key) {
        return getNamedValnative(key);
    }

    public int setNamedVal(String key, int value) {
        return setNamedValnative(key, value);
    }

    public String getNamedStringVal(String key) {
        return getNamedStringValnative(key);
    }

    public int setNamedStringVal(String key, String value) {
        return setNamedStringValnative(key, value);
    }

    /**
     * The byte array is returned as is and, unlike object results, is never passed to the cleaner.
     */
    public byte[] getNamedBinaryVal(String key) {
        return getNamedBinaryValnative(key);
    }

    /**
     * size is forwarded separately and is not compared with value.length here.
     */
    public int setNamedBinaryVal(String key, byte[] value, int size) {
        return setNamedBinaryValnative(key, value, size);
    }

    public int getNamedBinaryValSize(String key) {
        return getNamedBinaryValSizenative(key);
    }

    public int flush() {
        return flushnative() ;
    }

    /**
     * Always returns 0. It replaces any earlier cleaner, and objects returned before the call are
     * not handed to the new one.
     */
    public int setCOMCleaner(ICOMCleaner theCleaner) {
        this.comCleaner = theCleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return this.comCleaner;
    }
}
