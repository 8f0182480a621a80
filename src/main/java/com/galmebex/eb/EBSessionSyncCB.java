/*
 * Receives the transaction synchronization callbacks and passes each to a native method in jx2eb,
 * returning the native int result unchanged. An ICOMCleaner reference is kept in a public field
 * for the ICOMCleanerClient interface.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBSessionSyncCB;
import com.galmebex.types.COM;

//##########################################################################################################################
//
// Class which implements session synchronization callbacks
// (beforeCompletion, afterCompletion and beginTransaction) by
// forwarding them to native code.
//
//##########################################################################################################################


public class EBSessionSyncCB extends COM implements IEBSessionSyncCB, ICOMCleanerClient
{
static { System.loadLibrary("jx2eb"); }
    
    public void finalize()
{
	super.finalize();
}
    
    public EBSessionSyncCB()
{
	super();
}
    
    //========================================
    // IEBSessionSyncCB
    //========================================

    public int afterCompletion(boolean inCommitted)
{
	// The commit outcome flag is handed to native code as is; no Java-side state is changed.
	return afterCompletionnative(inCommitted);
}

    public int beforeCompletion()
{
	return beforeCompletionnative();
}

    public int beginTransaction()
{
	return beginTransactionnative();
}

    public native int afterCompletionnative(boolean inCommitted);
    public native int beforeCompletionnative();
    public native int beginTransactionnative();


    //========================================
    // ICOMCleanerClient
    //========================================

    public int setCOMCleaner(ICOMCleaner inCleaner)
{
	// Stored without any check; a null argument clears the reference, and the method returns 0 in
	// every case.
	comCleaner = inCleaner;
	return 0;	
}

    public ICOMCleaner getCOMCleaner()
{
	return comCleaner;
}

    public ICOMCleaner comCleaner;
    
}
