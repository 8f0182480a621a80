/*
 * Gives Java access to server-wide defaults (session, passivation and transport timeouts, cache
 * size, pool limits, timer interval), all held on the native side of the jx2eb library. Each
 * public getter or setter forwards to its ...native counterpart and returns the int it produces;
 * no value is cached or checked in Java, so a set followed by a get reads back whatever the native
 * side kept. Also holds an ICOMCleaner set through setCOMCleaner.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBMetaAdmin;
import com.galmebex.types.COM;

public class EBMetaAdmin extends COM implements IEBMetaAdmin,
		ICOMCleanerClient {

	static {
		// Loaded when the class initializes so the native methods are bound before any call.
		System.loadLibrary("jx2eb");
	}

	/**
	 * Setters return an int from the native side rather than void; the Java wrappers pass it back
	 * unchanged.
	 */
	public native int setDefaultSessionTimeoutnative(int value);

	public native int getDefaultSessionTimeoutnative();

	public native int setDefaultPassivationTimeoutnative(int value);

	public native int getDefaultPassivationTimeoutnative();

	public native int setDefaultTransportTimeoutnative(int value);

	public native int getDefaultTransportTimeoutnative();

	public native int setDefaultCacheSizenative(int value);

	public native int getDefaultCacheSizenative();

	public native int setDefaultEJBImplFreePoolMaxnative(int value);

	public native int getDefaultEJBImplFreePoolMaxnative();

	public native int setDefaultEJBImplPoolMaxnative(int value);

	public native int getDefaultEJBImplPoolMaxnative();

	public native int setDefaultEBObjectFreePoolMaxnative(int value);

	public native int getDefaultEBObjectFreePoolMaxnative();

	public native int setDefaultEBObjectPoolMaxnative(int value);

	public native int getDefaultEBObjectPoolMaxnative();

	public native int setDefaultEBTimerIntervalnative(int value);

	public native int getDefaultEBTimerIntervalnative();

	/**
	 * Values pass through without range checks, so zero or negative timeouts reach the native side
	 * as given.
	 */
	public int setDefaultSessionTimeout(int value) {
		return setDefaultSessionTimeoutnative(value);
	}

	public int getDefaultSessionTimeout() {
		return getDefaultSessionTimeoutnative();
	}

	public int setDefaultPassivationTimeout(int value) {
		return setDefaultPassivationTimeoutnative(value);
	}

	public int getDefaultPassivationTimeout() {
		return getDefaultPassivationTimeoutnative();
	}

	public int setDefaultTransportTimeout(int value) {
		return setDefaultTransportTimeoutnative(value);
	}

	public int getDefaultTransportTimeout() {
		return getDefaultTransportTimeoutnative();
	}

	public int setDefaultCacheSize(int value) {
		return setDefaultCacheSizenative(value);
	}

	public int getDefaultCacheSize() {
		return getDefaultCacheSizenative();
	}

	public int setDefaultEJBImplFreePoolMax(int value) {
		return setDefaultEJBImplFreePoolMaxnative(value);
	}

	public int getDefaultEJBImplFreePoolMax() {
		return getDefaultEJBImplFreePoolMaxnative();
	}

	public int setDefaultEJBImplPoolMax(int value) {
		return setDefaultEJBImplPoolMaxnative(value);
	}

	public int getDefaultEJBImplPoolMax() {
		return getDefaultEJBImplPoolMaxnative();
	}

	public int setDefaultEBObjectFreePoolMax(int value) {
		return setDefaultEBObjectFreePoolMaxnative(value);
	}

	public int getDefaultEBObjectFreePoolMax() {
		return getDefaultEBObjectFreePoolMaxnative();
	}

	public int setDefaultEBObjectPoolMax(int value) {
		return setDefaultEBObjectPoolMaxnative(value);
	}

	public int getDefaultEBObjectPoolMax() {
		return getDefaultEBObjectPoolMaxnative();
	}

	public int setDefaultEBTimerInterval(int value) {
		return setDefaultEBTimerIntervalnative(value);
	}

	public int getDefaultEBTimerInterval() {
		return getDefaultEBTimerIntervalnative();
	}

	/**
	 * Always returns 0 and accepts null; a later call replaces the earlier cleaner.
	 */
	public int setCOMCleaner(ICOMCleaner cleaner) {
		comCleaner = cleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}

	public ICOMCleaner comCleaner;

    /**
     * Delegates to the COM finalizer only.
     */
    public void finalize() {
        super.finalize();
    }

}
