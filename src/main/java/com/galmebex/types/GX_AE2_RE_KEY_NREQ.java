/*
 * Holds the single string constant "NewReq" and has no other members.
 */
package com.galmebex.types;

public final class GX_AE2_RE_KEY_NREQ {
    public static final String GX_AE2_RE_KEY_NREQ = "NewReq";
}
