/*
 * Three int codes, 0, 1 and 2, and a narrow method that accepts only that range.
 */
package com.galmebex.types;

public final class GX_DA_EXECUTEQUERY_FLAGS
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// 3, which is 1 and 2 combined, falls outside the range and throws.
		if (value >= 0 && value <= 2)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_DA_EXEC_SYNC = 0;
    public final static int GX_DA_EXEC_ASYNC = 1;
    public final static int GX_DA_RS_BUFFERING = 2;
}
