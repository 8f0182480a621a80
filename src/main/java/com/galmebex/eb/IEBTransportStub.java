/*
 * Serializable stub contract that is initialized either from an object id or from any object.
 */
package com.galmebex.eb;

import com.galmebex.IEBObjectId;

import java.io.Serializable;

public interface IEBTransportStub extends Serializable
{
    public void initialize(IEBObjectId oid);

    public void initialize(Object cont);
}
