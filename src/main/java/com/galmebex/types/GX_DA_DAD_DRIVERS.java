/*
 * Int codes, mostly single bits from 1 to 256, and a narrow method that accepts any positive int.
 */
package com.galmebex.types;

public final class GX_DA_DAD_DRIVERS
{

    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// The upper bound is Integer.MAX_VALUE, so this check rejects only 0 and negatives; an
		// unnamed value such as 512 still passes.
		if (value >= 1 && value <= 2147483647)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    public final static int GX_DA_DRIVER_ODBC = 1;
    public final static int GX_DA_DRIVER_MICROSOFT_JET = 2;
    public final static int GX_DA_DRIVER_INFORMIX_SQLNET = 4;
    public final static int GX_DA_DRIVER_INFORMIX_CORBA = 8;
    public final static int GX_DA_DRIVER_ORACLE_OCI = 16;
    public final static int GX_DA_DRIVER_SYBASE_CTLIB = 32;
    public final static int GX_DA_DRIVER_MICROSOFT_SQL = 64;
    public final static int GX_DA_DRIVER_INFORMIX_CLI = 128;
    public final static int GX_DA_DRIVER_DB2_CLI = 256;
    public final static int GX_DA_DRIVER_DEFAULT = 32769;
    /**
     * Equals Integer.MAX_VALUE, so all 31 low bits are set and every single-bit code above is
     * included.
     */
    public final static int GX_DA_DRIVER_ANY = 2147483647;
}
