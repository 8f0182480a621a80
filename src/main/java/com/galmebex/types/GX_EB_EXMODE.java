/*
 * Three int codes, 0, 1 and 2, and a narrow method whose switch accepts only those.
 */
package com.galmebex.types;

public final class GX_EB_EXMODE
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// Cases 0 to 2 fall through to a single return; any other value, such as 3, throws.
		switch (value)
		{
		    case 0:
		    case 1:
		    case 2:
		    return value;
		    default:
		    throw new java.util.NoSuchElementException(String.valueOf(value));
		}
    }

    public final static int GX_EB_EXMODE_NONE = 0;
    public final static int GX_EB_EXMODE_USER = 1;
    public final static int GX_EB_EXMODE_SYSTEM = 2;
}
