package com.galmebex.types;

/**
 * A date and time in short fields: the full year, a 1-based month, the day, hour, minute and
 * second, with the fraction and the time-zone offset in minutes.
 */
public final class GXDATETIME {

    public short year;
    public short month;
    public short day;
    public short hour;
    public short minute;
    public short second;
    public short fraction;
    public short tzOffset;

    /**
     * Leaves all fields 0; month 0 is no valid 1-based month.
     */
    public GXDATETIME() {}

    public GXDATETIME(short year, short month, short day, short hour, short minute, short second,
                      short fraction, short tzOffset) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        this.fraction = fraction;
        this.tzOffset = tzOffset;
    }
}
