/*
 * Module binder that uses native code from jx2loadq to create data-connection sets and to load
 * flat and hierarchical queries. Every object these three methods return is passed to
 * comClearDefer when a cleaner is set. The init method registers the module in co's dictionary
 * under com.galmebex.IDataConnSetFactory.
 */
package com.galmebex.loadq;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;

public class LoadQueryModule extends BinderBase implements com.galmebex.IDataConnSetFactory, com.galmebex.IModuleLoadQuery, ICOMCleanerClient {
	static
	{
		System.loadLibrary("jx2loadq");
	}
	public native com.galmebex.IDataConnSet createDataConnSetnative(int ID);
	public native com.galmebex.IHierQuery loadHierQuerynative(java.lang.String titleName, com.galmebex.types.COM conset, int mapID, com.galmebex.types.COM params);
	public native com.galmebex.IQuery loadQuerynative(java.lang.String gridName, java.lang.String lpFileName, int nID, com.galmebex.types.COM params);

	public void finalize()
	{
		super.finalize();
	}
	public ICOMCleaner comCleaner;
	public com.galmebex.IDataConnSet createDataConnSet(int ID)
	{
		com.galmebex.IDataConnSet ret = createDataConnSetnative(ID);
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * Checks conset before params. A non-null argument that is not a COM makes the method return
	 * null without any native call, so a null result can mean either a rejected argument or a null
	 * native result. titleName and mapID are forwarded as given.
	 */
	public com.galmebex.IHierQuery loadHierQuery(java.lang.String titleName, com.galmebex.IDataConnSet conset, int mapID, com.galmebex.IValList params)
	{
		COM conset_imp = null;
		if (conset != null)
		{
			if (conset instanceof COM)
				conset_imp = (COM)conset;
			else
				return null;
		}
		COM params_imp = null;
		if (params != null)
		{
			if (params instanceof COM)
				params_imp = (COM)params;
			else
				return null;
		}
		com.galmebex.IHierQuery ret = loadHierQuerynative(titleName, conset_imp, mapID, params_imp);
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}
	/**
	 * Only params is converted. gridName, lpFileName and nID go to native code as given, null
	 * strings included.
	 */
	public com.galmebex.IQuery loadQuery(java.lang.String gridName, java.lang.String lpFileName, int nID, com.galmebex.IValList params)
	{
		COM params_imp = null;
		if (params != null)
		{
			if (params instanceof COM)
				params_imp = (COM)params;
			else
				return null;
		}
		com.galmebex.IQuery ret = loadQuerynative(gridName, lpFileName, nID, params_imp);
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
 * Synchronized on this module. The dictionary entry uses the IDataConnSetFactory key, and
 * super.init's result is returned as is.
 */
public synchronized int init(com.galmebex.IObject co) {
int ret = super.init(co);
	com.galmebex.util.Util.dictionaryPut(co, "com.galmebex.IDataConnSetFactory", this);
	return ret;
}

}
