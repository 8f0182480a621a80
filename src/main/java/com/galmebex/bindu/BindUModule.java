/*
 * Module whose init and uninit pass straight through to native code in the jx2bindu library, which
 * is loaded when the class is first used. The argument must be a COM or null. Any other object
 * returns 0 without calling native code. The cleaner is only stored and returned here.
 */
package com.galmebex.bindu;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModule;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;

public class BindUModule extends BinderBase implements IModule, ICOMCleanerClient
{
	static {
		System.loadLibrary("jx2bindu");
	}
	public ICOMCleaner		comCleaner;

	public void	finalize()
	{
		super.finalize();
	}

	public native int initnative( COM ruw);
	public native int uninitnative( COM ruw);

	public int init( IObject ou)
	{
		COM	ruw = null;

		if( ou != null) {
			if( !(ou instanceof COM))
				return(0);
			ruw = (COM) ou;
		}
		return( initnative( ruw) );
	}

	public int uninit( IObject ou)
	{
		COM	ruw = null;

		if( ou != null) {
			if( !(ou instanceof COM))
				return(0);
			ruw = (COM) ou;
		}
		return( uninitnative( ruw) );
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
