package com.galmebex;

/**
 * Abstract the query object
 * Execute the preapared query
 */
public interface IHierPreparedQuery extends IObject
{
	/**
	 * Unlike IHierQuery.execute, this takes a second value list in addition to the policy.
	 */
	public abstract IHierResultSet execute(int bypass, int policy, IValList vl, IValList rvl);
}
