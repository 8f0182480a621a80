/*
 * Its value is "GX_CB_KEY_NODE_NAME", the same text as the node-name keys.
 */
package com.galmebex.types;

public final class GX_SESSION_CB_KEY_ID
{

    public final static String GX_SESSION_CB_KEY_ID = "GX_CB_KEY_NODE_NAME";
}
