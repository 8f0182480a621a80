/*
 * Holds the single string constant "SenderAddr" and has no other members.
 */
package com.galmebex.types;

public final class GX_AE2_RE_KEY_SADDR {
    public static final String GX_AE2_RE_KEY_SADDR = "SenderAddr";
}
