/*
 * Ordered collection of IMod, with append, removal, access by index and size.
 */
package com.galmebex;

/**
 * interface IModList.
 */
public interface IModList extends IObject {
    int append(final IMod mod);
    boolean remove(final IMod mod);
    IMod elementAt(final int index);
    int getSize();
}
