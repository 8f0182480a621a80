/*
 * Defines the user and group principal codes 1 and 2, and narrow rejects every other int.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXPRINCIPAL_TYPE {
    public static final int GXPRINCIPAL_TYPE_USER = 0x00000001;
    public static final int GXPRINCIPAL_TYPE_GROUP = 0x00000002;

    /**
     * Returns 1 or 2 unchanged; 0 or 3 throws NoSuchElementException carrying that value as text.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        switch (discriminator) {
            case GXPRINCIPAL_TYPE_USER:
            case GXPRINCIPAL_TYPE_GROUP:
                return discriminator;
            default:
                throw new NoSuchElementException(String.valueOf(discriminator));
        }
    }
}
