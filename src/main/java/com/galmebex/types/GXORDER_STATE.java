/*
 * Lists four order state codes, 0 to 3, and narrow accepts exactly those four values.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXORDER_STATE {
    public static final int GXORDER_STATE_UNKNOWN = 0x00000000;
    public static final int GXORDER_STATE_DONE = 0x00000001;
    public static final int GXORDER_STATE_CANCEL = 0x00000002;
    public static final int GXORDER_STATE_ACTIVE = 0x00000003;

    /**
     * Each named state falls through to return the value unchanged; any other int, such as 4 or
     * -1, throws NoSuchElementException with that number as its message.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        switch (discriminator) {
            case GXORDER_STATE_UNKNOWN:
            case GXORDER_STATE_DONE:
            case GXORDER_STATE_CANCEL:
            case GXORDER_STATE_ACTIVE:
                return discriminator;
            default:
                throw new NoSuchElementException(String.valueOf(discriminator));
        }
    }
}
