/*
 * A callback that activates and deactivates objects by IEBObjectId and looks up an IEBHome by
 * GUID.
 */
package com.galmebex;

import com.galmebex.types.GUID;

/**
 * 引用的接口<br>
 * 1. IEBActivatorCB<br>
 * 2. IEBHome<br>
 * 3. GUID<br>
 *
 */
public interface IEBActivatorCB extends IObject
{
	public int activate(IEBObjectId id);
	public int deactivate(IEBObjectId id);
	public IEBHome getEBHome(GUID guid);
}
