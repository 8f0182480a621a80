/*
 * Defines one string key constant, "GX_CB_KEY_NODE_NAME".
 */
package com.galmebex.types;

public final class GX_STATE_CB_KEY_NODE_NAME
{

    public final static String GX_STATE_CB_KEY_NODE_NAME = "GX_CB_KEY_NODE_NAME";
}
