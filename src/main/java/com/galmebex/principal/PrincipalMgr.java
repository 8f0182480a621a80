/*
 * Holds the current principal through native code. setPrincipal narrows its argument to COM before
 * the native store and returns 0 for any other non-null implementation; getPrincipal fetches the
 * principal back. A returned principal goes to the ICOMCleaner for deferred clearing when
 * setCOMCleaner has supplied one.
 */
package com.galmebex.principal;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IPrincipal;
import com.galmebex.IPrincipalMgr;
import com.galmebex.types.COM;

/**
 * IPrincipalMgr
 */
public class PrincipalMgr	extends	COM
								implements
								IPrincipalMgr,
								ICOMCleanerClient {
	
	public void finalize() {
		super.finalize();
	}

	/**
	 * IPrincipalMgr
	 */
	public int setPrincipal(IPrincipal jx2Principal) {
		COM jx2Com = null;

		if (jx2Principal != null) {
			if (jx2Principal instanceof COM) {
				jx2Com = (COM)jx2Principal;
			}
			else {
				return 0;
			}
		}

		return setPrincipalnative(jx2Com);
	}

	/**
	 * IPrincipalMgr
	 */
	public IPrincipal getPrincipal() {
		IPrincipal p = getPrincipalnative();

		// Without a cleaner, the principal is returned unregistered.
		if (comCleaner != null)
			comCleaner.comClearDefer(p);
		return p;
	}

	/**
	 * IPrincipalMgr
	 */
	public native int setPrincipalnative(COM jx2Com);
	public native IPrincipal getPrincipalnative();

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

	static {
		System.loadLibrary("jx2principal");
	}

	public ICOMCleaner comCleaner;
}
