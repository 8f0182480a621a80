package com.galmebex;

import com.galmebex.types.getNextBufferIConn;
import com.galmebex.types.recvBufferIConn;

/**
* interface IConn
*/
public interface IConn extends IObject
{
	// Low-level interface to conn-specific implementations.
	
	// Close connection.
	public int close() ;
	
	// Send packet.
	public int send(int packetType, int hresult, int orderID, byte[] buf, int bufLen, int bufStart) ;
	
	// Send buffer.
	public int sendBuffer(int packetType, int hresult, int orderID, IBuffer buf, int bufStart) ;
	
	// Send buffer, wait for reply with same order ID as sent buffer.
	public IEvent sendBufferRequest(int orderID, IBuffer buf) ;
	
	// Send buffer with callback.
	public int sendBufferRequestCallback(int orderID, IBuffer requestBuffer, IConnCallback cb, int defer) ;
	
	// Fetch next buffer.
	public getNextBufferIConn getNextBuffer(IEvent waitHandle, int mSecTimeout) ;
	
	// Receive buffer.
	public recvBufferIConn recvBuffer() ;
	
	// Create I/O stream.
	public IStream createStream(int readCap, int writeCap) ;
	
	// Send buffer and get an event wait handle.
	public IEvent sendBufferWithEvent(int connectTimeout, int sendTimeout, int readTimeout, int orderId, IBuffer requestBuffer) ;
	
	// Is connection broken?
	public int connBreakDetection(boolean callForward) ;
	
}
