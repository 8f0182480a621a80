/*
 * Forwards access-list operations (index, allowed identities, method name, authorization checks,
 * deletion, and named integer, string and binary values) to native methods in the jx2eb library.
 * Each public method returns its native counterpart's result unchanged. isAuthorized alone
 * converts its argument, and no method here registers results with the COM cleaner, which is
 * stored but not used within this class.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBACL;
import com.galmebex.IPrincipal;
import com.galmebex.types.COM;

public class EBACL extends COM implements IEBACL, ICOMCleanerClient
{
	static
	{
		System.loadLibrary("jx2eb");
	}

	public void finalize()
	{
		super.finalize();
	}

	public native int getIndexnative();

	public native int setIndexnative(int val);

	public native int setAllowedIdentitynative(int idx, String id);

	public native int clearAllowedIdentitiesnative();

	public native String getAllowedIdentitynative(int index);

	public native String getMethodNamenative();

	public native int isAuthorizednative(COM pIdentity);

	public native int deletenative();

	public native int getNamedValnative(String name);

	public native int setNamedValnative(String name, int value);

	public native String getNamedStringValnative(String name);

	public native int setNamedStringValnative(String name, String value);

	public native byte[] getNamedBinaryValnative(String name);

	public native int setNamedBinaryValnative(String name, byte[] value, int newSize);

	public native int getNamedBinaryValSizenative(String name);

	public int getIndex()
	{
		return this.getIndexnative();
	}

	public int setIndex(int val)
	{
		return this.setIndexnative(val);
	}

	public int setAllowedIdentity(int idx, String id)
	{
		// idx and id pass straight to native code; the Java side keeps no copy of the identity
		// list, so getAllowedIdentity reads back through a native call.
		return this.setAllowedIdentitynative(idx, id);
	}

	public int clearAllowedIdentities()
	{
		return this.clearAllowedIdentitiesnative();
	}

	public String getAllowedIdentity(int idx)
	{
		return this.getAllowedIdentitynative(idx);
	}

	public String getMethodName()
	{
		return this.getMethodNamenative();
	}

	public int isAuthorized(IPrincipal pIdentity)
	{
		COM Identity = null;
		// A null principal reaches native code as null; a principal that is not a COM object
		// returns 0 without calling isAuthorizednative.
		if (pIdentity != null)
			if (pIdentity instanceof COM)
				Identity = (COM)pIdentity;
			else
				return 0;
		return this.isAuthorizednative(Identity);
	}

	public int delete()
	{
		return this.deletenative();
	}

	public int getNamedVal(String name)
	{
		return this.getNamedValnative(name);
	}

	public int setNamedVal(String name, int value)
	{
		return this.setNamedValnative(name, value);
	}

	public String getNamedStringVal(String name)
	{
		return this.getNamedStringValnative(name);
	}

	public int setNamedStringVal(String name, String value)
	{
		return this.setNamedStringValnative(name, value);
	}

	public byte[] getNamedBinaryVal(String name)
	{
		return this.getNamedBinaryValnative(name);
	}

	public int setNamedBinaryVal(String name, byte[] value, int newSize)
	{
		// value and newSize are forwarded as given, with no Java-side comparison between them.
		return this.setNamedBinaryValnative(name, value, newSize);
	}

	public int getNamedBinaryValSize(String name)
	{
		return this.getNamedBinaryValSizenative(name);
	}

	//default implementation of ICOMCleanerClient
	public int setCOMCleaner(ICOMCleaner clnr)
	{
		// Always returns 0; the cleaner is only kept for callers of getCOMCleaner.
		comCleaner = clnr;
		return 0;
	}

	public ICOMCleaner getCOMCleaner()
	{
		return comCleaner;
	}

	public ICOMCleaner comCleaner;
}
