/*
 * Four consecutive int codes, 1 to 4, and a narrow method that accepts exactly those.
 */
package com.galmebex.types;

public final class GX_NLS_CONSTANTS
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// 0 falls below the range and throws, as do 5 and negatives.
		if (value >= 1 && value <= 4)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_NLS_SUCCESS = 1;
    public final static int GX_NLS_RESULT_TRUNCATED = 2;
    public final static int GX_NLS_CONVERSION_FAILED = 3;
    public final static int GX_NLS_NEWCONVERTER_FAILED = 4;
}
