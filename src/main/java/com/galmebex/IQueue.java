/*
 * Queue of IObject that adds at head or tail and counts its items; getHead takes an option and a
 * timeout.
 */
package com.galmebex;

/**
 * interface IQueue.
 */
public interface IQueue extends IObject {
    int addHead(final IObject object);
    int addTail(final IObject object);
    IObject getHead(final int option, final int nTimeout);
    int count();
}
