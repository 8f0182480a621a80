/*
 * List of IIDLInterfaceSpec: append, a remove that reports success as a boolean, access by
 * position, and size.
 */
package com.galmebex;

public interface IIDLInterfaceSpecList extends IObject
{
	public abstract int append(IIDLInterfaceSpec interfaceSpec);
	public abstract boolean remove(IIDLInterfaceSpec interfaceSpec);
	public abstract IIDLInterfaceSpec elementAt(int pos);
	public abstract int getSize();
}
