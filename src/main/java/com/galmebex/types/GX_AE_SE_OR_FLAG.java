/*
 * Two int codes, 1 and 2, and a narrow method that checks a value is one of them.
 */
package com.galmebex.types;

public final class GX_AE_SE_OR_FLAG
{

    /**
     * Returns the value unchanged if it is 1 or 2; anything else, such as 0 or 3, throws with the
     * number as the message.
     */
    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		switch (value)
		{
		    case 1:
		    case 2:
		    return value;
		    default:
		    throw new java.util.NoSuchElementException(String.valueOf(value));
		}
    }

    public final static int GX_AE_SE_ACTION_NOMAIL = 1;
    public final static int GX_AE_SE_ACTION_NOREQ = 2;
}
