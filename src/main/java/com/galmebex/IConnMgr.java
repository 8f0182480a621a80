package com.galmebex;

import com.galmebex.types.makeConnIConnMgr;

/**
* interface IConnMgr
*/
public interface IConnMgr extends IObject
{
	// Low-level interface to Conn MGR-specific implementations.
	// Used for Connection management.
	public int shutdown() ;
	
	// Make accepting connection.
	public IConnAccept makeConnAccept(short controlPort) ;
	
	// Make client connection.
	public makeConnIConnMgr makeConn(int connectTimeout, short controlPort) ;
	
}
