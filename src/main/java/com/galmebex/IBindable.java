/*
 * Object that receives its binder, interface GUID, hresult, refs int and data through initCore.
 */
package com.galmebex;

import com.galmebex.types.GUID;

/**
* interface IBindable
*/
public interface IBindable extends IObject
{
	public void initCore(IBinder binder, GUID iid, int hresult, int refs, IObject data) ;
	
}
