/*
 * Holds IDataConn objects under String names, added with addConn, fetched with getConn and removed
 * with delConn.
 */
package com.galmebex;

/**
 * 引用的接口<br>
 * 1. IDataConnSet<br>
 * 2. IDataConn<br>
 *
 */
public interface IDataConnSet extends IObject
{
	public int addConn(String name, IDataConn conn);
	public IDataConn getConn(String name);
	public int delConn(String name);
}
