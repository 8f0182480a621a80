/*
 * Load balancing state. It collects agent info per class GUID and server info per server id and
 * pid, and queues agent info with a weight, delta, effect and pool-check flag. It picks a server
 * for a class GUID from properties, params and a type, and reports the time of its last update.
 */
package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.getServerToExecOnILoadB;

/**
 * Tracks most loaded servers, decides on the server to execute on
 */
public interface ILoadB extends IObject
{
	public abstract getServerToExecOnILoadB getServerToExecOn(GUID clsid, IObject properties, int params, short type);
	public abstract int addAgentInfo(GUID clsid, IObject agentInfo);
	public abstract int addServerInfo(int serverId, short pid, IObject serverInfo);
	public abstract int enqueAgentInfo(GUID clsid, boolean bCheckPools, int weight, int delta, short effect);
	public abstract int initialize();
	public abstract int getLastUpdateTime();
}
