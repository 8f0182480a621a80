/*
 * Binds an object by GUID and hresult with flags and data. bindData returns a bindDataIBinder
 * result object instead of an IObject.
 */
package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.bindDataIBinder;

/**
* interface IBinder
*/
public interface IBinder extends IObject
{
	public IObject bind(GUID objid, int hresult, int flags, IObject data) ;
	public bindDataIBinder bindData(GUID objid, int hresult, int flags, int data, IObject bindData) ;
	
}
