/*
 * Exposes a natively implemented module: the static block loads the jx2dsync library, getRootNode,
 * startup and shutdown forward to native methods, and init publishes this instance in the given
 * object's dictionary. A node returned by getRootNode goes to the optional COM cleaner before the
 * caller sees it.
 */
package com.galmebex.dsync;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDSyncNode;
import com.galmebex.IModuleDSync;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

public class DSyncModule extends BinderBase implements IModuleDSync, ICOMCleanerClient
{
	static
	{
		System.loadLibrary("jx2dsync");
	}
	
	public void finalize()
	{
		super.finalize();
	}

	public native IDSyncNode getRootNodenative(String zRootName);

	public native int startupnative();

	public native int shutdownnative();

	public IDSyncNode getRootNode(String zRootName)
	{
		IDSyncNode ret = this.getRootNodenative(zRootName);
		// The cleaner is optional; when set, it receives every returned root node, even a null
		// one.
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}

	public int startup()
	{
		return startupnative();
	}

	public int shutdown()
	{
		return shutdownnative();
	}

	//default implementation of ICOMCleanerClient
	public int setCOMCleaner(ICOMCleaner clnr)
	{
		comCleaner = clnr;
		return 0;
	}

	public ICOMCleaner getCOMCleaner()
	{
		return comCleaner;
	}

	public ICOMCleaner comCleaner;

	/**
	 * Runs the base init first, then stores this module under the IModuleDSync key, returning the
	 * base result unchanged.
	 */
	public synchronized int init(IObject obj)
	{
		int ret = super.init(obj);
		Util.dictionaryPut(obj, "com.galmebex.IModuleDSync", this);
		return ret;
	}
}
