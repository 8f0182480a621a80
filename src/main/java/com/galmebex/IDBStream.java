/*
 * Wraps the content returned by IDBResultSet's stream getters, exposing it as one IBuffer along
 * with an int type.
 */
package com.galmebex;

public interface IDBStream extends IObject
{
	public int close();
	public IBuffer getBuffer();
	public int getType();
}
