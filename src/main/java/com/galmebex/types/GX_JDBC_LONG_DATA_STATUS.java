/*
 * Two int codes, 1 and 2, and a narrow method that accepts only those.
 */
package com.galmebex.types;

public final class GX_JDBC_LONG_DATA_STATUS
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// 0 falls below the range and throws.
		if (value >= 1 && value <= 2)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_NEED_LONG_DATA = 1;
    public final static int GX_LONG_SUCCESS = 2;
}
