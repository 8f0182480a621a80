/*
 * Defines one string key constant, "GX_CB_KEY_FLAGS".
 */
package com.galmebex.types;

public final class GX_STATE_CB_KEY_FLAGS
{

    public final static String GX_STATE_CB_KEY_FLAGS = "GX_CB_KEY_FLAGS";
}
