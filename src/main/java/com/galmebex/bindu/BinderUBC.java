/*
 * Holds an object through native code in jx2bindu. setObject passes a COM or null and returns 0
 * for any other type. getObject hands each object it returns to the cleaner, when one is set, for
 * deferred clearing.
 */
package com.galmebex.bindu;

import com.galmebex.IBinderClient;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class BinderUBC extends COM implements IBinderClient, ICOMCleanerClient
{
	static {
		System.loadLibrary("jx2bindu");
	}
	public ICOMCleaner	comCleaner;

	public void	finalize()
	{
		super.finalize();
	}

	public native int setObjectnative( COM co);
	public native IObject getObjectnative();

	public int setObject( IObject io)
	{
		COM	ruw = null;

		if( io != null) {
			if( !(io instanceof COM))
				return(0);
			ruw = (COM) io;
		}
		return( setObjectnative( ruw) );
	}
	public IObject getObject()
	{
		IObject	o;

		o = getObjectnative();
		if( comCleaner != null) {
			comCleaner.comClearDefer( o);
		}
		return( o);
	}
	public int	setCOMCleaner( ICOMCleaner cc)
	{
		comCleaner = cc;
		return(0);
	}
	public ICOMCleaner	getCOMCleaner()
	{
		return( comCleaner);
	}

}
