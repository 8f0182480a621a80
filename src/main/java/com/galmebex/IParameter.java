/*
 * A parameter that holds a link to an IParameterList, with a getter and a setter.
 */
package com.galmebex;

/**
 * interface IParameter.
 */
public interface IParameter extends IObject {
    IParameterList getParameterList();
    int setParameterList(final IParameterList list);
}
