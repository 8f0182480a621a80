/*
 * Transport skeleton contract. initialize binds a skeleton base and an object id and returns the
 * matching stub, which can fail while loading or instantiating a class. Teardown is split into two
 * calls, uninitialize and uninitializeDone.
 */
package com.galmebex.eb;

import com.galmebex.IEBObjectId;

public interface IEBTransportSkel
{
    public IEBTransportStub initialize(EBSkelBase skelbase, IEBObjectId oid)
        throws ClassNotFoundException,
               IllegalAccessException,
               InstantiationException;

    public void uninitialize();

    public void uninitializeDone();
}
