/*
 * Looks up, creates and removes descriptors by GUID or by deployed name string, all through native
 * methods in jx2eb. Lookups pass autoGenerate, a primary key and tx_option straight through. The
 * IObject primary key is first narrowed to COM, and a non-COM key makes the method return null or
 * 0 without a native call. Each descriptor or name-root object the native side returns goes to
 * this manager's cleaner when one is set. The two methods returning primitives, isAvailableLocally
 * and removeDescriptor, never use the cleaner.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBMetaAdminInfo;
import com.galmebex.IEBMetaDeployment;
import com.galmebex.IEBMetaEntity;
import com.galmebex.IEBMetaMgr;
import com.galmebex.IEBMetaSession;
import com.galmebex.IGDSKey;
import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;

public class EBMetaMgr extends COM implements IEBMetaMgr, ICOMCleanerClient {

    static {
        // Class initialization loads jx2eb; if the library is missing, UnsatisfiedLinkError
        // prevents the class from initializing.
        System.loadLibrary("jx2eb");
    }

    public void finalize() {
        super.finalize();
    }

    /**
     * Natives are bound by JNI name and signature, and their primKey parameters are typed COM, so
     * the public wrappers downcast before calling.
     */
    public native IEBMetaDeployment getDeploymentDescriptornative(GUID guid, boolean autoGenerate, COM primKey, int tx_option);

    public native IEBMetaDeployment getDeploymentDescriptorByStringnative(String deployedFQName, boolean autoGenerate, COM primKey, int tx_option);

    public native IEBMetaSession getSessionDescriptornative(GUID guid, boolean autoGenerate, COM primKey, int tx_option);

    public native IEBMetaEntity getEntityDescriptornative(GUID guid, boolean autoGenerate, COM primKey, int tx_option);

    public native IEBMetaAdminInfo getAdminInfonative(GUID guid, boolean autoGenerate, COM primKey, int tx_option);

    public native IEBMetaAdminInfo getAdminInfoByStringnative(String deployedFQName, boolean autoGenerate, COM primKey, int tx_option);

    public native IGDSKey getNameRootnative(COM primKey, int tx_option);

    public native boolean isAvailableLocallynative(GUID guid);

    public native IEBMetaSession createSessionDescriptornative(GUID guid, String name, COM primKey, int tx_option);

    public native IEBMetaEntity createEntityDescriptornative(GUID guid, String name, COM primKey, int tx_option);

    public native int removeDescriptornative(GUID guid, COM primKey, int tx_option);

    /**
     * Optional cleaner shared by every object-returning method of this manager; while it is null,
     * results are returned unregistered.
     */
    public ICOMCleaner comCleaner;

    /**
     * guid and autoGenerate are forwarded unchanged, null guid included. A non-COM primKey returns
     * null with no native call and no cleaner registration.
     */
    public IEBMetaDeployment getDeploymentDescriptor(GUID guid, boolean autoGenerate, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaDeployment ret = getDeploymentDescriptornative(guid, autoGenerate, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    /**
     * Identical to getDeploymentDescriptor except that the descriptor is selected by
     * deployedFQName instead of a GUID.
     */
    public IEBMetaDeployment getDeploymentDescriptorByString(String deployedFQName, boolean autoGenerate, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaDeployment ret = getDeploymentDescriptorByStringnative(deployedFQName, autoGenerate, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    public IEBMetaSession getSessionDescriptor(GUID guid, boolean autoGenerate, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaSession ret = getSessionDescriptornative(guid, autoGenerate, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    public IEBMetaEntity getEntityDescriptor(GUID guid, boolean autoGenerate, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaEntity ret = getEntityDescriptornative(guid, autoGenerate, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    public IEBMetaAdminInfo getAdminInfo(GUID guid, boolean autoGenerate, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaAdminInfo ret = getAdminInfonative(guid, autoGenerate, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    public IEBMetaAdminInfo getAdminInfoByString(String deployedFQName, boolean autoGenerate, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaAdminInfo ret = getAdminInfoByStringnative(deployedFQName, autoGenerate, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    /**
     * Takes no GUID or name, only primKey and tx_option. The returned IGDSKey is registered with
     * the cleaner like the descriptors.
     */
    public IGDSKey getNameRoot(IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IGDSKey ret = getNameRootnative($_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    /**
     * Needs no primary key and returns a boolean, so there is no narrowing and no cleaner step.
     */
    public boolean isAvailableLocally(GUID guid) {
        return isAvailableLocallynative(guid);
    }

    public IEBMetaSession createSessionDescriptor(GUID guid, String name, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        // This method only registers the new descriptor with this manager's cleaner; it does not
        // call setCOMCleaner on the returned object.
        IEBMetaSession ret = createSessionDescriptornative(guid, name, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    public IEBMetaEntity createEntityDescriptor(GUID guid, String name, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return null;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        IEBMetaEntity ret = createEntityDescriptornative(guid, name, $_primKey, tx_option);
        if (this.comCleaner != null) {
            this.comCleaner.comClearDefer(ret);
        }
        return ret;
    }

    /**
     * Returns 0 early for a non-COM primKey. Otherwise it returns the native int, which never goes
     * to the cleaner.
     */
    public int removeDescriptor(GUID guid, IObject primKey, int tx_option) {
        COM $_primKey = null;
        if (primKey != null) {
            if (!(primKey instanceof COM)) {
                return 0;
            } else {
                $_primKey = (COM)primKey;
            }
        }
        return removeDescriptornative(guid, $_primKey, tx_option);
    }

    /**
     * Always returns 0. Only results fetched after this call reach the new cleaner.
     */
    public int setCOMCleaner(ICOMCleaner theCleaner) {
        this.comCleaner = theCleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return this.comCleaner;
    }
}
