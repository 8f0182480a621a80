/*
 * Two int codes, 1 and 2, and a narrow method that accepts only those values.
 */
package com.galmebex.types;

public final class GX_CB_FLAGS
{
	/**
	 * Rejects 3, which is the two flags OR-ed together.
	 */
	public int narrow(int value) throws java.util.NoSuchElementException
	{
		switch (value)
		{
			case 1 :
			case 2 :
				return value;
			default :
				throw new java.util.NoSuchElementException(String.valueOf(value));
		}
	}

	public final static int GX_CB_TIMEOUT = 1;
	public final static int GX_CB_REMOVE = 2;
}
