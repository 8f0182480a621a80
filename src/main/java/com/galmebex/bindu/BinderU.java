/*
 * Binder whose bind and bindData forward to native code in jx2bindu, loaded on first use of the
 * class. An argument other than a COM or null makes either method return null without calling
 * native code.
 */
package com.galmebex.bindu;

import com.galmebex.IBinder;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.bindDataIBinder;

public class BinderU extends COM implements IBinder, ICOMCleanerClient
{
	static {
		System.loadLibrary("jx2bindu");
	}

	public ICOMCleaner	comCleaner;

	public void	finalize()
	{
		super.finalize();
	}

	public native IObject bindnative( GUID kg, int id, int d, COM ou);
	public native bindDataIBinder bindDatanative( GUID kg, int id, int dt, int num, COM ou);

	public IObject bind( GUID kg, int id, int dt, IObject ou)
	{
		IObject		o;
		COM		ruw = null;

		if( ou != null) {
			if( !(ou instanceof COM))
				return( null);
			ruw = (COM) ou;
		}
		o = bindnative( kg, id, dt, ruw);
		// Each object that bind returns goes to the cleaner, if one is set, for deferred clearing;
		// bindData results never do.
		if( comCleaner != null) {
			comCleaner.comClearDefer( o);
		}
		return( o);
	}

	public bindDataIBinder bindData( GUID kg, int id, int dt, int num, IObject ou)
	{
		COM		ruw = null;

		if( ou != null) {
			if( !(ou instanceof COM))
				return( null);
			ruw = (COM) ou;
		}
		return( bindDatanative( kg, id, dt, num, ruw));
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
