/*
 * Defines one string key constant, "GX_CB_KEY_APP".
 */
package com.galmebex.types;

public final class GX_SESSION_CB_KEY_APP
{

    public final static String GX_SESSION_CB_KEY_APP = "GX_CB_KEY_APP";
}
