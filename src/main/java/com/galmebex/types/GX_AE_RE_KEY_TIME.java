/*
 * Defines one string constant whose value is "Time".
 */
package com.galmebex.types;

public final class GX_AE_RE_KEY_TIME
{
   public final static String GX_AE_RE_KEY_TIME = "Time";
}
