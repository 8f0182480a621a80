/*
 * Two int codes, 1 and 2, and a narrow method that returns either one unchanged.
 */
package com.galmebex.types;

public final class GX_DA_RESULT_STATE
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// Only the listed cases return; 0, 3 and negatives reach default and throw with the value
		// as the message.
		switch (value)
		{
		    case 1:
		    case 2:
		    return value;
		    default:
		    throw new java.util.NoSuchElementException(String.valueOf(value));
		}
    }

    public final static int GX_DA_RESULT_COMPLETE = 1;
    public final static int GX_DA_RESULT_INCOMPLETE = 2;
}
