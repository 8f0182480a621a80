/*
 * Three consecutive int codes, 0 to 2, and a narrow method that accepts exactly those.
 */
package com.galmebex.types;

public final class GX_DA_TABLE_TYPES
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// The bounds match the first and last constants, so adding a code 3 means raising the
		// upper bound.
		if (value >= 0 && value <= 2)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_DA_TYPE_UNKNOWN = 0;
    public final static int GX_DA_TYPE_TABLE = 1;
    public final static int GX_DA_TYPE_VIEW = 2;
}
