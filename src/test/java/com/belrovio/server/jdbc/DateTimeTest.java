/*
 * Runs PreparedStatement over a Recorder that keeps the calls made on the IDBPreparedStatement it
 * provides and returns values set with answer. The tests check that java.sql dates and times reach
 * the GX types with a full year, a month counted from 1 and the fraction in nanoseconds, that a
 * null BigDecimal becomes setNull, and that executeBatch returns only the counts of rows added
 * since the previous call.
 */
package com.belrovio.server.jdbc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.galmebex.IDBPreparedStatement;
import com.galmebex.IValList;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;

public class DateTimeTest {

    /**
     * Fields are printed without padding, so 5 March 2000 reads 2000-3-5.
     */
    static String text(GXDate d) {
        return d.year + "-" + d.month + "-" + d.day;
    }

    static String text(GXTime t) {
        return t.hour + ":" + t.minute + ":" + t.second;
    }

    static String text(GXTimestamp t) {
        return t.year + "-" + t.month + "-" + t.day + " " + t.hour + ":" + t.minute + ":" + t.second + " " + t.nano;
    }

    @Test
    public void preparedStatementSendsFullYearMonthFromOneAndNanoseconds() throws Exception {
        Recorder data = new Recorder();
        PreparedStatement ps = new PreparedStatement(data.as(IDBPreparedStatement.class), null);
        // java.sql.Date reports the year as 100 and the month as 2 through its deprecated getters;
        // the test expects 2000 and 3.
        ps.setDate(1, Date.valueOf("2000-03-05"));
        ps.setTime(2, Time.valueOf("10:20:30"));
        // A fraction of .5 second is 500000000 nanoseconds.
        ps.setTimestamp(3, Timestamp.valueOf("1999-12-31 23:59:58.5"));
        assertEquals("2000-3-5", text((GXDate) data.arg("setDate", 1)));
        assertEquals("10:20:30", text((GXTime) data.arg("setTime", 1)));
        assertEquals("1999-12-31 23:59:58 500000000", text((GXTimestamp) data.arg("setTimestamp", 1)));
        // All nine fraction digits must survive; the assertion reads the latest setTimestamp call,
        // not the first.
        ps.setTimestamp(3, Timestamp.valueOf("2001-01-02 03:04:05.123456789"));
        assertEquals("2001-1-2 3:4:5 123456789", text((GXTimestamp) data.arg("setTimestamp", 1)));
    }

    @Test
    public void aNullBigDecimalIsSentAsSqlNull() throws Exception {
        Recorder data = new Recorder();
        PreparedStatement ps = new PreparedStatement(data.as(IDBPreparedStatement.class), null);
        ps.setBigDecimal(1, new BigDecimal("2.50"));
        // A value is set first, then null on the same index; the null must go through setNull with
        // Types.DECIMAL.
        ps.setBigDecimal(1, null);
        assertEquals(Types.DECIMAL, data.arg("setNull", 1));
    }

    @Test
    public void aSecondExecuteBatchReturnsOnlyItsOwnCounts() throws Exception {
        // Every getValInt call on this list answers 1, so each batched row reports one updated
        // row.
        IValList counts = new Recorder().answer("getValInt", 1).as(IValList.class);
        Recorder data = new Recorder().answer("executeBatch", counts);
        PreparedStatement ps = new PreparedStatement(data.as(IDBPreparedStatement.class), null);
        ps.addBatch();
        ps.addBatch();
        assertArrayEquals(new int[] {1, 1}, ps.executeBatch());
        ps.addBatch();
        // Only one row was added since the last execute, so a result of two or three counts would
        // mean the batch was not reset.
        assertArrayEquals(new int[] {1}, ps.executeBatch());
    }
}
