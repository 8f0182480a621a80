/*
 * Module object for application events, backed by jx2appevent: createAppEvent obtains a new event
 * object from native code, setObject and getObject move a dictionary object across the native
 * boundary, and init registers the module in a dictionary under its interface name. Returned
 * native objects are queued on comCleaner for deferred clearing once setCOMCleaner has installed
 * one; before that, they are returned without registration.
 */
package com.galmebex.appevent;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IModuleAppEvent;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

public class AppEventModule
	extends BinderBase
	implements IModuleAppEvent, IEventLogClient, ICOMCleanerClient {

	public ICOMCleaner comCleaner;

	static {
		System.loadLibrary("jx2appevent");
	}

	// Methods
	public void finalize() {
		super.finalize();
	}

	public native IObject createAppEventnative();

	public IObject createAppEvent() {
		IObject ret;
		ret = createAppEventnative();
		if (this.comCleaner != null)
			this.comCleaner.comClearDefer(ret);
		return ret;
	}

	public native int setObjectnative(COM dictionary);

	public native IObject getObjectnative();

	public int setObject(IObject dictionary) {
		COM comdictionary = null;
		if (dictionary != null) {
			if (!(dictionary instanceof COM))
				return 0;
			comdictionary = (COM)dictionary;
		}

		return setObjectnative(comdictionary);
	}

	public IObject getObject() {
		IObject ret;
		ret = getObjectnative();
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

	public synchronized int init(IObject dictionary) {
		// Base initialisation runs before the dictionary entry is written, and its result is
		// returned whatever it is.
		int ret = super.init(dictionary);
		// register this module in the dictionary under its interface name
		Util.dictionaryPut(dictionary, "com.galmebex.IModuleAppEvent", this);
		return ret;
	}
}
