/*
 * Wraps a native object identifier and forwards its operations to native methods from jx2eb:
 * hashing, comparison, equality, printing, serialization to and from stream objects, and access to
 * its GUID, key, store key, type and flag fields. Stream and identifier arguments are narrowed to
 * COM first, with a fixed result returned for anything else. None of these methods pass their
 * results to comCleaner, which is only kept through the ICOMCleanerClient setter and getter.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBObjectId;
import com.galmebex.IInputStream;
import com.galmebex.IObjectId;
import com.galmebex.IOutputStream;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.getKeyIObjectId;
import com.galmebex.types.getStoreKeyIEBObjectId;

public class EBObjectId extends COM implements IEBObjectId, ICOMCleanerClient
{

	static {
			System.loadLibrary("jx2eb");
	}

    public EBObjectId()
    {
    }

    public native int serializenative(COM out);

    public native int unserializenative(COM in);

    public void finalize()
    {
    	super.finalize();
    }

    /**
     * A non-COM stream returns 0 without a native call, and null is forwarded; unserialize below
     * follows the same rule.
     */
    public int serialize(IOutputStream out)
    {
	com.galmebex.types.COM out_T = null;
	if (out != null)
	{
	    if (!(out instanceof com.galmebex.types.COM))
	    {
        	return 0;
	    }
	    out_T = (com.galmebex.types.COM)out;
	}
    	return serializenative(out_T);
    }

    public int unserialize(IInputStream in)
    {
	com.galmebex.types.COM in_T = null;
	if (in != null)
	{
	    if (!(in instanceof com.galmebex.types.COM))
	    {
        	return 0;
	    }
	    in_T = (com.galmebex.types.COM)in;
	}
    	return unserializenative(in_T);
    }

    public int hash()
    {
    	return hashnative();
    }

    public int compare(IObjectId rhs)
    {
	// A non-COM rhs returns 0 without reaching native code, and null is forwarded as a null COM.
	com.galmebex.types.COM rhs_T = null;
	if (rhs != null)
	{
	    if (!(rhs instanceof com.galmebex.types.COM))
	    {
        	return 0;
	    }
	    rhs_T = (com.galmebex.types.COM)rhs;
	}
    	return comparenative(rhs_T);
    }

    /**
     * This overloads Object.equals rather than overriding it, so it is chosen only when the
     * argument's static type is IObjectId; collections use equals(Object) and hashCode(), which
     * this class does not define, not this method or hash(). A non-COM rhs gives false.
     */
    public boolean equals(IObjectId rhs)
    {
	com.galmebex.types.COM rhs_T = null;
	if (rhs != null)
	{
	    if (!(rhs instanceof com.galmebex.types.COM))
	    {
        	return false;
	    }
	    rhs_T = (com.galmebex.types.COM)rhs;
	}
    	return equalsnative(rhs_T);
    }

    public String prettyPrint()
    {
    	return prettyPrintnative();
    }

    public GUID getGUID()
    {
    	return getGUIDnative();
    }

    public getKeyIObjectId getKey()
    {
    	return getKeynative();
    }

    /**
     * getKey, getKeyWithCopy and getKeySize are three separate native calls with different return
     * types; the store-key trio further down follows the same shape.
     */
    public byte[] getKeyWithCopy()
    {
    	return getKeyWithCopynative();
    }

    public int getKeySize()
    {
    	return getKeySizenative();
    }

    public int getType()
    {
    	return getTypenative();
    }

    public boolean isStateless()
    {
    	return isStatelessnative();
    }

    public int getFlags1()
    {
    	return getFlags1native();
    }

    public int getFlags2()
    {
    	return getFlags2native();
    }

    public int getStoreId()
    {
    	return getStoreIdnative();
    }

    public getStoreKeyIEBObjectId getStoreKey()
    {
    	return getStoreKeynative();
    }

    public byte[] getStoreKeyWithCopy()
    {
    	return getStoreKeyWithCopynative();
    }

    public int getStoreKeySize()
    {
    	return getStoreKeySizenative();
    }

    /**
     * Stays null until setCOMCleaner is called; setCOMCleaner always returns 0.
     */
    public ICOMCleaner comCleaner;
    public int setCOMCleaner(ICOMCleaner cleaner) { comCleaner = cleaner; return 0;}
    public ICOMCleaner getCOMCleaner() { return comCleaner; }

    public native int hashnative();

    public native int comparenative(COM rhs);

    public native boolean equalsnative(COM rhs);

    public native String prettyPrintnative();

    public native GUID getGUIDnative();

    public native getKeyIObjectId getKeynative();

    public native byte[] getKeyWithCopynative();

    public native int getKeySizenative();

    public native int getTypenative();

    public native boolean isStatelessnative();

    public native int getFlags1native();

    public native int getFlags2native();

    public native int getStoreIdnative();

    public native getStoreKeyIEBObjectId getStoreKeynative();

    public native byte[] getStoreKeyWithCopynative();

    public native int getStoreKeySizenative();
}
