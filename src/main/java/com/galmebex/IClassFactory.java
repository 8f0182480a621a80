/*
 * Factory contract that does not extend IObject. It creates an instance for an outer IUnknown and
 * a GUID, and locks or unlocks the server.
 */
package com.galmebex;

import com.galmebex.types.GUID;

/**
* interface IClassFactory
*/
public interface IClassFactory
{
	public int createInstance(com.galmebex.IUnknown outer, GUID iid) ;
	public int lockServer(boolean lock) ;
	
}
