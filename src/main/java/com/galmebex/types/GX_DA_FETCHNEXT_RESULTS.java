/*
 * Two int codes, 36 and 38, and a narrow method that range-checks from 36 to 38.
 */
package com.galmebex.types;

public final class GX_DA_FETCHNEXT_RESULTS
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// 37 also passes, although no constant names it.
		if (value >= 36 && value <= 38)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_DA_BUFFER_EXCEEDED = 36;
    public final static int GX_DA_END_OF_FETCH = 38;
}
