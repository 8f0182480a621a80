/*
 * Adds only an optional comCleaner on top of BinderBase. Class initialization loads jx2log, but
 * the class declares no native methods of its own.
 */
package com.galmebex.log;

public class HTTPLogModule extends com.galmebex.bind.BinderBase implements com.galmebex.ICOMCleanerClient {
    static {
      System.loadLibrary("jx2log");
    }
    public HTTPLogModule() {
    }
    public void finalize() {
	super.finalize();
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
