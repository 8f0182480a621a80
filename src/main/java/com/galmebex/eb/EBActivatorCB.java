/*
 * Forwards activation callbacks to native methods in the jx2eb library. activate and deactivate
 * take an object id that must be a COM instance or null, and getEBHome returns a home object that
 * is handed to the optional COM cleaner before the caller sees it.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBActivatorCB;
import com.galmebex.IEBHome;
import com.galmebex.IEBObjectId;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;

public class EBActivatorCB extends COM implements IEBActivatorCB, ICOMCleanerClient
{
	static
	{
		System.loadLibrary("jx2eb");
	}

	public void finalize()
	{
		super.finalize();
	}

	public native int activatenative(COM pObjectId);

	public native int deactivatenative(COM pObjectId);

	public native IEBHome getEBHomenative(GUID pCID);

	public int activate(IEBObjectId pObjectId)
	{
		COM ObjectId = null;
		// A non-COM object id returns 0 without a native call; null is forwarded as null.
		if (pObjectId != null)
			if (pObjectId instanceof COM)
				ObjectId = (COM)pObjectId;
			else
				return 0;
		return this.activatenative(ObjectId);
	}

	public int deactivate(IEBObjectId pObjectId)
	{
		COM ObjectId = null;
		if (pObjectId != null)
			if (pObjectId instanceof COM)
				ObjectId = (COM)pObjectId;
			else
				return 0;
		return this.deactivatenative(ObjectId);
	}

	public IEBHome getEBHome(GUID pCID)
	{
		IEBHome ret = this.getEBHomenative(pCID);
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}

	//default implementation of ICOMCleanerClient
	public int setCOMCleaner(ICOMCleaner clnr)
	{
		comCleaner = clnr;
		return 0;
	}

	public ICOMCleaner getCOMCleaner()
	{
		return comCleaner;
	}

	public ICOMCleaner comCleaner;
}
