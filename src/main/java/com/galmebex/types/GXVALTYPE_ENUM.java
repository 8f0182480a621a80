/*
 * Assigns the value type codes used by GXVAL and GXVALtag. The numbering has gaps: 14 and 15 are
 * skipped, and nothing lies between 31 and 64. narrow checks only that a code lies between
 * GXVT_EMPTY and GXVT_CLSID. Membership in this list does not mean a type is handled elsewhere:
 * GXVALtag has setters only for the non-UNUSED codes except I8, UI8, LPWSTR and CLSID.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXVALTYPE_ENUM {
    public static final int GXVT_EMPTY = 0;
    public static final int GXVT_NULL = 1;
    public static final int GXVT_I2 = 2;
    public static final int GXVT_I4 = 3;
    public static final int GXVT_R4 = 4;
    public static final int GXVT_R8 = 5;
    /**
     * No accessor in GXVALtag produces this or any other UNUSED_ code, and GXVAL.toString prints
     * "undefined" for them.
     */
    public static final int GXVT_UNUSED_CY = 6;
    public static final int GXVT_UNUSED_DATE = 7;
    public static final int GXVT_UNUSED_BSTR = 8;
    public static final int GXVT_UNUSED_DISPATCH = 9;
    public static final int GXVT_ERROR = 10;
    public static final int GXVT_BOOL = 11;
    public static final int GXVT_UNUSED_GXVAL = 12;
    public static final int GXVT_UNKNOWN = 13;
    /**
     * The numbers jump from 13 to 16 here, so 14 and 15 are unnamed.
     */
    public static final int GXVT_I1 = 16;
    public static final int GXVT_UI1 = 17;
    public static final int GXVT_UI2 = 18;
    public static final int GXVT_UI4 = 19;
    public static final int GXVT_I8 = 20;
    public static final int GXVT_UI8 = 21;
    public static final int GXVT_UNUSED_INT = 22;
    public static final int GXVT_UNUSED_UINT = 23;
    public static final int GXVT_VOID = 24;
    public static final int GXVT_UNUSED_HRESULT = 25;
    public static final int GXVT_UNUSED_PTR = 26;
    public static final int GXVT_UNUSED_SAFEARRAY = 27;
    public static final int GXVT_UNUSED_CARRAY = 28;
    public static final int GXVT_UNUSED_USERDEFINED = 29;
    public static final int GXVT_LPSTR = 30;
    public static final int GXVT_LPWSTR = 31;
    /**
     * The numbers jump from 31 to 64, leaving 32 to 63 unnamed.
     */
    public static final int GXVT_UNUSED_FILETIME = 64;
    public static final int GXVT_BLOB = 65;
    public static final int GXVT_UNUSED_STREAM = 66;
    public static final int GXVT_UNUSED_STORAGE = 67;
    public static final int GXVT_UNUSED_STREAMED_OBJECT = 68;
    public static final int GXVT_UNUSED_STORED_OBJECT = 69;
    public static final int GXVT_UNUSED_BLOB_OBJECT = 70;
    public static final int GXVT_UNUSED_CF = 71;
    public static final int GXVT_CLSID = 72;

    /**
     * Returns any int from 0 to 72 unchanged, including gap codes such as 14 or 40; only values
     * below 0 or above 72 throw NoSuchElementException.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        if (discriminator >= GXVT_EMPTY && discriminator <= GXVT_CLSID) {
            return discriminator;
        }
        throw new NoSuchElementException(String.valueOf(discriminator));
    }
}
