/*
 * Wraps an entity descriptor with the same native-backed accessors as the deployment class in this
 * document: names, reentrancy, passivation timeout, properties, control descriptors, ACL entries
 * and keyed values. It adds one more getter and setter pair, for the primary-key class name. Every
 * public method calls the matching native method in jx2eb and returns its result, after narrowing
 * IObject primary keys or IValList properties to COM. If narrowing fails because the argument is
 * not a COM, the method returns null or 0 and native code is never reached. Object results go to
 * the optional cleaner, which only affects calls made after setCOMCleaner.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBACL;
import com.galmebex.IEBMetaControl;
import com.galmebex.IEBMetaEntity;
import com.galmebex.IObject;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class EBMetaEntity extends COM implements IEBMetaEntity, ICOMCleanerClient {

    /**
     * Holds the cleaner that object-returning wrappers notify; it stays null until setCOMCleaner
     * or a direct assignment sets it.
     */
    public ICOMCleaner comCleaner;

    static {
        // Loads jx2eb when the class initializes. If the library is missing, UnsatisfiedLinkError
        // stops initialization, so none of the natives can be called.
        System.loadLibrary("jx2eb");
    }

    /**
     * Delegates entirely to COM.finalize.
     */
    public void finalize() {
        super.finalize();
    }

    /**
     * Native declarations resolved through JNI by name and signature; a mismatch surfaces as
     * UnsatisfiedLinkError on the first call.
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
     * Takes COM, so setProperties has to downcast its IValList argument before passing it on.
     */
    public native int setPropertiesnative(COM properties);

    public native boolean getIsReentrantnative();

    public native int setIsReentrantnative(boolean reentrant);

    public native int getPassivationTimeoutnative();

    public native int setPassivationTimeoutnative(int seconds);

    /**
     * The primary-key parameters here are COM; the public wrappers take IObject and reject
     * anything that is not a COM before reaching these.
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

    /**
     * The array and its size travel as separate arguments.
     */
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
     * Registers whatever the native call returns, possibly null, with the cleaner if one is
     * present.
     */
    public IValList getProperties() {
        IValList ret = getPropertiesnative();
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    /**
     * A null argument is forwarded as null. A non-null argument that is not a COM makes this
     * return 0 without any native call.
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
     * The value is forwarded unchanged, with no range checking in Java.
     */
    public int setPassivationTimeout(int seconds) {
        return setPassivationTimeoutnative(seconds);
    }

    /**
     * A non-COM primKey returns null before the native lookup and skips the cleaner. A null
     * primKey is allowed and passed through as null.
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
     * No bounds check on index here; any value, negative ones included, goes straight to native
     * code.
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

    /**
     * A successful native call's result is registered with the cleaner. A rejected primKey returns
     * null without creating anything.
     */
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
     * The int result is returned directly and never registered. A rejected primKey yields 0
     * without a native call.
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
     * Uses the same early return of 0 for a non-COM primKey as deleteControlDescriptor.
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
     * Returns the native byte array directly; byte arrays bypass the cleaner.
     */
    public byte[] getNamedBinaryVal(String key) {
        return getNamedBinaryValnative(key);
    }

    /**
     * The wrapper does not check that size matches value.length.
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

    // IEBMetaEntity

    public native String getPrimaryKeyClassNamenative();

    /**
     * The only natives specific to IEBMetaEntity; they follow the same string getter and
     * int-returning setter pattern as the other name properties.
     */
    public native int setPrimaryKeyClassNamenative(String name);

    public String getPrimaryKeyClassName() {
        return getPrimaryKeyClassNamenative();
    }

    public int setPrimaryKeyClassName(String _primaryKeyClassName) {
        return setPrimaryKeyClassNamenative(_primaryKeyClassName);
    }

    /**
     * Always returns 0. A later call replaces the cleaner, and results fetched earlier are not
     * re-registered with the new one.
     */
    public int setCOMCleaner(ICOMCleaner theCleaner) {
        this.comCleaner = theCleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return this.comCleaner;
    }
}
