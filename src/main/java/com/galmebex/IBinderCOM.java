/*
 * Single-method binder that returns an IObject for a GUID, hresult, flags and data.
 */
package com.galmebex;

import com.galmebex.types.GUID;

/**
* interface IBinderCOM
*/
public interface IBinderCOM extends IObject
{
	public IObject bindCOM(GUID objid, int hresult, int flags, IObject data) ;
	
}
