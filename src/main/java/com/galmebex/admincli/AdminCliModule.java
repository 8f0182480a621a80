/*
 * Module object for the admin CLI protocol, backed by jx2admincli: createProt obtains a protocol
 * object from native code, setObject and getObject move a dictionary across the native boundary,
 * and init registers the module. Each object returned from native code is queued on comCleaner for
 * deferred clearing when a cleaner has been set, so setCOMCleaner should come before those calls.
 */
package com.galmebex.admincli;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IModuleProt;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

public class AdminCliModule
	extends BinderBase
	implements IModuleProt, IEventLogClient, ICOMCleanerClient {

	public ICOMCleaner comCleaner;

	static {
		System.loadLibrary("jx2admincli");
	}

	// Methods
	public void finalize() {
		super.finalize();
	}

	public native IObject createProtnative();

	public IObject createProt() {
		IObject ret;
		ret = createProtnative();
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
		int ret = super.init(dictionary);
		// register this module in the dictionary under its interface name
		Util.dictionaryPut(dictionary, "com.galmebex.IModuleProt", this);
		return ret;
	}
}
