/*
 * Java side of a native load component: each public method forwards its arguments to a matching
 * native method in the jx2loadb library, which is loaded when the class initializes. An
 * interface-typed argument must be a COM instance before it is passed on, and a null passes
 * through as null. The comCleaner field is stored and returned but never called in this class.
 */
package com.galmebex.loadb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.types.COM;
import com.galmebex.types.getServerToExecOnILoadB;

public class LoadB extends COM implements com.galmebex.ILoadB, ICOMCleanerClient {
	static
	{
		System.loadLibrary("jx2loadb");
	}
	public native getServerToExecOnILoadB getServerToExecOnnative(com.galmebex.types.GUID evtid, com.galmebex.types.COM param, int min_val, short inc);
	public native int addAgentInfonative(com.galmebex.types.GUID cmt_id, com.galmebex.types.COM serv_lst);
	public native int addServerInfonative(int postion, short priority, com.galmebex.types.COM agent_info);
	public native int enqueAgentInfonative(com.galmebex.types.GUID cmt_id, boolean isAlm, int pos, int id, short save_mode);
	public native int initializenative();
	public native int getLastUpdateTimenative();

	public void finalize()
	{
		super.finalize();
	}
	public ICOMCleaner comCleaner;
	/**
	 * Returns null without reaching native code when param is non-null but not a COM, so a plain
	 * IObject implementation yields null. A null param reaches the native call as null, and the
	 * result is returned exactly as the native call gave it.
	 */
	public getServerToExecOnILoadB getServerToExecOn(com.galmebex.types.GUID evtid, com.galmebex.IObject param, int min_val, short inc)
	{
		COM param_imp = null;
		if (param != null)
		{
			if (param instanceof COM)
				param_imp = (COM)param;
			else
				return null;
		}
		getServerToExecOnILoadB ret = getServerToExecOnnative(evtid, param_imp, min_val, inc);
		return ret;
	}
	/**
	 * Uses the same argument check as getServerToExecOn, but a rejected argument is reported as 0
	 * rather than null.
	 */
	public int addAgentInfo(com.galmebex.types.GUID cmt_id, com.galmebex.IObject serv_lst)
	{
		COM serv_lst_imp = null;
		if (serv_lst != null)
		{
			if (serv_lst instanceof COM)
				serv_lst_imp = (COM)serv_lst;
			else
				return 0;
		}
		return addAgentInfonative(cmt_id, serv_lst_imp);
	}
	public int addServerInfo(int postion, short priority, com.galmebex.IObject agent_info)
	{
		COM agent_info_imp = null;
		if (agent_info != null)
		{
			if (agent_info instanceof COM)
				agent_info_imp = (COM)agent_info;
			else
				return 0;
		}
		return addServerInfonative(postion, priority, agent_info_imp);
	}
	public int enqueAgentInfo(com.galmebex.types.GUID cmt_id, boolean isAlm, int pos, int id, short save_mode)
	{
		return enqueAgentInfonative(cmt_id, isAlm, pos, id, save_mode);
	}
	public int initialize()
	{
		return initializenative();
	}
	public int getLastUpdateTime()
	{
		return getLastUpdateTimenative();
	}
	/**
	 * Always returns 0 and accepts a null cleaner.
	 */
	public int setCOMCleaner(ICOMCleaner cleaner)
	{
		comCleaner = cleaner;
		return 0;
	}
	public ICOMCleaner getCOMCleaner()
	{
		return comCleaner;
	}
}
