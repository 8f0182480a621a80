/*
 * Lists seven transaction status codes numbered 0 to 6. Its narrow method checks an int against
 * exactly these codes by listing each one in a switch.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXTRANS_STAT_ENUM {
    public static final int GXTRANS_STAT_UNKNOWN = 0x00000000;
    public static final int GXTRANS_STAT_ACTIVE = 0x00000001;
    public static final int GXTRANS_STAT_NULL = 0x00000002;
    public static final int GXTRANS_STAT_DONE_COMMIT = 0x00000003;
    public static final int GXTRANS_STAT_DONE_ROLLBACK = 0x00000004;
    public static final int GXTRANS_STAT_DONE_PREPARE = 0x00000005;
    public static final int GXTRANS_STAT_ROLLBACK = 0x00000006;

    /**
     * Every named status falls through to the same return, so 0 through 6 come back unchanged; 7
     * or a negative number reaches default and throws NoSuchElementException.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        switch (discriminator) {
            case GXTRANS_STAT_UNKNOWN:
            case GXTRANS_STAT_ACTIVE:
            case GXTRANS_STAT_NULL:
            case GXTRANS_STAT_DONE_COMMIT:
            case GXTRANS_STAT_DONE_ROLLBACK:
            case GXTRANS_STAT_DONE_PREPARE:
            case GXTRANS_STAT_ROLLBACK:
                return discriminator;
            default:
                throw new NoSuchElementException(String.valueOf(discriminator));
        }
    }
}
