/*
 * Holds "Name", the same text as GX_AE2_RE_KEY_NAME, as its only constant.
 */
package com.galmebex.types;

public final class GX_AE_RE_KEY_NAME {
    public static final String GX_AE_RE_KEY_NAME = "Name";
}
