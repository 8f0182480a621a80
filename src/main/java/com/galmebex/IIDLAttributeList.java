/*
 * List of IIDLAttribute: append, a remove that reports success as a boolean, access by position,
 * and size.
 */
package com.galmebex;

/**
 * A list of IDL attributes
 */
public interface IIDLAttributeList extends IObject
{
	public abstract int append(IIDLAttribute omAttribute);
	public abstract boolean remove(IIDLAttribute omAttribute);
	public abstract IIDLAttribute elementAt(int pos);
	public abstract int getSize();
}
