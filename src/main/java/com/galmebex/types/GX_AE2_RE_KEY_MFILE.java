/*
 * Holds the single string constant "MailFile" and has no other members.
 */
package com.galmebex.types;

public final class GX_AE2_RE_KEY_MFILE {
    public static final String GX_AE2_RE_KEY_MFILE = "MailFile";
}
