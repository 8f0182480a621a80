/*
 * Wraps a native group object from jx2gms. It sends raw bytes or a buffer, registers and removes
 * clients, fetches the next buffer for a client, and looks up or enumerates servers. Each action
 * is a direct forward to a native method. Client identifiers are supplied by the caller as
 * lidClient and are not stored here. Results come back as ints or result-holder types, and none of
 * them pass through comCleaner.
 */
package com.galmebex.gms;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IGMSGroup;
import com.galmebex.types.COM;
import com.galmebex.types.enumServersIGMSGroup;
import com.galmebex.types.getNextBufferIGMSGroup;
import com.galmebex.types.lookupServerIGMSGroup;

public class GMSGroup extends COM implements IGMSGroup, ICOMCleanerClient
{
	/**
     * Загружает нативную библиотеку jx2gms.
     */
    static {
        System.loadLibrary("jx2gms"); //$NON-NLS-1$
    }
    
    public void finalize () { super.finalize (); }

	public ICOMCleaner comCleaner;
	
    public native int sendnative (int tid, int msgType, byte[] msgBody, int msgLength, int options, int timeout) ;
    /**
     * msgLength travels separately from msgBody and is not compared with the array length here.
     */
    public int send (int tid, int msgType, byte[] msgBody, int msgLength, int options, int timeout) { return sendnative (tid, msgType, msgBody, msgLength, options, timeout); }

    public native int sendBuffernative (int tid, int msgType, COM iMessage, int options, int timeout) ;
    /**
     * A non-null buffer that is not a COM instance cannot be handed to native code, so the method
     * returns 0 without sending. A null buffer is forwarded as null.
     */
    public int sendBuffer (int tid, int msgType, IBuffer iMessage, int options, int timeout) { 
    	COM nativeMsg=null;
    	if (iMessage != null) {
    		if (iMessage instanceof COM) {
    			nativeMsg = (COM)iMessage;
    		}
    		else return 0;
    	}
    	return sendBuffernative (tid, msgType, nativeMsg, options, timeout); }

    public native int registerClientnative (int options) ;
    public int registerClient (int options) { return registerClientnative (options); }

    public native int removeClientnative (int lidClient, int behavior) ;
    public int removeClient (int lidClient, int behavior) { return removeClientnative (lidClient, behavior); }

    public native getNextBufferIGMSGroup getNextBuffernative (int lidClient, int nowait) ;
    public getNextBufferIGMSGroup getNextBuffer (int lidClient, int nowait) { return getNextBuffernative (lidClient, nowait); }

    public native lookupServerIGMSGroup lookupServernative (int lidClient, int rcptLid) ;
    public lookupServerIGMSGroup lookupServer (int lidClient, int rcptLid) { return lookupServernative (lidClient, rcptLid); }

    public native enumServersIGMSGroup enumServersnative () ;
    public enumServersIGMSGroup enumServers () { return enumServersnative (); }

    /**
     * The cleaner is only stored and returned; no method in this class passes results to it.
     */
    public int setCOMCleaner (ICOMCleaner _cleaner) { this.comCleaner = _cleaner; return 0; }
    public ICOMCleaner getCOMCleaner () { return comCleaner; }

}
