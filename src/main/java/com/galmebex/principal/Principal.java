/*
 * Exposes one native principal through IPrincipal, with each getter and the name setter forwarding
 * unchanged to a native method of the same stem. It also stores an ICOMCleaner supplied through
 * setCOMCleaner and returns it from getCOMCleaner.
 */
package com.galmebex.principal;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IPrincipal;
import com.galmebex.types.COM;

/**
 * IPrincipal
 */
public class Principal extends	COM
					implements
					IPrincipal,
					ICOMCleanerClient {

	public void finalize() {
		super.finalize();
	}

	/**
	 * IPrincipal
	 */
	public String getPrincipalDomain() {
		return getPrincipalDomainnative();
	}

	/**
	 * IPrincipal
	 */
	public String getPrincipalId() {
		return getPrincipalIdnative();
	}

	/**
	 * IPrincipal
	 */
	public int getPrincipalType() {
		return getPrincipalTypenative();
	}

	/**
	 * IPrincipal
	 */
	public String getPrincipalName() {
		return getPrincipalNamenative();
	}

	/**
	 * IPrincipal
	 */
	public int setPrincipalName(String name) {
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
     * ICOMCleanerClient
     */
    public int setCOMCleaner(ICOMCleaner comCleaner) {
        // Always reports 0, and the stored reference is replaced without any check for null or an
        // earlier cleaner.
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

	static {
		// Loads the native library when the class initializes, so the native methods are bound
		// before any instance can call them.
		System.loadLibrary("jx2principal");
	}
}
