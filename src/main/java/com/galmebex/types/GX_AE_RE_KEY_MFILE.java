/*
 * Holds "MailFile", the same text as GX_AE2_RE_KEY_MFILE, as its only constant.
 */
package com.galmebex.types;

public final class GX_AE_RE_KEY_MFILE {
    public static final String GX_AE_RE_KEY_MFILE = "MailFile";
}
