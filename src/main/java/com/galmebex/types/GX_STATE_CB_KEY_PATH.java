/*
 * Defines one string key constant, "GX_CB_KEY_PATH".
 */
package com.galmebex.types;

public final class GX_STATE_CB_KEY_PATH
{

    public final static String GX_STATE_CB_KEY_PATH = "GX_CB_KEY_PATH";
}
