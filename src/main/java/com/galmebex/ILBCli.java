package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.getServerToExecOnILBCli;

/**
 * Delegates to the LoadB server, tracks resource allocations on servers
 */
public interface ILBCli extends IObject
{
	public abstract getServerToExecOnILBCli getServerToExecOn(GUID clsid);
	/**
	 * The weight and the enable or disable deltas are shorts, so they must stay within -32768 to
	 * 32767.
	 */
	public abstract int setServerToExecOn(GUID clsid, int serverId, short weight);
	public abstract int disableServer(int serverId, short delta);
	public abstract int enableServer(int serverId, short delta);
	public abstract int initialize();
}
