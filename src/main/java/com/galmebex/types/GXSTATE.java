/*
 * Defines six single-bit state flags, and narrow accepts a value between GXSTATE_LOCAL (0x01) and
 * GXSTATE_TIMEOUT_CREATE (0x20).
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXSTATE {
    public static final int GXSTATE_LOCAL = 0x00000001;
    public static final int GXSTATE_CLUSTER = 0x00000002;
    public static final int GXSTATE_DISTRIB = 0x00000004;
    public static final int GXSTATE_PERSISTENT = 0x00000008;
    public static final int GXSTATE_TIMEOUT_ABSOLUTE = 0x00000010;
    public static final int GXSTATE_TIMEOUT_CREATE = 0x00000020;

    /**
     * A numeric range of 1 to 32: LOCAL|CLUSTER (3) passes, while LOCAL|TIMEOUT_CREATE (0x21)
     * throws NoSuchElementException.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        if (discriminator >= GXSTATE_LOCAL && discriminator <= GXSTATE_TIMEOUT_CREATE) {
            return discriminator;
        }
        throw new NoSuchElementException(String.valueOf(discriminator));
    }
}
