/*
 * Holds "MailHost", the same text as GX_AE2_RE_KEY_MHOST, as its only constant.
 */
package com.galmebex.types;

public final class GX_AE_RE_KEY_MHOST {
    public static final String GX_AE_RE_KEY_MHOST = "MailHost";
}
