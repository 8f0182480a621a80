/*
 * Java face of a native object id. Loading the class loads the jx2eb library, and each public
 * method delegates to a native counterpart of the same name with a native suffix. Streams and
 * other ids reach native code only as COM objects. A non-null argument that is not a COM returns 0
 * or false without calling native code, while null is passed through as null. The COM cleaner is
 * plain Java state kept in a public field with a getter and setter.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IInputStream;
import com.galmebex.IObjectId;
import com.galmebex.IOutputStream;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.getKeyIObjectId;

public class ObjectId extends COM implements IObjectId, ICOMCleanerClient
{
    /**
     * Runs once when the class initializes, before any native method can be called. If the library
     * cannot be found, System.loadLibrary throws UnsatisfiedLinkError and the class fails to
     * initialize.
     */
    static
    {
        System.loadLibrary("jx2eb");
    }

    public void finalize()
    {
        super.finalize();
    }

    public native int serializenative(COM os);
    public  int serialize(IOutputStream os)
    {
        COM osActual = null;

        // Only a non-COM stream is turned away, with 0; a null stream is forwarded as null.
        if (os != null) {
            if (!(os instanceof COM))
                return 0;

            osActual = (COM)os;
        }

        return serializenative(osActual);
    }

    public native int unserializenative(COM is);
    public  int unserialize(IInputStream is)
    {
        COM isActual = null;

        if (is != null) {
            if (!(is instanceof COM))
                return 0;

            isActual = (COM)is;
        }

        return unserializenative(isActual);
    }

    public native int hashnative();
    public  int hash()
    {
        return hashnative();
    }

    public native int comparenative(COM oid);
    public  int compare(IObjectId oid)
    {
        COM oidActual = null;

        // As in serialize, a non-COM id gives 0 without a native call, and null is forwarded.
        if (oid != null) {
            if (!(oid instanceof COM))
                return 0;

            oidActual = (COM)oid;
        }

        return comparenative(oidActual);
    }

    public native boolean equalsnative(COM oid);
    public  boolean equals(IObjectId oid)
    {
        COM oidActual = null;

        // A non-COM id is reported as unequal without a native call.
        if (oid != null) {
            if (!(oid instanceof COM))
                return false;

            oidActual = (COM)oid;
        }

        return equalsnative(oidActual);
    }

    public native String prettyPrintnative();
    public  String prettyPrint()
    {
        return prettyPrintnative();
    }

    public native GUID getGUIDnative();
    public  GUID getGUID()
    {
        return getGUIDnative();
    }

    public native getKeyIObjectId getKeynative();
    public  getKeyIObjectId getKey()
    {
        return getKeynative();
    }

    public native byte[] getKeyWithCopynative();
    public  byte[] getKeyWithCopy()
    {
        return getKeyWithCopynative();
    }

    public native int getKeySizenative();
    public  int getKeySize()
    {
        return getKeySizenative();
    }

    /**
     * Stores the cleaner without any checks, so null clears it, and always returns 0.
     */
    public int setCOMCleaner(ICOMCleaner cleaner)
    {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner()
    {
        return comCleaner;
    }

    public ICOMCleaner comCleaner;
}
