/*
 * Combines native mailbox creation with an event-log binding on top of BinderBase. createMailbox
 * and getObject return native objects after handing them to comCleaner for deferred clearing, when
 * one is set; setObject unwraps its argument to COM first. init passes parent to BinderBase.init
 * and then puts this module into the parent's dictionary under the IModuleMailbox interface name.
 */
package com.galmebex.mailbox;

import com.galmebex.types.COM;

public class MailboxModule extends com.galmebex.bind.BinderBase implements com.galmebex.IModuleMailbox,com.galmebex.IEventLogClient, com.galmebex.ICOMCleanerClient {
    static {
      System.loadLibrary("jx2mailbox");
    }
    public MailboxModule() {
    }
    public void finalize() {
	super.finalize();
    }
    public native com.galmebex.IObject createMailboxnative(String user,String password,String guid,String notcare);
    public com.galmebex.IObject createMailbox(String user,String password,String guid,String notcare){
	com.galmebex.IObject pRetVal = createMailboxnative(user,password,guid, notcare);
	if (comCleaner!=null) {
	    comCleaner.comClearDefer( pRetVal );
	}
	return pRetVal;
    }
    public native int setObjectnative(COM pEventLog);
    public native com.galmebex.IObject getObjectnative();
    public int setObject(com.galmebex.IObject pEventLog){
	COM pCOM = null;
	// A non-COM event log returns 0 without the native call; null is forwarded as null.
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

    /**
     * Synchronized on this module, so concurrent init calls run one at a time. super.init runs
     * first, and dictionaryPut is called whatever ret holds, so a nonzero result is returned with
     * the entry already written.
     */
    public synchronized int init(com.galmebex.IObject parent){
		int ret = super.init( parent );
		com.galmebex.util.Util.dictionaryPut(parent, "com.galmebex.IModuleMailbox", this );
		return ret;
    }
}
