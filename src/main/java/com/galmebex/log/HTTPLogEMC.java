/*
 * Connects a native HTTP-log event-manager client to its manager object. setObject forwards the
 * argument as its COM base. getObject returns the native result after handing it to comCleaner for
 * deferred clearing, if a cleaner is present.
 */
package com.galmebex.log;

import com.galmebex.types.COM;

public class HTTPLogEMC extends COM implements com.galmebex.IEventMgrClient, com.galmebex.ICOMCleanerClient {
    static {
      System.loadLibrary("jx2log");
    }
    public HTTPLogEMC() {
    }
    public void finalize() {
	super.finalize();
    }
    public native int setObjectnative(COM pEventMgr);
    public native com.galmebex.IObject getObjectnative();
    public int setObject(com.galmebex.IObject pEventMgr){
	COM pCOM = null;
	// A null manager is forwarded as null COM; a non-null manager that is not a COM instance
	// yields 0 without any native call.
	if (pEventMgr!=null) {
	    if (pEventMgr instanceof COM) {
		pCOM = (COM)pEventMgr;
	    }
	    else {
		return 0;
	    }
	}
	return setObjectnative(pCOM);
    }
    public com.galmebex.IObject getObject(){
	com.galmebex.IObject pRetVal = getObjectnative();
	if (comCleaner!=null) {
	    comCleaner.comClearDefer( pRetVal );
	}
	return pRetVal;
    }

    public int setCOMCleaner( com.galmebex.ICOMCleaner cleaner ){
	comCleaner = cleaner;
	return 0;
    }
    public com.galmebex.ICOMCleaner getCOMCleaner(){
	return comCleaner;
    }
    public com.galmebex.ICOMCleaner comCleaner;
}
