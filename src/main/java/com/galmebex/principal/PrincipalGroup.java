/*
 * Represents a principal group backed by native code. Identity accessors, adding, removing,
 * looking up and enumerating members, marshalling to byte arrays or buffers, and associated data
 * all forward to native methods. Interface-typed arguments are narrowed to COM before they cross
 * to native code: a null argument passes through as null, while a non-null argument that is not a
 * COM stops the call and returns 0 or false. A member, enumeration or piece of associated data
 * returned from native code goes to the ICOMCleaner for deferred clearing only if setCOMCleaner
 * was called first, so set the cleaner before these lookups.
 */
package com.galmebex.principal;

import com.galmebex.IAssoc;
import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEnumObject;
import com.galmebex.IMarshal;
import com.galmebex.IObject;
import com.galmebex.IPrincipal;
import com.galmebex.IPrincipalGroup;
import com.galmebex.types.COM;

/**
 * PrincipalGroup
 */
public class PrincipalGroup extends	COM
							implements
							IPrincipal,
							IPrincipalGroup,
							IMarshal,
							IAssoc,
							ICOMCleanerClient {
	public void finalize() {
		super.finalize();
	}

	public String getPrincipalDomain() {
		return getPrincipalDomainnative();
	}

	public String getPrincipalId() {
		return getPrincipalIdnative();
	}

	public int getPrincipalType() {
		return getPrincipalTypenative();
	}

	public String getPrincipalName() {
		return getPrincipalNamenative();
	}

	public int setPrincipalName(String dn) {
		return setPrincipalNamenative(dn);
	}

	public native String getPrincipalDomainnative();
	public native String getPrincipalIdnative();
	public native int    getPrincipalTypenative();
	public native String getPrincipalNamenative();
	public native int    setPrincipalNamenative(String dn);

    /**
     * IPrincipalGroup
     */
	public int addPrincipal(int memberType, IPrincipal memberPrincipal) {
		COM jx2Principal = null;

		if (memberPrincipal != null) {
			if (memberPrincipal instanceof COM) {
				jx2Principal = (COM)memberPrincipal;
			}
			else {
				// A member of another implementation is refused with 0 before any native call.
				return 0;
			}
		}
		return addPrincipalnative(memberType, jx2Principal);
	}

	public int removePrincipal(String id, int memberType) {
		return removePrincipalnative(id, memberType);
	}

	public IPrincipal getPrincipal(String id, int memberType) {
		IPrincipal p = getPrincipalnative(id, memberType);

		// Registration happens only when a cleaner is present; without one, the returned object
		// comes back with no deferred clearing. A null result is still handed to the cleaner.
		if (comCleaner != null)
			comCleaner.comClearDefer(p);
		return p;
	}

	public boolean hasPrincipal(int memberType, IPrincipal memberPrincipal) {
		COM jx2Principal = null;

		if (memberPrincipal != null) {
			if (memberPrincipal instanceof COM) {
				jx2Principal = (COM)memberPrincipal;
			}
			else {
				// Mirrors addPrincipal: a non-COM member counts as absent, and native code is not
				// consulted.
				return false;
			}
		}

		return hasPrincipalnative(memberType, jx2Principal);
	}

	public IEnumObject enumPrincipals(String id, int memberType, int flag) {
		IEnumObject en = enumPrincipalsnative(id, memberType, flag);

		if (comCleaner != null)
			comCleaner.comClearDefer(en);
		return en;
	}

	public native int          addPrincipalnative(int memberType, COM jx2Principal);
	public native int          removePrincipalnative(String id, int memberType);
	public native IPrincipal   getPrincipalnative(String id, int memberType);
	public native boolean      hasPrincipalnative(int memberType, COM jx2Principal);
	public native IEnumObject  enumPrincipalsnative(String id, int memberType, int flag);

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

		// Buffers are narrowed the same way as members: a null buffer reaches native code as null,
		// while a non-COM buffer returns 0.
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

		// Associated data is registered for deferred clearing on the same terms as getPrincipal.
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
        this.comCleaner = comCleaner;
        return 0;
    }

    /**
     * ICOMCleanerClient
     */
    public ICOMCleaner getCOMCleaner() {
        return this.comCleaner;
    }

	/**
	 * Stays null until setCOMCleaner is called, and each lookup that returns a native object
	 * checks it first.
	 */
	public ICOMCleaner comCleaner;

	static {
		System.loadLibrary("jx2principal");
	}
}
