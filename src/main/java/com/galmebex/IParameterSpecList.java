/*
 * Wraps an IParamSpecList for an IMethodSpec; add returns an IParameterSpecList, so calls can be
 * chained.
 */
package com.galmebex;

/**
 * interface IParameterSpecList.
 */
public interface IParameterSpecList extends IObject {
    IParamSpecList getParameterList();
    IParameterSpecList add(final IParameterSpec spec);
    IMethodSpec getMethod();
    int setMethod(final IMethodSpec spec);
}
