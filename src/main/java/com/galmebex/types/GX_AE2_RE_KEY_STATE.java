/*
 * Holds the single string constant "Enable" and has no other members.
 */
package com.galmebex.types;

public final class GX_AE2_RE_KEY_STATE {
    public static final String GX_AE2_RE_KEY_STATE = "Enable";
}
