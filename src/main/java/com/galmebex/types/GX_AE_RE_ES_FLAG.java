/*
 * Names disabled (0) and enabled (1) event states, the same values as GX_AE2_RE_ES_FLAG, and
 * narrow accepts only these.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GX_AE_RE_ES_FLAG {
    public static final int GX_AE_RE_EVENT_DISABLED = 0x00000000;
    public static final int GX_AE_RE_EVENT_ENABLED = 0x00000001;

    /**
     * Returns 0 or 1 unchanged; 2 or any other int throws NoSuchElementException naming the value.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        switch (discriminator) {
            case GX_AE_RE_EVENT_DISABLED:
            case GX_AE_RE_EVENT_ENABLED:
                return discriminator;
            default:
                throw new NoSuchElementException(String.valueOf(discriminator));
        }
    }
}
