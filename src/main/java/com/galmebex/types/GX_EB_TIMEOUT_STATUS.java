/*
 * Four consecutive int codes, 0 to 3, and a narrow method that accepts exactly that range.
 */
package com.galmebex.types;

public final class GX_EB_TIMEOUT_STATUS
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// Zero is valid here; 4 and negatives throw with the number as the message.
		if (value >= 0 && value <= 3)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_EB_TIMEOUT_STATUS_NONE = 0;
    public final static int GX_EB_TIMEOUT_STATUS_PASSIVATION = 1;
    public final static int GX_EB_TIMEOUT_STATUS_SESSION = 2;
    public final static int GX_EB_TIMEOUT_STATUS_TXPORT = 3;
}
