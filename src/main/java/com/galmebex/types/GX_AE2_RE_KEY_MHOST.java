/*
 * Holds the single string constant "MailHost" and has no other members.
 */
package com.galmebex.types;

public final class GX_AE2_RE_KEY_MHOST {
    public static final String GX_AE2_RE_KEY_MHOST = "MailHost";
}
