/*
 * Manages object pools by name. It creates a pool from a properties string and an
 * IJavaObjectEvaluation, adds an existing pool, looks one up, or releases it.
 */
package com.galmebex;

public interface IJavaObjectPoolManager extends IObject
{
	public abstract IJavaObjectPool createObjectPool(String poolName, String properties, IJavaObjectEvaluation eval);
	public abstract int releaseObjectPool(String poolName);
	public abstract IJavaObjectPool getObjectPool(String poolName);
	public abstract int addObjectPool(String poolName, IJavaObjectPool pool);
}
