/*
 * Three int codes, 0 to 2, and a narrow method that accepts only that range.
 */
package com.galmebex.types;

public final class GX_JDBC_ERROR_SEVERITY
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// Zero passes as a valid code; 3 and negatives throw.
		if (value >= 0 && value <= 2)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_JDBC_NOERROR = 0;
    public final static int GX_JDBC_WARNING = 1;
    public final static int GX_JDBC_EXCEPTION = 2;
}
