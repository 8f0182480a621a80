/*
 * Ties an IParamList to an IMethod, and add takes one more IParameter.
 */
package com.galmebex;

/**
 * interface IParameterList.
 */
public interface IParameterList extends IObject {
    IMethod getMethod();
    IParamList getParamList();
    int setMethod(final IMethod method);
    int add(final IParameter parameter);
}
