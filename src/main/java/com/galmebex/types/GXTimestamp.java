package com.galmebex.types;

/**
 * A date and time: the full year, a 1-based month, and nano in nanoseconds.
 */
public final class GXTimestamp {

    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    /**
     * For 23:59:58.5, second is 58 and nano is 500000000.
     */
    public int nano;

    public GXTimestamp() {}

    public GXTimestamp(int year, int month, int day, int hour, int minute, int second, int nano) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.nano = nano;
    }
}
