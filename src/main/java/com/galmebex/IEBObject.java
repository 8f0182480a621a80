/*
 * Declares what an enterprise bean object offers: its home and its IEBObjectId, an id that can be
 * assigned and revoked, lifecycle steps from init and activate to destroy, transport setup and
 * teardown, a timeout check, and three transaction hooks keyed by an int txid.
 */
package com.galmebex;

/**
 * IEBObject - enterprise bean remote object
 * This is intended to be implemented by the application
 */
public interface IEBObject extends IObject
{
	public abstract IEBHome getEBHome();
	public abstract IEBObjectId getId();
	public abstract int init();
	public abstract int assignId(IEBObjectId objId);
	public abstract int revokeId();
	public abstract int activate();
	public abstract int initTransport();
	public abstract int uninitTransport();
	public abstract int uninitTransportCB();
	public abstract int destroy();
	public abstract int removeCOM();
	public abstract int isTimeOut(int removeTimeOut);
	public abstract int afterAssociation(int txid);
	public abstract int beforeCompletion(int txid);
	/**
	 * Takes a commit flag as well as the txid, which the other two transaction hooks do not.
	 */
	public abstract int afterCompletion(int txid, boolean commit);
}
