/*
 * Forwards node operations (locking, child lookup and creation, data, ACL, options and swap-out)
 * to native methods in the jx2dsync library, each public method calling its matching native one.
 * Methods taking an IValList or IObject accept only COM instances: they pass null through and
 * refuse other types without a native call. Methods returning an object hand it to the optional
 * COM cleaner before returning it.
 */
package com.galmebex.dsync;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDSyncNode;
import com.galmebex.IObject;
import com.galmebex.IValList;
import com.galmebex.types.COM;

public class DSyncNode extends COM implements IDSyncNode, ICOMCleanerClient
{
	static
	{
		System.loadLibrary("jx2dsync");
	}

	public void finalize()
	{
		super.finalize();
	}

	public native int locknative(int flags, byte[] ObjKey, int TimeOut);

	public native int unlocknative(int flags, byte[] ObjKey, int TimeOut);

	public native int changeModenative(int lockType, int newFlags, byte[] ObjKey, int TimeOut);

	/**
	 * The return code comes straight from native code; the Java side adds no checking of flags,
	 * key or timeout.
	 */
	public int lock(int flags, byte[] ObjKey, int TimeOut)
	{
		return this.locknative(flags, ObjKey, TimeOut);
	}

	public int unlock(int flags, byte[] ObjKey, int TimeOut)
	{
		return this.unlocknative(flags, ObjKey, TimeOut);
	}

	public int changeMode(int lockType, int newFlags, byte[] ObjKey, int TimeOut)
	{
		return this.changeModenative(lockType, newFlags, ObjKey, TimeOut);
	}

	public native IDSyncNode getNodenative(String zNodeName, short flags);

	public native IValList getDatanative(String[] names);

	public native IDSyncNode createChildNodenative(String zName, COM newData, int ttl, short flags);

	public native IDSyncNode getChildNodeByOrdnative(int Ord);

	public native int setDatanative(COM newData, short flags);

	public native int removeNodenative();

	public native int getTimeoutnative();

	public native IObject getACLnative();

	public native int setACLnative(COM newACL);

	public native int getOptionsnative();

	public native int setOptionsnative(int fNewOptions);

	public native int deleteDatanative(String[] names);

	public native int getChildCountnative(int mask);

	public native IDSyncNode createChildNodeWithCBnative(String name, COM data, int ttl,
			short flags, String zClientUID, int ClientParam);

	public native int swapOutnative();

	/////////////////////////////////////////////////////////////////////////
	// IDSyncNode implementation
	public IDSyncNode getNode(String zNodeName, short flags)
	{
		IDSyncNode ret = this.getNodenative(zNodeName, flags);
		// Runs only when a cleaner was set through setCOMCleaner or the public field; the result
		// is passed even when it is null.
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}

	public IValList getData(String[] names)
	{
		IValList ret = this.getDatanative(names);
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}

	public IDSyncNode createChildNode(String zName, IValList newData, int ttl, short flags)
	{
		// A null newData reaches native code as null, while a non-COM IValList makes the method
		// return null with no native call and no cleaner registration.
		COM Data = null;
		if (newData != null)
			if (newData instanceof COM)
				Data = (COM)newData;
			else
				return null;
		IDSyncNode ret = this.createChildNodenative(zName, Data, ttl, flags);
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}

	public IDSyncNode getChildNodeByOrd(int Ord)
	{
		IDSyncNode ret = this.getChildNodeByOrdnative(Ord);
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}

	public int setData(IValList newData, short flags)
	{
		COM Data = null;
		// Unlike createChildNode, a non-COM value here yields 0 from the int return path, so a
		// caller cannot tell it apart from a native result of 0.
		if (newData != null)
			if (newData instanceof COM)
				Data = (COM)newData;
			else
				return 0;
		return this.setDatanative(Data, flags);
	}

	public int removeNode()
	{
		return this.removeNodenative();
	}

	public int getTimeout()
	{
		return this.getTimeoutnative();
	}

	public IObject getACL()
	{
		IObject ret = this.getACLnative();
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}

	public int setACL(IObject newACL)
	{
		COM ACL = null;
		// Same rule as setData: null passes through, and a non-COM IObject returns 0 without
		// reaching setACLnative.
		if (newACL != null)
			if (newACL instanceof COM)
				ACL = (COM)newACL;
			else
				return 0;
		return this.setACLnative(ACL);
	}

	public int getOptions()
	{
		return this.getOptionsnative();
	}

	public int setOptions(int fNewOptions)
	{
		return this.setOptionsnative(fNewOptions);
	}

	public int deleteData(String[] names)
	{
		return this.deleteDatanative(names);
	}

	public int getChildCount(int mask)
	{
		return this.getChildCountnative(mask);
	}

	public IDSyncNode createChildNodeWithCB(String name, IValList data, int ttl, short flags,
			String zClientUID, int ClientParam)
	{
		COM Data = null;
		// Follows createChildNode, with the client UID and parameter passed unchanged to native
		// code; a non-COM data argument returns null.
		if (data != null)
			if (data instanceof COM)
				Data = (COM)data;
			else
				return null;
		IDSyncNode ret = this.createChildNodeWithCBnative(name, Data, ttl, flags, zClientUID,
				ClientParam);
		if (comCleaner != null)
			comCleaner.comClearDefer(ret);
		return ret;
	}

	public int swapOut()
	{
		return this.swapOutnative();
	}

	//default implementation of ICOMCleanerClient
	public int setCOMCleaner(ICOMCleaner clnr)
	{
		// Always returns 0; replacing the cleaner affects only objects returned after the change.
		comCleaner = clnr;
		return 0;
	}

	public ICOMCleaner getCOMCleaner()
	{
		return comCleaner;
	}

	public ICOMCleaner comCleaner;
}
