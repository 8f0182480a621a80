/*
 * Declares a home that creates, activates, releases and destroys IEBObject instances and hands out
 * the IEBObjectId values that identify them. Ids come in three forms: a stateless id that is
 * fetched, a stateful id that is created, and an entity id built from a key byte array and a
 * length. Setting up and tearing down transport are separate calls, with callbacks for each
 * object.
 */
package com.galmebex;

/**
 * 引用的接口<br>
 * 1. IEBHome<br>
 * 2. IEBObjectId<br>
 * 3. IEBObject<br>
 *
 */
public interface IEBHome extends IObject
{
	public IEBObjectId getId();
	public int initTransport();
	public int uninitTransport();
	public int uninitTransportCB();
	public int ebObjectUninitTransportCB(IEBObject object);
	public int ebObjectReinitTransport(IEBObject object);
	public IEBObject getEBObject();
	public int releaseEBObject(IEBObject object);
	public IEBObject createEBObject();
	public int destroyEBObject(IEBObject object);
	public IEBObject activate(IEBObjectId id);
	public IEBObjectId getStatelessEBObjectId();
	public IEBObjectId createStatefulEBObjectId();
	/**
	 * The length is passed separately from the key array, so it is set by the caller, not taken
	 * from the array.
	 */
	public IEBObjectId createEntityEBObjectId(byte[] key, int length);
	public int deactivateEntityBean(IEBObject object);
	public IEBObject getEntityBean(IEBObjectId id);
	public IEBObject createSessionBean(IEBObjectId id);
	public int registerEntityBean(IEBObject object);
	public int removeCOM(IEBObject object);
}
