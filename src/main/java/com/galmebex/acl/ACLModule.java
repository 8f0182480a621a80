/*
 * Module object for the ACL library: createACL builds an ACL of the requested type in native code,
 * setObject and getObject pass a dictionary object to and from native code, and init registers the
 * module in a dictionary. Objects coming back from native code are queued on comCleaner when one
 * is set. init must run on a dictionary before other code can find the module under its interface
 * name.
 */
package com.galmebex.acl;

import com.galmebex.IACL;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IModuleACL;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

public class ACLModule
	extends BinderBase
	implements IModuleACL, IEventLogClient, ICOMCleanerClient {

	public ICOMCleaner comCleaner;

	static {
		System.loadLibrary("jx2acl");
	}

	// Methods
	public void finalize() {
		super.finalize();
	}

	public native IACL createACLnative(int aclType);

	public IACL createACL(int aclType) {
		IACL ret;
		ret = createACLnative(aclType);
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
		// The base initialisation runs first, and its result is returned unchanged after the
		// dictionary entry is written.
		int ret = super.init(dictionary);
		// register this module in the dictionary under its interface name
		Util.dictionaryPut(dictionary, "com.galmebex.IModuleACL", this);
		return ret;
	}
}
