/*
 * Ordered collection of IMethodSpec, with append, removal of a given spec, access by index and
 * size.
 */
package com.galmebex;

/**
 * interface IMethodSpecList.
 */
public interface IMethodSpecList extends IObject {
    int append(final IMethodSpec spec);
    boolean remove(final IMethodSpec spec);
    IMethodSpec elementAt(final int index);
    int getSize();
}
