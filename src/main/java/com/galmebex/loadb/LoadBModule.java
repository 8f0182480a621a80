/*
 * Module binder that creates load objects through native code. On init it registers itself in the
 * dictionary given by co under the key com.galmebex.IModuleLoadB.
 */
package com.galmebex.loadb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.bind.BinderBase;

public class LoadBModule extends BinderBase implements com.galmebex.IModuleLoadB, ICOMCleanerClient {
	static
	{
		System.loadLibrary("jx2loadb");
	}
	public native com.galmebex.IObject createLoadBnative();

	public void finalize()
	{
		super.finalize();
	}
	public ICOMCleaner comCleaner;
	public com.galmebex.IObject createLoadB()
	{
		com.galmebex.IObject ret = createLoadBnative();
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}
	public int setCOMCleaner(ICOMCleaner cleaner)
	{
		comCleaner = cleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner()
	{
		return comCleaner;
	}
/**
 * Calls super.init first and returns its result unchanged, whatever the dictionary registration
 * does.
 */
public synchronized int init(com.galmebex.IObject co) {
int ret = super.init(co);
	com.galmebex.util.Util.dictionaryPut(co, "com.galmebex.IModuleLoadB", this);
	return ret;
}

}
