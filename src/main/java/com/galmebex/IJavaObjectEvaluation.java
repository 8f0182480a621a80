package com.galmebex;

/**
 * This interface is implemented in every Java object that pools
 * and objects of a single type
 */
public interface IJavaObjectEvaluation extends IObject
{
	/**
	 * Every callback takes the transaction id string, so pool decisions can depend on the caller's
	 * transaction.
	 */
	public abstract boolean matchObject(String txid, IObject properties, IObject refObj);
	public abstract boolean stealObject(String txid, IObject properties, IObject candidate);
	public abstract String getHint(String txid, IObject properties);
	public abstract IJavaPoolObject createObject(String txid, IObject properties);
	public abstract int initObject(String txid, IObject refObj, IObject properties);
	public abstract int uninitObject(String txid, IObject refObj);
	/**
	 * Release also carries an int action code.
	 */
	public abstract int releaseObject(String txid, IObject refObj, int action);
}
