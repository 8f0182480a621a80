/*
 * Holds "MailTo", the same text as GX_AE2_RE_KEY_MTO, as its only constant.
 */
package com.galmebex.types;

public final class GX_AE_RE_KEY_MTO {
    public static final String GX_AE_RE_KEY_MTO = "MailTo";
}
