/*
 * Defines one string constant, "NewReq", used as a key.
 */
package com.galmebex.types;

public final class GX_AE_RE_KEY_NREQ
{
	public final static String GX_AE_RE_KEY_NREQ = "NewReq";
}
