/*
 * Group messaging. Messages are sent as a byte array with a size or as an IBuffer, each with a
 * type, an out-of-band flag and source and destination ids. Clients register by id and pull the
 * next buffer with a timeout, and servers can be looked up or listed.
 */
package com.galmebex;

import com.galmebex.types.enumServersIGMSGroup;
import com.galmebex.types.getNextBufferIGMSGroup;
import com.galmebex.types.lookupServerIGMSGroup;

public interface IGMSGroup extends IObject
{
	public abstract int send(int bOOB, int MsgType, byte[] pMsg, int MsgSize, int srcId, int dstId);
	public abstract int sendBuffer(int bOOB, int MsgType, IBuffer pBuff, int srcId, int dstId);
	public abstract int registerClient(int Id);
	public abstract int removeClient(int id, int bFORCE);
	public abstract getNextBufferIGMSGroup getNextBuffer(int Id, int timeOut);
	public abstract lookupServerIGMSGroup lookupServer(int GroupId, int globalIds);
	public abstract enumServersIGMSGroup enumServers();
}
