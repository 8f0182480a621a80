package com.galmebex;

/**
 * Abstract the file mapping interface
 */
public interface IMapFile extends IObject
{
	public abstract int createFileMapping(int size);
	/**
	 * The map name is a byte array both when it is set and when it is read back.
	 */
	public abstract int setNamedMap(byte[] name, int size);
	public abstract byte[] getMapName();
}
