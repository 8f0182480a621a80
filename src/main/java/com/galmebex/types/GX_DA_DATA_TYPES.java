/*
 * Eight consecutive int codes, 0 to 7, and a narrow method that accepts exactly that range.
 */
package com.galmebex.types;

public final class GX_DA_DATA_TYPES
{

    /**
     * Returns the value unchanged when it is between 0 and 7; 8 or -1 throws
     * NoSuchElementException with the number's decimal text.
     */
    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		if (value >= 0 && value <= 7)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    /**
     * Zero is a valid code that narrow accepts, not a rejected sentinel.
     */
    public final static int GX_DA_TYPE_ERROR = 0;
    public final static int GX_DA_TYPE_BINARY = 1;
    public final static int GX_DA_TYPE_DATETIME = 2;
    public final static int GX_DA_TYPE_DATE = 3;
    public final static int GX_DA_TYPE_TIME = 4;
    public final static int GX_DA_TYPE_DOUBLE = 5;
    public final static int GX_DA_TYPE_LONG = 6;
    public final static int GX_DA_TYPE_STRING = 7;
}
