/*
 * Three int codes, 0 to 2, and a narrow method that passes them through unchanged.
 */
package com.galmebex.types;

public final class GX_KEY_FLAGS
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// Values outside 0 to 2 throw, with the decimal value as the message.
		if (value >= 0 && value <= 2)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int KEY_Valid = 0;
    public final static int KEY_Invalid = 1;
    public final static int KEY_Expired = 2;
}
