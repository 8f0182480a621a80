/*
 * Defines seven single-bit session flags, and narrow accepts a value lying between
 * GXSESSION_CREATE_WHEN_NONE (0x01) and GXSESSION_TIMEOUT_CREATE (0x40).
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXSESSION {
    public static final int GXSESSION_CREATE_WHEN_NONE = 0x00000001;
    public static final int GXSESSION_LOCAL = 0x00000002;
    public static final int GXSESSION_CLUSTER = 0x00000004;
    public static final int GXSESSION_DISTRIB = 0x00000008;
    public static final int GXSESSION_PERSISTENT = 0x00000010;
    public static final int GXSESSION_TIMEOUT_ABSOLUTE = 0x00000020;
    public static final int GXSESSION_TIMEOUT_CREATE = 0x00000040;

    /**
     * The check is numeric, so a combination passes only if it stays at or below 64:
     * LOCAL|PERSISTENT (0x12) passes, but TIMEOUT_CREATE|LOCAL (0x42) throws
     * NoSuchElementException.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        if (discriminator >= GXSESSION_CREATE_WHEN_NONE && discriminator <= GXSESSION_TIMEOUT_CREATE) {
            return discriminator;
        }
        throw new NoSuchElementException(String.valueOf(discriminator));
    }
}
