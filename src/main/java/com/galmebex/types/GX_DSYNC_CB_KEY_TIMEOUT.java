/*
 * Defines one string key constant, "GX_CB_KEY_TIMEOUT".
 */
package com.galmebex.types;

public final class GX_DSYNC_CB_KEY_TIMEOUT
{
	public final static String GX_DSYNC_CB_KEY_TIMEOUT = "GX_CB_KEY_TIMEOUT";
}
