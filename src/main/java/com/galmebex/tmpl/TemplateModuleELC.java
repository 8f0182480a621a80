/*
 * Holds an event-log client's object through native code in jx2tmpl. setObject takes a COM or null
 * and forwards it to the native setter. getObject returns the native value after handing it to
 * comClearDefer when a cleaner has been set.
 */
package com.galmebex.tmpl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

/**
 * Java implementation of class for Event Log Client
 */
public class TemplateModuleELC extends COM
			implements IEventLogClient, ICOMCleanerClient {
	static{System.loadLibrary("jx2tmpl");}
	
	public ICOMCleaner comCleaner;
	
	public TemplateModuleELC(){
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
		
		if (pObject != null) {
			// Input that is not a COM yields 0 with no native call.
			if (!(pObject instanceof COM))
				return 0;
			pCom=(COM)pObject;
		}
		
		return setObjectnative(pCom);
	}
	
	public IObject getObject(){
		IObject ret = getObjectnative();
        if (comCleaner != null) comCleaner.comClearDefer(ret);

        return ret;
	}
	
}
