/*
 * Names four codes, 0 to 3, for how two transactions relate, and narrow accepts only those four
 * codes.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXTRANS_COMPARE_ENUM {
    public static final int GXTRANS_COMPARE_UNRELATED = 0x00000000;
    public static final int GXTRANS_COMPARE_SAME = 0x00000001;
    public static final int GXTRANS_COMPARE_ANCESTOR = 0x00000002;
    public static final int GXTRANS_COMPARE_DESCENDANT = 0x00000003;

    /**
     * The four cases fall through to return the value unchanged; anything else, for example 4,
     * throws NoSuchElementException with the number as message.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        switch (discriminator) {
            case GXTRANS_COMPARE_UNRELATED:
            case GXTRANS_COMPARE_SAME:
            case GXTRANS_COMPARE_ANCESTOR:
            case GXTRANS_COMPARE_DESCENDANT:
                return discriminator;
            default:
                throw new NoSuchElementException(String.valueOf(discriminator));
        }
    }
}
