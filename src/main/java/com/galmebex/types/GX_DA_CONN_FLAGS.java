/*
 * Four power-of-two int codes and a narrow method that range-checks a value against 1 through 8.
 */
package com.galmebex.types;

public final class GX_DA_CONN_FLAGS
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// The range lets through combinations such as 3 (1|2) and values such as 5, but it rejects
		// 0 and 12 (4|8).
		if (value >= 1 && value <= 8)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_DA_NEW = 1;
    public final static int GX_DA_CACHED = 2;
    public final static int GX_DA_CONN_BLOCK = 4;
    public final static int GX_DA_CONN_NOBLOCK = 8;
}
