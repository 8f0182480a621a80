/*
 * List of IIDLInterface: append, a remove that reports success as a boolean, access by position,
 * and size.
 */
package com.galmebex;

public interface IIDLInterfaceList extends IObject
{
	public abstract int append(IIDLInterface omInterface);
	public abstract boolean remove(IIDLInterface omInterface);
	public abstract IIDLInterface elementAt(int pos);
	public abstract int getSize();
}
