/*
 * Query with parameters: setParams takes an int and an IValList, and execute takes flags, params,
 * an ITrans and properties and returns an IResultSet.
 */
package com.galmebex;

/**
 * interface IPreparedQuery.
 */
public interface IPreparedQuery extends IObject {

    int setParams(final int param, final IValList list);

    IResultSet execute(final int flags, final IValList params, final ITrans trans,
            final IValList props);

}
