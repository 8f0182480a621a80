package com.galmebex.types;

/**
 * A date: the full year, a 1-based month and the day of the month.
 */
public final class GXDate {

    public int year;
    public int month;
    public int day;

    /**
     * Leaves all fields 0; month 0 is no valid 1-based month.
     */
    public GXDate() {}

    public GXDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
