/*
 * Holds the single string constant "MailTo" and has no other members.
 */
package com.galmebex.types;

public final class GX_AE2_RE_KEY_MTO {
    public static final String GX_AE2_RE_KEY_MTO = "MailTo";
}
