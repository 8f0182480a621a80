/*
 * Holds the single string constant "ActionMode" and has no other members.
 */
package com.galmebex.types;

public final class GX_AE2_RE_KEY_ACTION_MODE {
    public static final String GX_AE2_RE_KEY_ACTION_MODE = "ActionMode";
}
