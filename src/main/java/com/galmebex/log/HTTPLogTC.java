/*
 * Connects a native HTTP-log module-thread client to an HTTP log. setObject passes the log down as
 * its COM base. getObject hands the returned object to comCleaner for deferred clearing when one
 * is set, and returns the same reference.
 */
package com.galmebex.log;

import com.galmebex.types.COM;

public class HTTPLogTC extends COM implements com.galmebex.IModuleThreadClient, com.galmebex.ICOMCleanerClient {
    static {
      System.loadLibrary("jx2log");
    }
    public HTTPLogTC() {
    }
    public void finalize() {
	super.finalize();
    }
    public native int setObjectnative(COM pHTTPLog);
    public native com.galmebex.IObject getObjectnative();
    public int setObject(com.galmebex.IObject pHTTPLog){
	COM pCOM = null;
	// Null reaches native code as null; a non-null log that is not a COM instance returns 0 and
	// leaves the native binding untouched.
	if (pHTTPLog!=null) {
	    if (pHTTPLog instanceof COM) {
		pCOM = (COM)pHTTPLog;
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
