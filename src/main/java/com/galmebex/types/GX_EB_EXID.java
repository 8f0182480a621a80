/*
 * Thirty-two consecutive int codes, 0 through 31, each one named, and a narrow method that accepts
 * exactly that range and throws for anything else.
 */
package com.galmebex.types;

public final class GX_EB_EXID
{

    /**
     * Returns the value as given when 0 <= value <= 31, so 31 returns 31, while 32 or -1 throws
     * NoSuchElementException whose message is the decimal number. The check is an instance method,
     * so callers need an object of this class, made with the implicit no-argument constructor.
     */
    public int narrow(int value)
		throws java.util.NoSuchElementException
    {
		// The bounds equal the first and last constants, so every constant passes and every value
		// that passes has a name; a new code above 31 must also raise this upper bound.
		if (value >= 0 && value <= 31)
		{
		    return value;
		}
		throw new java.util.NoSuchElementException(String.valueOf(value));
    }

    /**
     * Zero is a named code that narrow accepts, not a rejected sentinel.
     */
    public final static int GX_EB_EXID_UNKNOWN = 0;
    public final static int GX_EB_EXID_BAD_PARAM = 1;
    public final static int GX_EB_EXID_NO_MEMORY = 2;
    public final static int GX_EB_EXID_IMP_LIMIT = 3;
    public final static int GX_EB_EXID_COMM_FAILURE = 4;
    public final static int GX_EB_EXID_INV_OBJREF = 5;
    public final static int GX_EB_EXID_NO_PERMISSION = 6;
    public final static int GX_EB_EXID_INTERNAL = 7;
    public final static int GX_EB_EXID_MARSHAL = 8;
    public final static int GX_EB_EXID_UNMARSHAL = 9;
    public final static int GX_EB_EXID_INITIALIZE = 10;
    public final static int GX_EB_EXID_NO_IMPLEMENT = 11;
    public final static int GX_EB_EXID_BAD_TYPECODE = 12;
    public final static int GX_EB_EXID_BAD_OPERATION = 13;
    public final static int GX_EB_EXID_NO_RESOURCES = 14;
    public final static int GX_EB_EXID_NO_RESPONSE = 15;
    public final static int GX_EB_EXID_PERSIST_STORE = 16;
    public final static int GX_EB_EXID_BAD_INV_ORDER = 17;
    public final static int GX_EB_EXID_TRANSIENT = 18;
    public final static int GX_EB_EXID_FREE_MEM = 19;
    public final static int GX_EB_EXID_INV_IDENT = 20;
    public final static int GX_EB_EXID_INV_FLAG = 21;
    public final static int GX_EB_EXID_INTF_REPOS = 22;
    public final static int GX_EB_EXID_BAD_CONTEXT = 23;
    public final static int GX_EB_EXID_OBJ_ADAPTER = 24;
    public final static int GX_EB_EXID_DATA_CONVERSION = 25;
    public final static int GX_EB_EXID_OBJECT_NOT_EXIST = 26;
    public final static int GX_EB_EXID_TX_ROLLBACK = 27;
    public final static int GX_EB_EXID_TX_INVALID = 28;
    public final static int GX_EB_EXID_TX_REQUIRED = 29;
    public final static int GX_EB_EXID_SECURITY = 30;
    public final static int GX_EB_EXID_UNCHECKED = 31;
}
