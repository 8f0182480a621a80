package com.galmebex;

/**
 * Interface that adds funcionallity to the IStream: set/get position
 */
public interface IIOStream extends IObject
{
	/**
	 * Get the mode the stream was openned: memory, file
	 */
	public abstract int getMode();
	
	/**
	 * Get the current position in the stream
	 */
	public abstract int getPosition();
	
	/**
	 * Set the current position in the stream
	 */
	public abstract int setPosition(int pos);
	
	/**
	 * Get the current byte ordering
	 */
	public abstract boolean getByteOrder();
	
	/**
	 * Set the current byte ordering: true small
	 * endian -  false big endian
	 */
	public abstract int setByteOrder(boolean cond);
}
