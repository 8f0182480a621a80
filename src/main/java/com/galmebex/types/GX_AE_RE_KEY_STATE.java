/*
 * Defines one string constant whose value is "Enable".
 */
package com.galmebex.types;

public final class GX_AE_RE_KEY_STATE
{
   public final static String GX_AE_RE_KEY_STATE = "Enable";
}
