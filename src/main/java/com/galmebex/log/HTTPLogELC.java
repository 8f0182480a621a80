/*
 * Connects a native event-log client to an event log through setObject and getObject. setObject
 * unwraps the IObject to COM before the native call. getObject defers clearing of each result
 * through comCleaner when one is set.
 */
package com.galmebex.log;

import com.galmebex.types.COM;

public class HTTPLogELC extends COM implements com.galmebex.IEventLogClient, com.galmebex.ICOMCleanerClient {
    static {
      System.loadLibrary("jx2log");
    }
    public HTTPLogELC() {
    }
    public void finalize() {
	super.finalize();
    }
    public native int setObjectnative(COM pEventLog);
    public native com.galmebex.IObject getObjectnative();
    public int setObject(com.galmebex.IObject pEventLog){
	COM pCOM = null;
	// Null passes through to native code as null; a non-COM argument returns 0 and the native
	// setter is not called.
	if (pEventLog!=null) {
	    if (pEventLog instanceof COM) {
		pCOM = (COM)pEventLog;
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
