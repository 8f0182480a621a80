/*
 * Connects a native object to an event-manager reference through setObject and getObject.
 * setObject unwraps the IObject to its COM base before the native call. getObject gives each
 * object it returns to comCleaner for deferred clearing.
 */
package com.galmebex.log;

import com.galmebex.types.COM;

public class EventLogEMC extends COM implements com.galmebex.IEventMgrClient, com.galmebex.ICOMCleanerClient {
    static {
      System.loadLibrary("jx2log");
    }
    public EventLogEMC() {
    }
    public void finalize() {
	super.finalize();
    }
    public native int setObjectnative(COM pEventMgr);
    public native com.galmebex.IObject getObjectnative();
    public int setObject(com.galmebex.IObject pEventMgr){
	COM pCOM = null;
	// A null argument goes to the native setter as a null COM; a non-null object that is not a COM
	// returns 0 without reaching native code.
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
