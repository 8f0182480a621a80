/*
 * Names the two action modes, concurrent (0) and serial (1), and narrow accepts only these.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GX_AE2_RE_SA_FLAG {
    public static final int GX_AE2_RE_ACTION_CONCURRENT = 0x00000000;
    public static final int GX_AE2_RE_ACTION_SERIAL = 0x00000001;

    /**
     * Returns 0 or 1 unchanged; anything else, for example -1, throws NoSuchElementException
     * carrying that number.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        switch (discriminator) {
            case GX_AE2_RE_ACTION_CONCURRENT:
            case GX_AE2_RE_ACTION_SERIAL:
                return discriminator;
            default:
                throw new NoSuchElementException(String.valueOf(discriminator));
        }
    }
}
