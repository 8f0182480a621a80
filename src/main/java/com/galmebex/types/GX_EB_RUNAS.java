/*
 * Three int codes, 0 to 2, and a narrow method that passes those and throws for anything else.
 */
package com.galmebex.types;

public final class GX_EB_RUNAS
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// For example, 2 returns 2 and 3 throws.
		if (value >= 0 && value <= 2)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_EB_RUNAS_CLIENT_IDENTITY = 0;
    public final static int GX_EB_RUNAS_SPECIFIED_IDENTITY = 1;
    public final static int GX_EB_RUNAS_SYSTEM_IDENTITY = 2;
}
