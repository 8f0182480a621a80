/*
 * Wraps a native mailbox. open, close, send, retrieveCount and retrieveReset forward their
 * arguments and return the native int result directly. retrieve is the only call that returns an
 * object, and that IValList is passed to comCleaner for deferred clearing when a cleaner is set;
 * the caller receives the same reference either way.
 */
package com.galmebex.mailbox;

import com.galmebex.types.COM;

public class Mailbox extends COM implements com.galmebex.IMailbox , com.galmebex.ICOMCleanerClient{
    static {
      // Loads jx2mailbox when the class is initialized; if the library cannot be found,
      // System.loadLibrary throws UnsatisfiedLinkError and class initialization fails.
      System.loadLibrary("jx2mailbox");
    }
    public Mailbox() {
    }
    public void finalize() {
	super.finalize();
    }
    public native int opennative(int index);
    public native int closenative();
    public native int sendnative(String[] recipients, String messageContent);
    public native int retrieveCountnative();
    public native int retrieveResetnative();
    public native com.galmebex.IValList retrievenative(boolean loadContent, boolean bWaitForMessage);
    public int open(int index){
	return opennative(index);
    }
    public int close(){
	return closenative();
    }
    public int send(String[] recipients, String messageContent){
	return sendnative(recipients, messageContent);
    }
    public int retrieveCount(){
	return retrieveCountnative();
    }
    public int retrieveReset(){
	return retrieveResetnative();
    }
    public com.galmebex.IValList retrieve(boolean loadContent, boolean bWaitForMessage){
	com.galmebex.IValList pRetVal = retrievenative(loadContent,bWaitForMessage );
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
