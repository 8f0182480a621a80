/*
 * Four consecutive int codes, 0 to 3, and a narrow method that accepts exactly that range.
 */
package com.galmebex.types;

public final class GX_EB_ISOLATION
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// Both ends match the constants, so 4 or any negative throws NoSuchElementException with
		// the value as the message.
		if (value >= 0 && value <= 3)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_EB_ISOLATION_TX_READ_COMMITTED = 0;
    public final static int GX_EB_ISOLATION_TX_READ_UNCOMMITTED = 1;
    public final static int GX_EB_ISOLATION_TX_REPEATABLE_READ = 2;
    public final static int GX_EB_ISOLATION_TX_SERIALIZABLE = 3;
}
