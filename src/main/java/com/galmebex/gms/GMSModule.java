/*
 * Module binder for jx2gms that finds or joins named groups through native calls. It registers
 * itself in its owner's dictionary during init. Each group returned by lookupGMSGroup or
 * joinGMSGroup goes to comCleaner first when one is set, so the cleaner should be set before those
 * calls.
 */
package com.galmebex.gms;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IGMSGroup;
import com.galmebex.IModuleGMS;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

public class GMSModule extends BinderBase implements IModuleGMS, ICOMCleanerClient
{
	/**
     * Загружает нативную библиотеку jx2gms.
     */
    static {
        System.loadLibrary("jx2gms"); //$NON-NLS-1$
    }
    
    public void finalize () { super.finalize (); }

	public ICOMCleaner comCleaner;
	
    public native IGMSGroup lookupGMSGroupnative (String groupName) ;
    public IGMSGroup lookupGMSGroup (String groupName) {
        IGMSGroup _r =  lookupGMSGroupnative (groupName);
			if (comCleaner != null) comCleaner.comClearDefer (_r);
			return _r;
    }

	/**
	 * The create and failover parameters are forwarded in the same order to native code. This
	 * wrapper adds no defaults or range checks.
	 */
	public native IGMSGroup joinGMSGroupnative(String groupName, int create_mode, int create_flags, int create_priority,
			int create_msg_limit, int failover_priority, int failover_msg_limit, int create_timeout);

	public IGMSGroup joinGMSGroup(String groupName, int create_mode, int create_flags, int create_priority,
			int create_msg_limit, int failover_priority, int failover_msg_limit, int create_timeout) {
		IGMSGroup _r = joinGMSGroupnative(groupName, create_mode, create_flags, create_priority, create_msg_limit, failover_priority,
				failover_msg_limit, create_timeout);
		if (comCleaner != null)
			comCleaner.comClearDefer(_r);
		return _r;
	}

    public int setCOMCleaner (ICOMCleaner _cleaner) { this.comCleaner = _cleaner; return 0; }
    public ICOMCleaner getCOMCleaner () { return comCleaner; }

	/**
	 * synchronized keeps concurrent init calls on the same module from interleaving the superclass
	 * setup and the dictionary registration.
	 */
	public synchronized int init(IObject owner) {
        int ret = super.init(owner);
        // Happens after super.init whatever that returned, keyed by the interface's full name. ret
        // is passed back unchanged.
        Util.dictionaryPut(owner, "com.galmebex.IModuleGMS", this);
        return ret;
	}
}
