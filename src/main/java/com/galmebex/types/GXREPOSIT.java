package com.galmebex.types;

import java.util.NoSuchElementException;

/**
 * The high bits select the timeout mode and MASK keeps the low 28 bits.
 */
public final class GXREPOSIT {
    public static final int GXREPOSIT_TIMEOUT_CREATE = 0x10000000;
    public static final int GXREPOSIT_TIMEOUT_MRU = 0x20000000;
    public static final int GXREPOSIT_TIMEOUT_NEVER = 0x40000000;
    public static final int GXREPOSIT_TIMEOUT_MASK = 0x0fffffff;

    /**
     * The range runs from CREATE (0x10000000) up to NEVER (0x40000000), so the named flags are
     * accepted.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        if (discriminator >= GXREPOSIT_TIMEOUT_CREATE && discriminator <= GXREPOSIT_TIMEOUT_NEVER) {
            return discriminator;
        }
        throw new NoSuchElementException(String.valueOf(discriminator));
    }
}
