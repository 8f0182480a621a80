/*
 * Maps Object keys to Object values, and putTimed adds a long expires value to an ordinary put.
 */
package com.galmebex;

public interface IDictionary extends IObject
{
	public boolean isEmpty();
	public void putTimed(Object key, Object value, long expires);
	public void put(Object key, Object value);
	public Object get(Object key);
	public Object remove(Object key);
	public int size();
}
