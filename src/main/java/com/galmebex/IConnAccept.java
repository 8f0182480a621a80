package com.galmebex;

/**
* interface IConnAccept
*/
public interface IConnAccept extends IObject
{
	// Server-connection acceptance.
	public int close() ;
	/**
	 * close is declared before accept; accept returns the new connection.
	 */
	public IConn accept() ;
	
}
