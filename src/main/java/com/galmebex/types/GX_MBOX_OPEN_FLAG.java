/*
 * Two int codes, 1 and 2, and a narrow method that accepts only that range.
 */
package com.galmebex.types;

public final class GX_MBOX_OPEN_FLAG
{
    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// 3, the two codes OR-ed together, is rejected.
		if (value >= 1 && value <= 2)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int OPEN_RECV = 1;
    public final static int OPEN_SEND = 2;
}
