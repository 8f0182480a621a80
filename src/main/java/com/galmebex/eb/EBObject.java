/*
 * Forms the abstract Java side of a native object. Each lifecycle call forwards to a native method
 * from jx2eb: init, id assignment and revocation, activation, transport setup and teardown,
 * destruction, timeout checks and transaction callbacks. The home and id objects it returns are
 * registered with an optional comCleaner, and every other method returns the native status int
 * unchanged. The class holds no state besides the cleaner, so nothing here checks the order or
 * validity of lifecycle calls.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBHome;
import com.galmebex.IEBObject;
import com.galmebex.IEBObjectId;
import com.galmebex.types.COM;

public abstract class EBObject extends EBSkelBase implements IEBObject, ICOMCleanerClient
{

	static {
			System.loadLibrary("jx2eb");
	}

    public EBObject()
    {
    }

    public void finalize()
    {
    	super.finalize();
    }

    public IEBHome getEBHome()
    {
    	// Each call asks native code again, and with a cleaner set every returned reference goes
    	// to comClearDefer, so two calls register two results.
    	IEBHome obj = getEBHomenative();
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    public IEBObjectId getId()
    {
    	IEBObjectId obj = getIdnative();
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    public int init()
    {
    	return initnative();
    }

    public int assignId(IEBObjectId objId)
    {
	com.galmebex.types.COM objId_T = null;
	if (objId != null)
	{
	    // An objId that is not a COM returns 0 without reaching native code; null is forwarded as
	    // a null COM.
	    if (!(objId instanceof com.galmebex.types.COM))
	    {
        	return 0;
	    }
	    objId_T = (com.galmebex.types.COM)objId;
	}
    	return assignIdnative(objId_T);
    }

    public int revokeId()
    {
    	return revokeIdnative();
    }

    public int activate()
    {
    	return activatenative();
    }

    public int initTransport()
    {
    	return initTransportnative();
    }

    public int uninitTransport()
    {
    	return uninitTransportnative();
    }

    public int uninitTransportCB()
    {
    	return uninitTransportCBnative();
    }

    public int destroy()
    {
    	return destroynative();
    }

    public int removeCOM()
    {
    	return removeCOMnative();
    }

    public int isTimeOut(int timeOut)
    {
    	return isTimeOutnative(timeOut);
    }

    public int afterAssociation(int xaFlags)
    {
    	return afterAssociationnative(xaFlags);
    }

    public int beforeCompletion(int xaFlags)
    {
    	return beforeCompletionnative(xaFlags);
    }

    public int afterCompletion(int xaFlags, boolean committed)
    {
    	// xaFlags and committed are passed through unchanged; no Java-side bookkeeping records how
    	// the transaction ended.
    	return afterCompletionnative(xaFlags, committed);
    }

    public ICOMCleaner comCleaner;
    public int setCOMCleaner(ICOMCleaner cleaner) { comCleaner = cleaner; return 0;}
    public ICOMCleaner getCOMCleaner() { return comCleaner; }

    public native IEBHome getEBHomenative();

    public native IEBObjectId getIdnative();

    public native int initnative();

    public native int assignIdnative(COM objId);

    public native int revokeIdnative();

    public native int activatenative();

    public native int initTransportnative();

    public native int uninitTransportnative();

    public native int uninitTransportCBnative();

    public native int destroynative();

    public native int removeCOMnative();

    public native int isTimeOutnative(int timeOut);

    public native int afterAssociationnative(int xaFlags);

    public native int beforeCompletionnative(int xaFlags);

    public native int afterCompletionnative(int xaFlags, boolean committed);
}
