/*
 * Holds the single string constant "Name" and has no other members.
 */
package com.galmebex.types;

public final class GX_AE2_RE_KEY_NAME {
    public static final String GX_AE2_RE_KEY_NAME = "Name";
}
