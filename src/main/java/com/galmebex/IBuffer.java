/*
 * Byte buffer that is allocated by size, filled from an array with an explicit length, and exposed
 * as a byte array.
 */
package com.galmebex;

/**
* interface IBuffer
*/
public interface IBuffer extends IObject
{
	public int alloc(int size) ;
	public int getSize() ;
	public byte[] getAddress() ;
	public int setData(byte[] buf, int bufLen) ;
	
}
