/*
 * Passes an event-log client's target object between Java and native code in jx2thread. setObject
 * accepts only COM instances or null and hands them to the native setter. getObject reads the
 * native value and, if a cleaner was installed through setCOMCleaner, passes it to comClearDefer
 * before returning it.
 */
package com.galmebex.thread;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

/**
 * Class for Event Log client realization as java native module.
 */
public class ModuleThreadELC extends COM
			implements IEventLogClient, ICOMCleanerClient {
	static{System.loadLibrary("jx2thread");}

    public ICOMCleaner comCleaner;

	public ModuleThreadELC(){
		super();
	}
	
	public void finalize(){
		super.finalize();
	}

	public native int setObjectnative(COM pObject);
	public native IObject getObjectnative();

    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    public int setObject(IObject pObject){
		COM pCom=null;
		
		if (pObject != null)
        {
			// A non-COM object cannot be handed to native code, so it is rejected with 0 and the
			// native setter is not called; null goes through as null.
			if (!(pObject instanceof COM))
				return 0;
			pCom = (COM)pObject;
		}
		
		return setObjectnative(pCom);
	}
	
	public IObject getObject(){
        IObject ret = getObjectnative();
        if (comCleaner != null) comCleaner.comClearDefer(ret);
		return ret;
	}
}
