/*
 * A single int code, 1, and a narrow method that accepts only that value.
 */
package com.galmebex.types;

public final class GX_DA_CLOSECONN_FLAGS
{

    /**
     * Any value other than 1, zero included, throws NoSuchElementException.
     */
    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		switch (value)
		{
		    case 1:
		    return value;
		    default:
		    throw new java.util.NoSuchElementException(String.valueOf(value));
		}
    }

    public final static int GX_DA_UNBIND_TRANS = 1;
}
