/*
 * Creates an IEBHome for an IEBObjectId, and takes an IContext through setContext.
 */
package com.galmebex;

public interface IEBHomeFactory extends IObject
{
	public IEBHome createEBHome(IEBObjectId id);
	public int destroyEBHome();
	public int setContext(IContext context);
}
