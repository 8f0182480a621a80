/*
 * Connection request callback. execute receives the result buffer with error status and code,
 * cancel takes an order ID, and addReq, getReq and removeReq act on a request int.
 */
package com.galmebex;

/**
* interface IConnCallback
*/
public interface IConnCallback extends IObject
{
	// Buffer-oriented connection request callback.
	public int execute(IBuffer resultBuffer, int errStatus, int errCode, int conn, int mSecTimout) ;
	public int cancel(int orderID) ;
	public int addReq() ;
	public int getReq() ;
	public int removeReq() ;
	
}
