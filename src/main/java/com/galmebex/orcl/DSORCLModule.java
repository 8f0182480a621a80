/*
 * Module-level entry point for jx2orcl: it creates queries and connections, lists drivers and data
 * sources, and reports errors, each through a native method. It extends BinderBase instead of COM.
 * Its init registers the instance in the module's dictionary under the IModuleData interface name
 * after the base init runs. Object results go to comClearDefer when a cleaner is set.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDataConn;
import com.galmebex.IError;
import com.galmebex.IModuleData;
import com.galmebex.IObject;
import com.galmebex.IQuery;
import com.galmebex.IValList;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

public class DSORCLModule extends BinderBase implements IModuleData, IError, ICOMCleanerClient{
	public ICOMCleaner comCleaner;

	public DSORCLModule() {}

	static {
        System.loadLibrary("jx2orcl");
    }

	public void finalize() {
		super.finalize();
	}

	public native IQuery	createQuerynative();
	public native IDataConn	createConnnative(int type, int localmode, COM props);
	public native IValList	getDriversnative();
	public native int	 driverSupportednative(int driver);
	public native IValList	getDataSourcesnative(int driver, int localmode);

	public IQuery	 createQuery() {
		IQuery tmp = createQuerynative();
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	/**
	 * Returns null without creating a connection if props is non-null and not a COM; type and
	 * localmode go to native code unchecked.
	 */
	public IDataConn	 createConn(int type, int localmode, IValList props) {
		COM props_o = null;
	
		if (props != null) {
	
			if (!(props instanceof COM)) {
				return null;
			}
	
			props_o = (COM) props;
		}
	
		IDataConn tmp = createConnnative( type,  localmode,  props_o);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	public IValList	 getDrivers() {
		IValList tmp = getDriversnative();
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	/**
	 * Returns the native int for the given driver code, with no cleaner involvement.
	 */
	public int	 driverSupported(int driver) {
		return driverSupportednative( driver);
	}

	public IValList	 getDataSources(int driver, int localmode) {
		IValList tmp = getDataSourcesnative( driver,  localmode);
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}

	public native String	 getErrorCodenative();
	public native int	 getErrorCodeNumnative();
	public native String	 getErrorMessagenative(String pAdditionalText);
	public native String	 getErrorFacilitynative();

	public String	 getErrorCode() {
		return getErrorCodenative();
	}
	public int	 getErrorCodeNum() {
		return getErrorCodeNumnative();
	}
	public String	 getErrorMessage(String pAdditionalText) {
		return getErrorMessagenative( pAdditionalText);
	}
	public String	 getErrorFacility() {
		return getErrorFacilitynative();
	}


	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}

	/**
	 * Runs super.init first and publishes this instance with Util.dictionaryPut whatever value
	 * super.init returns, then hands that value back. The method is synchronized, so concurrent
	 * init calls on one instance do not interleave.
	 */
	public synchronized int init(IObject module) {
		int ret = super.init(module);
	
		Util.dictionaryPut(module, "com.galmebex.IModuleData", this);
		
		return ret;
	}
}
