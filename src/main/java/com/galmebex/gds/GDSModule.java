/*
 * Module-level binder for jx2gds that hands out the local root key and starts the cache through
 * native calls. It registers itself in its owner's dictionary during init. The root key is passed
 * to comCleaner first when one is set.
 */
package com.galmebex.gds;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IGDSKey;
import com.galmebex.IModuleGDS;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

public class GDSModule extends BinderBase implements IModuleGDS, ICOMCleanerClient
{
	/**
	 * Загружает нативную библиотеку jx2gds.
	 */
	static {
		System.loadLibrary("jx2gds"); //$NON-NLS-1$
	}

	public void finalize() {
		super.finalize();
	}

	public ICOMCleaner comCleaner;

	public native IGDSKey getLocalRootnative();

	public IGDSKey getLocalRoot() {
		IGDSKey _r = getLocalRootnative();
		if (comCleaner != null)
			comCleaner.comClearDefer(_r);
		return _r;
	}

	public native int initCachenative();

	public int initCache() {
		return initCachenative();
	}

	public int setCOMCleaner(ICOMCleaner _cleaner) {
		this.comCleaner = _cleaner;
		return 0;
	}

	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}

	public synchronized int init(IObject owner) {
        int ret = super.init(owner);
        // Runs after super.init whatever that returned, storing this module under the interface's
        // full name. The call's result is still returned unchanged.
        Util.dictionaryPut(owner, "com.galmebex.IModuleGDS", this);
        return ret;
	}
}
