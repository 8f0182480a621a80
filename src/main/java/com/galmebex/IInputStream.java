package com.galmebex;

/**
 * Interface that adds I/O funcionallity from the stream: read/write
 * For this class the stream will go both ways
 */
public interface IInputStream extends IIOStream
{
	public abstract boolean readBoolean();
	public abstract byte readByte();
	public abstract char readChar();
	
	public abstract short readShort();
	/**
	 * readUShort returns a signed Java short, so 65535 reads as -1. Mask it with 0xFFFF to get the
	 * unsigned value.
	 */
	public abstract short readUShort();
	
	public abstract int readLong();
	/**
	 * Both of these return a 32-bit Java int, so an unsigned 4294967295 reads as -1. Widen it with
	 * & 0xFFFFFFFFL.
	 */
	public abstract int readULong();
	
	public abstract float readFloat();
	public abstract double readDouble();
	public abstract String readString();
	
	public abstract int readObject(IObject obj);
	
	public abstract int readBytes(byte[] pBuff);
}
