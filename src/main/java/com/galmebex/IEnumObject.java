/*
 * Enumerates IObject items: a count, the next item, and a reset to an offset.
 */
package com.galmebex;

/**
 * Object that provides enumeration
 */
public interface IEnumObject extends IObject
{
	public abstract int enumCount();
	public abstract IObject enumNext();
	public abstract int enumReset(int iOffset);
}
