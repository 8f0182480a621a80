/*
 * Pairs setObject with getObject for one IObject, and the client interfaces here build on it.
 */
package com.galmebex;

/**
 * interface IObjectClient.
 */
public interface IObjectClient extends IObject {
    int setObject(IObject object);
    IObject getObject();
}
