/*
 * Adds bean identity data to IObjectId: a type, a stateless flag, two flag words, a store id, and
 * a store key offered three ways, as a typed value, as a byte-array copy and as a size.
 */
package com.galmebex;

import com.galmebex.types.getStoreKeyIEBObjectId;

public interface IEBObjectId extends IObjectId
{
    public abstract int getType();
    public abstract boolean isStateless();
    public abstract int getFlags1();
    public abstract int getFlags2();
    public abstract int getStoreId();
    public abstract getStoreKeyIEBObjectId getStoreKey();
    public abstract byte[] getStoreKeyWithCopy();
    public abstract int getStoreKeySize();
}
