/*
 * Implements IModuleThreadClient for jx2gms by binding an object to native code through setObject
 * and reading it back through getObject. Read-back objects are passed to comCleaner first when one
 * is set.
 */
package com.galmebex.gms;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModuleThreadClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class GMSModuleTC extends COM implements IModuleThreadClient, ICOMCleanerClient
{
	/**
     * Загружает нативную библиотеку jx2gms.
     */
    static {
        System.loadLibrary("jx2gms"); //$NON-NLS-1$
    }
    
    public void finalize () { super.finalize (); }

	public ICOMCleaner comCleaner;
	
    public native int setObjectnative (COM _client) ;
    /**
     * Only COM instances or null reach setObjectnative. Any other non-null client returns 0 before
     * the native call.
     */
    public int setObject (IObject _client) { 
    	COM nativeClient=null;
    	if (_client != null) {
    		if (_client instanceof COM) {
    			nativeClient = (COM)_client;
    		}
    		else return 0;
    	}
    	return setObjectnative (nativeClient); }

    public native IObject getObjectnative () ;
    public IObject getObject () {
        IObject _r =  getObjectnative ();
			if (comCleaner != null) comCleaner.comClearDefer (_r);
			return _r;
    }

    public int setCOMCleaner (ICOMCleaner _cleaner) { this.comCleaner = _cleaner; return 0; }
    public ICOMCleaner getCOMCleaner () { return comCleaner; }

}
