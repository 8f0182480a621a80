/*
 * Represents a user principal backed by native code. Identity accessors, indexed authentication
 * data, marshalling and associated data all forward to native methods in the jx2principal library.
 * Interface-typed arguments are narrowed to COM before the native call: null passes through as
 * null, and a non-null object that is not a COM makes the method return 0 without calling native
 * code. Objects returned as associated data go to the ICOMCleaner for deferred clearing only when
 * setCOMCleaner has supplied one.
 */
package com.galmebex.principal;

import com.galmebex.IAssoc;
import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IMarshal;
import com.galmebex.IObject;
import com.galmebex.IPrincipal;
import com.galmebex.IPrincipalUser;
import com.galmebex.types.COM;

/**
 * PrincipalUser
 */
public class PrincipalUser extends	COM
						   implements
						   IPrincipal,
						   IPrincipalUser,
						   IMarshal,
						   IAssoc,
						   ICOMCleanerClient
{

	public void finalize() {
		super.finalize();
	}

    /**
     * IPrincipal
     */
	public String getPrincipalDomain()
	{
		return getPrincipalDomainnative();
	}

    /**
     * IPrincipal
     */
	public String getPrincipalId()
	{
		return getPrincipalIdnative();
	}

    /**
     * IPrincipal
     */
	public int getPrincipalType()
	{
		return getPrincipalTypenative();
	}

    /**
     * IPrincipal
     */
	public String getPrincipalName()
	{
		return getPrincipalNamenative();
	}

    /**
     * IPrincipal
     */
	public int setPrincipalName(String name)
	{
		return setPrincipalNamenative(name);
	}

    /**
     * IPrincipal
     */
	public native String getPrincipalDomainnative();
	public native String getPrincipalIdnative();
	public native int    getPrincipalTypenative();
	public native String getPrincipalNamenative();
	public native int    setPrincipalNamenative(String name);


    /**
     * IPrincipalUser
     */
	public String getAuthData(int index, int reserved)
	{
		// Both int arguments are forwarded unchanged, and this layer gives them no meaning.
		return getAuthDatanative(index, reserved);
	}

    /**
     * IPrincipalUser
     */
	public int setAuthData(int index, int reserved, String value)
	{
		// The value is not validated here, and a null value reaches native code as null.
		return setAuthDatanative(index, reserved, value);
	}

    /**
     * IPrincipalUser
     */
	public native String getAuthDatanative(int index, int reserved);
	public native int setAuthDatanative(int index, int reserved, String value);

    /**
     * IMarshal
     */
    public int marshalSize() {
        return marshalSizenative();
	}
	
    /**
     * IMarshal
     */
	public byte[] marshal() {
		return marshalnative();
	}

    /**
     * IMarshal
     */
	public int unmarshal(byte[] bytes, int offset) {
		return unmarshalnative(bytes, offset);
	}

    /**
     * IMarshal
     */
	public int marshalBuffer(IBuffer buf, int offset) {
		COM jx2Buf = null;

		// A null buffer is forwarded as null, leaving native code to handle it, while any non-COM
		// buffer returns 0.
		if (buf != null) {
			if (buf instanceof COM)
				jx2Buf = (COM)buf;
			else
				return 0;
		}

		return marshalBuffernative(jx2Buf, offset);
	}

    /**
     * IMarshal
     */
	public int unmarshalBuffer(IBuffer buf, int offset) {
		COM jx2Buf = null;

		// Mirrors marshalBuffer, so both directions refuse the same buffers.
		if (buf != null) {
			if (buf instanceof COM)
				jx2Buf = (COM)buf;
			else
				return 0;
		}

		return unmarshalBuffernative(jx2Buf, offset);
	}

    /**
     * IMarshal
     */
	public native int marshalSizenative();
	public native byte[] marshalnative();
	public native int unmarshalnative(byte[] bytes, int offset);
	public native int marshalBuffernative(COM buf, int offset);
	public native int unmarshalBuffernative(COM buf, int offset);

    /**
     * IAssoc
     */
	public IObject getAssocData(String id, int dataType) {
		IObject obj = getAssocDatanative(id, dataType);

		// With no cleaner set, the object goes back to the caller unregistered. When a cleaner
		// exists, a null result is still handed to it.
		if (comCleaner != null)
			comCleaner.comClearDefer(obj);
		return obj;
	}

    /**
     * IAssoc
     */
	public String getAssocDataType(String id, int dataType) {
		return getAssocDataTypenative(id, dataType);
	}

    /**
     * IAssoc
     */
	public int setAssocData(String id, String dataType, int objType, IObject obj) {
		COM jx2Obj = null;

		// A null object is forwarded as null data, and only a non-COM object is refused with 0.
		if (obj != null) {
			if (obj instanceof COM)
				jx2Obj = (COM)obj;
			else
				return 0;
		}

		return setAssocDatanative(id, dataType, objType, jx2Obj);
	}

    /**
     * IAssoc
     */
	public native IObject getAssocDatanative(String id, int dataType);
	public native String  getAssocDataTypenative(String id, int dataType);
	public native int     setAssocDatanative(String id, String dataType, int objType, COM obj);

    /**
     * ICOMCleanerClient
     */
    public int setCOMCleaner(ICOMCleaner comCleaner) {
        // Always returns 0, and a later call replaces the earlier cleaner.
        this.comCleaner = comCleaner;
        return 0;
    }

    /**
     * ICOMCleanerClient
     */
    public ICOMCleaner getCOMCleaner() {
        return this.comCleaner;
    }

	public ICOMCleaner comCleaner;

	static
	{
		System.loadLibrary("jx2principal");
	}
}
