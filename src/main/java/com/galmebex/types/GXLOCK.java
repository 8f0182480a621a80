/*
 * Defines three single-bit lock flags, and narrow checks a value against the span from GXLOCK_EXCL
 * to GXLOCK_NOBLOCK.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXLOCK {
    public static final int GXLOCK_EXCL = 0x0001;
    public static final int GXLOCK_SHARE = 0x0002;
    public static final int GXLOCK_NOBLOCK = 0x0004;

    /**
     * Any int from 1 to 4 is returned unchanged, so 3 (EXCL|SHARE) passes, while 5 (EXCL|NOBLOCK)
     * throws NoSuchElementException.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        if (discriminator >= GXLOCK_EXCL && discriminator <= GXLOCK_NOBLOCK) {
            return discriminator;
        }
        throw new NoSuchElementException(String.valueOf(discriminator));
    }
}
