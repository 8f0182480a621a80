/*
 * Has the same object-client shape as DSORCLModEMC but uses its own jx2orcl natives. setObject
 * narrows the module to COM, returning 0 for a non-COM value and forwarding null as null.
 * getObject returns the native result after handing it to comClearDefer when a cleaner is present.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.IObjectClient;
import com.galmebex.types.COM;

public class DSORCLModuleELC extends COM implements IObjectClient, ICOMCleanerClient{
	public ICOMCleaner comCleaner;

	public DSORCLModuleELC() {}

	static {
        System.loadLibrary("jx2orcl");
    }

	public void finalize() {
		super.finalize();
	}

	public native int	 setObjectnative(COM module);
	public native IObject	getObjectnative();

	public int	 setObject(IObject module) {
		COM module_o = null;
	
		if (module != null) {
	
			if (!(module instanceof COM)) {
				return 0;
			}
	
			module_o = (COM) module;
		}
	
		return setObjectnative( module_o);
	}

	public IObject	 getObject() {
		IObject tmp = getObjectnative();
		if(comCleaner != null) {
			comCleaner.comClearDefer(tmp);
		}
	
		return tmp;
	}


	public int setCOMCleaner(ICOMCleaner comCleaner) {
		this.comCleaner = comCleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner() {
		return comCleaner;
	}
}
