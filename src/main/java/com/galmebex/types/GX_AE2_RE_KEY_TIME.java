/*
 * Holds the single string constant "Time" and has no other members.
 */
package com.galmebex.types;

public final class GX_AE2_RE_KEY_TIME {
    public static final String GX_AE2_RE_KEY_TIME = "Time";
}
