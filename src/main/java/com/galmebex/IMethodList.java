/*
 * Ordered collection of IMethod, with append, removal of a given method, access by index and size.
 */
package com.galmebex;

/**
 * interface IMethodList.
 */
public interface IMethodList extends IObject {
    int append(final IMethod method);
    boolean remove(final IMethod method);
    IMethod elementAt(final int index);
    int getSize();
}
