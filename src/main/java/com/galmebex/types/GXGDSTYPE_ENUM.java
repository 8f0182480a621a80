/*
 * Names four registry value type codes as int constants, and narrow accepts a code only if it lies
 * between the lowest and highest of them.
 */
package com.galmebex.types;

import java.util.NoSuchElementException;

public final class GXGDSTYPE_ENUM {
    public static final int GXGDS_REG_EMPTY = 0;
    public static final int GXGDS_REG_SZ = 1;
    public static final int GXGDS_REG_DWORD = 4;
    public static final int GXGDS_REG_DLONG = 11;

    /**
     * Returns the code unchanged for any int from 0 to 11, so unnamed codes such as 2 or 7 also
     * pass; 12 or -1 throws NoSuchElementException with the number as message.
     */
    public int narrow(int discriminator) throws NoSuchElementException {
        if (discriminator >= GXGDS_REG_EMPTY && discriminator <= GXGDS_REG_DLONG) {
            return discriminator;
        }
        throw new NoSuchElementException(String.valueOf(discriminator));
    }
}
