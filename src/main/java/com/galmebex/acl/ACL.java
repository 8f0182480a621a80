/*
 * Wraps a native access-control list loaded from the jx2acl library: each public method takes
 * interface-typed arguments, narrows them to COM and forwards them to a matching native method. An
 * argument that is non-null but not a COM instance ends the call early with 0, or with null for
 * the enumerators, so the native side only sees COM objects or null. Enumerators returned by
 * native code are handed to comCleaner for deferred clearing when setCOMCleaner has installed one,
 * so the cleaner must be set before enumerating for that to apply.
 */
package com.galmebex.acl;

import com.galmebex.IACL;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEnumObject;
import com.galmebex.IPrincipal;
import com.galmebex.types.COM;

public class ACL
	extends COM
	implements IACL, ICOMCleanerClient {

	/**
	 * Cleaner installed by setCOMCleaner; while it is null, returned objects are not registered
	 * with any cleaner.
	 */
	public ICOMCleaner comCleaner;

	static {
		// Runs once when the class is initialised, so the native methods below are bound before
		// any instance can call them; a missing library makes class initialisation fail.
		System.loadLibrary("jx2acl");
	}

	// Methods
	public void finalize() {
		super.finalize();
	}

	public native int isPermittednative(COM principal, String permission);

	public native int grantPermissionnative(COM principal, String permission);

	public native int revokePermissionnative(COM principal, String permission);

	public native int removePermissionnative(COM principal, String permission);

	public native int removePrincipalnative(COM principal);

	public native IEnumObject enumPrincipalsnative();

	public native IEnumObject enumGrantedPermissionsnative(COM principal);

	public native IEnumObject enumRevokedPermissionsnative(COM principal);

	public int isPermitted(IPrincipal principal, String permission) {
		COM comprincipal = null;
		// A null principal is forwarded as null, and only a non-null principal of another class is
		// rejected: a Java-only IPrincipal makes this return 0 without reaching native code.
		if (principal != null) {
			if (!(principal instanceof COM))
				return 0;
			comprincipal = (COM)principal;
		}

		return isPermittednative(comprincipal, permission);
	}

	public int grantPermission(IPrincipal principal, String permission) {
		COM comprincipal = null;
		if (principal != null) {
			if (!(principal instanceof COM))
				return 0;
			comprincipal = (COM)principal;
		}

		return grantPermissionnative(comprincipal, permission);
	}

	public int revokePermission(IPrincipal principal, String permission) {
		COM comprincipal = null;
		if (principal != null) {
			if (!(principal instanceof COM))
				return 0;
			comprincipal = (COM)principal;
		}

		return revokePermissionnative(comprincipal, permission);
	}

	public int removePermission(IPrincipal principal, String permission) {
		COM comprincipal = null;
		if (principal != null) {
			if (!(principal instanceof COM))
				return 0;
			comprincipal = (COM)principal;
		}

		return removePermissionnative(comprincipal, permission);
	}

	public int removePrincipal(IPrincipal principal) {
		COM comprincipal = null;
		if (principal != null) {
			if (!(principal instanceof COM))
				return 0;
			comprincipal = (COM)principal;
		}

		return removePrincipalnative(comprincipal);
	}

	public IEnumObject enumPrincipals() {
		IEnumObject ret;
		ret = enumPrincipalsnative();
		if (this.comCleaner != null)
			this.comCleaner.comClearDefer(ret);
		return ret;
	}

	public IEnumObject enumGrantedPermissions(IPrincipal principal) {
		COM comprincipal = null;
		if (principal != null) {
			if (!(principal instanceof COM))
				return null;
			comprincipal = (COM)principal;
		}

		IEnumObject ret;
		ret = enumGrantedPermissionsnative(comprincipal);
		if (this.comCleaner != null)
			this.comCleaner.comClearDefer(ret);
		return ret;
	}

	public IEnumObject enumRevokedPermissions(IPrincipal principal) {
		COM comprincipal = null;
		if (principal != null) {
			if (!(principal instanceof COM))
				return null;
			comprincipal = (COM)principal;
		}

		IEnumObject ret;
		ret = enumRevokedPermissionsnative(comprincipal);
		if (this.comCleaner != null)
			this.comCleaner.comClearDefer(ret);
		return ret;
	}

	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return this.comCleaner;
	}
}
