package com.galmebex.util;

import com.galmebex.IEnumObject;
import com.galmebex.IObject;
import com.galmebex.types.COM;

/**
 * The EnumObject class is a java wrapper around a native enumeration.
 */
public class EnumObject
	extends COM
	implements IEnumObject
{
	static
	{
		// If the library cannot be loaded, class initialization fails and no EnumObject can be
		// made.
		System.loadLibrary("jx2util");
	}

	public void finalize() 
	{
		// Keeps COM's release of the handle when the object is collected.
		super.finalize();
	}

	public native int enumCountnative();

	public native IObject enumNextnative();

	public native int enumResetnative(int iOffset);

	//  wrapper of native call

	/**
	 * Returns the number of elements in this enumeration.
	 */
	public int enumCount()
	{
		return enumCountnative();
	}

	/**
	 * Returns the next element, or null at the end.
	 */
	public IObject enumNext()
	{
		return enumNextnative();
	}

	/**
	 * Resets the position to the given offset.
	 */
	public int enumReset(int iOffset)
	{
		return enumResetnative(iOffset);
	}
}
