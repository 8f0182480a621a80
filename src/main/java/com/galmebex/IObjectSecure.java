/*
 * Declares queryInterfaceSecure, which takes a GUID and an IObject and returns an int.
 */
package com.galmebex;

import com.galmebex.types.GUID;

/**
 * interface IObjectSecure.
 */
public interface IObjectSecure extends IObject {
    int queryInterfaceSecure(final GUID id, final IObject object);
}
