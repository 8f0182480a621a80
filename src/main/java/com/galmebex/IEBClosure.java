/*
 * Holds one IObject, written with setObject and read back with getObject.
 */
package com.galmebex;

public interface IEBClosure extends IObject
{
	public IObject getObject();
	public int setObject(IObject object);
}
