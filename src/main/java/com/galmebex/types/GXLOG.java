/*
 * Defines four single-bit event type flags, and narrow returns a value only when it falls between
 * GXEVENTTYPE_INFORMATION and GXEVENTTYPE_SYSTEM.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXLOG {
    public static final int GXEVENTTYPE_INFORMATION = 0x00000001;
    public static final int GXEVENTTYPE_WARNING = 0x00000002;
    public static final int GXEVENTTYPE_ERROR = 0x00000004;
    public static final int GXEVENTTYPE_SYSTEM = 0x00000008;

    /**
     * The test is a numeric range of 1 to 8, not a bit test: 3 (INFORMATION|WARNING) passes, but 9
     * (INFORMATION|SYSTEM) throws NoSuchElementException.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        if (discriminator >= GXEVENTTYPE_INFORMATION && discriminator <= GXEVENTTYPE_SYSTEM) {
            return discriminator;
        }
        throw new NoSuchElementException(String.valueOf(discriminator));
    }
}
