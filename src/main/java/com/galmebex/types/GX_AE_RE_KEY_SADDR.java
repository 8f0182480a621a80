/*
 * Defines one string constant, "SenderAddr", used as a key.
 */
package com.galmebex.types;

public final class GX_AE_RE_KEY_SADDR
{
	public final static String GX_AE_RE_KEY_SADDR = "SenderAddr";
}
