/*
 * Connects a native module-thread client to an event log. setObject passes the log on as its COM
 * base. getObject gives whatever native code returns to comCleaner for deferred clearing when a
 * cleaner has been set.
 */
package com.galmebex.log;

import com.galmebex.types.COM;

public class EventLogTC extends COM implements com.galmebex.IModuleThreadClient, com.galmebex.ICOMCleanerClient {
    static {
      System.loadLibrary("jx2log");
    }
    public EventLogTC() {
    }
    public void finalize() {
	super.finalize();
    }
    public native int setObjectnative(COM pEventLog);
    public native com.galmebex.IObject getObjectnative();
    public int setObject(com.galmebex.IObject pEventLog){
	COM pCOM = null;
	// Null is forwarded as a null COM; a non-null log that is not a COM instance makes setObject
	// return 0 and skip the native setter entirely.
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
