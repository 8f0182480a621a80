/*
 * Two int codes, 0 and 1, and a narrow method that accepts only these.
 */
package com.galmebex.types;

public final class GX_EB_STATETYPE
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// Any value other than 0 or 1 throws NoSuchElementException.
		if (value >= 0 && value <= 1)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_EB_STATETYPE_STATEFUL_SESSION = 0;
    public final static int GX_EB_STATETYPE_STATELESS_SESSION = 1;
}
