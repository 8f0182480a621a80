/*
 * Wraps a native HTTP log. initialize, setSchedule and flush forward their arguments and int
 * results unchanged, while writeLog takes an IBuffer item and hands it on as its COM base. The
 * comCleaner field is stored and returned here, but no log call reads it.
 */
package com.galmebex.log;

import com.galmebex.types.COM;

public class HTTPLog extends COM implements com.galmebex.IHTTPLog , com.galmebex.ICOMCleanerClient{
    static {
      System.loadLibrary("jx2log");
    }
    public HTTPLog() {
    }
    public void finalize() {
	super.finalize();
    }
    public native int initializenative();
    public native int setSchedulenative( int dwServices, int dwTime );
    public native int writeLognative(COM pLogItem);
    public native int flushnative();
    public int initialize(){
	return initializenative();
    }
    public int setSchedule( int dwServices, int dwTime ){
	return setSchedulenative(dwServices, dwTime);
    }
    public int writeLog(com.galmebex.IBuffer pLogItem){
	COM pCOM = null;
	// A null item reaches the native writer as null; a buffer that is not a COM instance returns 0
	// and is never written.
	if (pLogItem!=null) {
	    if (pLogItem instanceof COM) {
		pCOM = (COM)pLogItem;
	    }
	    else {
		return 0;
	    }
	}
	return writeLognative(pCOM);
    }
    public int flush(){
	return flushnative();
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
