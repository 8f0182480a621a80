/*
 * Defines one string key constant, "GX_CB_KEY_TIMEDOUT".
 */
package com.galmebex.types;

public final class GX_STATE_CB_KEY_TIMEDOUT
{

    public final static String GX_STATE_CB_KEY_TIMEDOUT = "GX_CB_KEY_TIMEDOUT";
}
