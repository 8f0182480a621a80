/*
 * Defines the key "GX_CB_KEY_FLAGS", the same text as the other flags keys.
 */
package com.galmebex.types;

public final class GX_SESSION_CB_KEY_FLAGS
{

    public final static String GX_SESSION_CB_KEY_FLAGS = "GX_CB_KEY_FLAGS";
}
