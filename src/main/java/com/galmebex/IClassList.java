/*
 * Indexed list of IClass entries that supports append, a remove that reports a boolean, positional
 * access and size.
 */
package com.galmebex;

/**
* interface IClassList
*/
public interface IClassList extends IObject
{
	public int append(com.galmebex.IClass iclass) ;
	public boolean remove(com.galmebex.IClass iclass) ;
	public com.galmebex.IClass elementAt(int pos) ;
	public int getSize() ;
	
}
