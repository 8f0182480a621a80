package com.galmebex;

/**
 * Abstracts the memory alocator, can hardwire better allocation schemes
 */
public interface IMalloc extends IObject
{
	/**
	 * Addresses are plain Java ints, handled as opaque values that are passed back to realloc and
	 * free.
	 */
	public abstract int alloc(int size);
	public abstract int realloc(int ptr, int size);
	public abstract void free(int ptr);
}
