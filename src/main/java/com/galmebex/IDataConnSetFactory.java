/*
 * Creates an IDataConnSet, a set of named IDataConn objects, from an int of flags.
 */
package com.galmebex;

/**
 * 引用的接口<br>
 * 1. IDataConnSetFactory<br>
 * 2. IDataConnSet<br>
 *
 */
public interface IDataConnSetFactory extends IObject
{
	public IDataConnSet createDataConnSet(int flags);
}
