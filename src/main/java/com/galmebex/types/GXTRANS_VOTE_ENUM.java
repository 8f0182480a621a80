/*
 * Defines the vote codes 0, 1 and 2, and narrow accepts only these three values.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXTRANS_VOTE_ENUM {
    public static final int GXTRANS_VOTE_COMMIT = 0x00000000;
    public static final int GXTRANS_VOTE_ROLLBACK = 0x00000001;
    public static final int GXTRANS_VOTE_ABSTAIN = 0x00000002;

    /**
     * Returns COMMIT, ROLLBACK or ABSTAIN unchanged; 3 or -1 throws NoSuchElementException naming
     * the value.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        switch (discriminator) {
            case GXTRANS_VOTE_COMMIT:
            case GXTRANS_VOTE_ROLLBACK:
            case GXTRANS_VOTE_ABSTAIN:
                return discriminator;
            default:
                throw new NoSuchElementException(String.valueOf(discriminator));
        }
    }
}
