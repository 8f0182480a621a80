/*
 * Six consecutive int codes, 0 to 5, and a narrow method that range-checks against them.
 */
package com.galmebex.types;

public final class GX_EB_TX
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// The bounds match the first and last constants, so all six pass; 6 or -1 throws
		// NoSuchElementException.
		if (value >= 0 && value <= 5)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_EB_TX_NOT_SUPPORTED = 0;
    public final static int GX_EB_TX_BEAN_MANAGED = 1;
    public final static int GX_EB_TX_REQUIRED = 2;
    public final static int GX_EB_TX_SUPPORTS = 3;
    public final static int GX_EB_TX_REQUIRES_NEW = 4;
    public final static int GX_EB_TX_MANDATORY = 5;
}
