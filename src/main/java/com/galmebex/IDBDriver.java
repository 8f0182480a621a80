/*
 * Declares a driver whose connect turns a URL and an IValList of properties into an IDBConnection.
 */
package com.galmebex;

/**
 * 引用的接口<br>
 * 1. IDBConnection<br>
 * 2. IValList<br>
 *
 */
public interface IDBDriver extends IObject
{
	public IDBConnection connect(String url, IValList props);
	public IValList getPropertyInfo(String url, IValList props);
	public int getMajorVersion();
	public int getMinorVersion();
}
