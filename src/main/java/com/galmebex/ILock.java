/*
 * A lock whose lock, unlock and mode-change calls each take a byte array and offset; lock also
 * passes a type and unlock a size.
 */
package com.galmebex;

/**
 * Abstract the virtual lock
 */
public interface ILock extends IObject
{
	public abstract int lock(int type, byte[] ptr, int offset);
	public abstract int unlock(int size, byte[] ptr, int offset);
	public abstract int changeMode(int mode, int optimized, byte[] arr, int offset);
}
