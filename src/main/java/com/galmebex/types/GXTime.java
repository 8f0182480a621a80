package com.galmebex.types;

/**
 * A time of day: hour, minute and second.
 */
public final class GXTime {

    public int hour;
    public int minute;
    public int second;

    /**
     * Leaves all fields 0; no range is checked on any constructor.
     */
    public GXTime() {}

    public GXTime(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }
}
