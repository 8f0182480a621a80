/*
 * Wraps a native event log behind IEventLog. initialize, setSchedule, writeLog and flush each pass
 * their arguments unchanged to a matching native method and return its int result, so the Java
 * side keeps no log state. The only Java state is the optional comCleaner, which this class stores
 * and returns but never uses.
 */
package com.galmebex.log;

import com.galmebex.types.COM;

public class EventLog extends COM implements com.galmebex.IEventLog , com.galmebex.ICOMCleanerClient{
    static {
      System.loadLibrary("jx2log");
    }
    public EventLog() {
    }
    public void finalize() {
	super.finalize();
    }
    public native int initializenative();
    public native int setSchedulenative( int dwServices, int dwTime );
    public native int writeLognative(int isRemote,int enumLoginfoLevel, String pchLog);
    public native int flushnative();
    public int initialize(){
	return initializenative();
    }
    public int setSchedule( int dwServices, int dwTime ){
	return setSchedulenative(dwServices, dwTime);
    }
    public int writeLog(int isRemote,int enumLoginfoLevel, String pchLog){
	return writeLognative(isRemote, enumLoginfoLevel, pchLog);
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
