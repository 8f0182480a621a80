/*
 * Ordered collection of IParameterSpec with append, remove and size; elementAt's int argument,
 * named size, selects the element by position.
 */
package com.galmebex;

/**
 * interface IParamSpecList.
 */
public interface IParamSpecList extends IObject {
    int append(final IParameterSpec spec);
    boolean remove(final IParameterSpec spec);
    IParameterSpec elementAt(final int size);
    int getSize();
}
