/*
 * Ordered collection of IParameter with append, remove and size; elementAt's int argument, named
 * size, selects the element by position.
 */
package com.galmebex;

/**
 * interface IParamList.
 */
public interface IParamList extends IObject {
    int append(final IParameter param);
    boolean remove(final IParameter param);
    IParameter elementAt(final int size);
    int getSize();
}
