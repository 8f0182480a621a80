/*
 * Same pattern for remote request clients: setObject forwards a COM or null to native jx2bindu
 * code and returns 0 for other types. getObject queues what it returns with the cleaner, if set.
 */
package com.galmebex.bindu;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModuleReqRemoteClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class BinderURC extends COM implements IModuleReqRemoteClient, ICOMCleanerClient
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
