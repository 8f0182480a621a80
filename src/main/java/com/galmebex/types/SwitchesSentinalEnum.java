/*
 * Keeps one process-wide three-way flag in static booleans: each setter makes exactly one of none,
 * plus or minus true, and the constants enone, eplus and eminus let is(int) query it by code.
 * Because the state is static, any setter call changes what every later isX or is call sees.
 */
package com.galmebex.types;

public class SwitchesSentinalEnum {
    public static final int enone = 0;
    public static final int eplus = 1;
    public static final int eminus = 2;
    private static boolean none = true;
    private static boolean plus = false;
    private static boolean minus = false;

    /**
     * Same effect as setNone, restoring the initial state.
     */
    public static final void clear() {
        none = true;
        plus = false;
        minus = false;
    }

    public static final void setNone() {
        none = true;
        plus = false;
        minus = false;
    }

    public static final void setPlus() {
        none = false;
        plus = true;
        minus = false;
    }

    public static final void setMinus() {
        none = false;
        plus = false;
        minus = true;
    }

    public static final boolean isNone() {
        return none;
    }

    public static final boolean isPlus() {
        return plus;
    }

    public static final boolean isMinus() {
        return minus;
    }

    /**
     * Maps a code to its flag; for example, after setMinus(), is(2) returns true and is(1) returns
     * false.
     */
    public static final boolean is(int used) {
        boolean result = false;
        switch (used) {
            case enone:
                result = none;
                break;
            case eplus:
                result = plus;
                break;
            case eminus:
                result = minus;
                break;
            // An unknown code such as 3 or -1 leaves result false.
            default:
                {
                }
        }
        return result;
    }
}
