/*
 * Serializable object identifier that can be hashed, compared and pretty-printed. Its key is
 * available as a wrapper, as a byte array copy and by size, and its GUID by its own getter.
 */
package com.galmebex;

import com.galmebex.types.GUID;
import com.galmebex.types.getKeyIObjectId;

/**
 * interface IObjectId.
 */
public interface IObjectId extends ISerializable {
    int hash();
    int compare(IObjectId id);
    /**
     * Takes an IObjectId, so Java treats it as an overload alongside Object.equals(Object), not an
     * override of it.
     */
    boolean equals(IObjectId id);
    String prettyPrint();
    GUID getGUID();
    getKeyIObjectId getKey();
    byte[] getKeyWithCopy();
    int getKeySize();
}
