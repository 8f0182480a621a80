/*
 * Tool helpers: a new GUID as a String, the principal of an IObject context by name or as an
 * IPrincipal, and stopGDSRefresh.
 */
package com.galmebex;

public interface IEBMetaToolHelp extends IObject
{
	public String createNewGuid();
	public String getPrincipalName(IObject ctx);
	public IPrincipal getPrincipal(IObject ctx);
	public int stopGDSRefresh();
}
