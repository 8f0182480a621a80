/*
 * Tests how NASRowSet hands its parameters to the statement it wraps, and that NASRowSetMetaData
 * returns what was stored. Each row-set test builds the row set over a connection and a statement
 * that are both views of one Recorder, calls setters on the row set, then reads back the arguments
 * that reached the recorder. The tests cover four cases: dates and timestamps turned into GX
 * types, a new command prepared on the connection, a null decimal sent as SQL null, and long and
 * decimal values sent as text that keeps every digit.
 */
package com.belrovio.server.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galmebex.IDBConnection;
import com.galmebex.IDBPreparedStatement;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTimestamp;

import java.math.BigDecimal;
import java.sql.Date;
import java.sql.Timestamp;
import java.sql.Types;

import org.junit.Test;

public class NASRowSetTest {

    @Test
    public void parametersGoOutWithFullYearMonthFromOneAndNanoseconds() throws Exception {
        Recorder data = new Recorder();
        // The connection and the statement both come from the same Recorder, so a call on either
        // view can be checked through data.
        NASRowSet rs = new NASRowSet(data.as(IDBConnection.class), null, data.as(IDBPreparedStatement.class));
        rs.setDate(1, Date.valueOf("2000-03-05"));
        rs.setTimestamp(2, Timestamp.valueOf("1999-12-31 23:59:58.5"));
        // Date.getYear and getMonth would give 100 and 2 for 2000-03-05, so the expected
        // "2000-3-5" shows that the year was converted to a full year and the month to one that
        // counts from 1.
        assertEquals("2000-3-5", DateTimeTest.text((GXDate) data.arg("setDate", 1)));
        // Argument 1 is the value that follows the parameter index; the half second after 58 must
        // arrive as 500000000 nanoseconds.
        assertEquals("1999-12-31 23:59:58 500000000", DateTimeTest.text((GXTimestamp) data.arg("setTimestamp", 1)));
    }

    @Test
    public void aNewCommandIsPreparedInsteadOfTheEarlierOne() throws Exception {
        Recorder data = new Recorder();
        Recorder fresh = new Recorder();
        // prepareStatement on the connection answers with fresh's statement, so later binds show
        // which statement the row set uses.
        data.answer("prepareStatement", fresh.as(IDBPreparedStatement.class));
        NASRowSet rs = new NASRowSet(data.as(IDBConnection.class), null, data.as(IDBPreparedStatement.class));
        rs.setCommand("select name from staff where id = ?");
        rs.setInt(1, 7);
        assertEquals("select name from staff where id = ?", data.arg("prepareStatement", 0));
        // The int reaches fresh and not data, so after setCommand the earlier statement no longer
        // receives parameters.
        assertEquals(7, fresh.arg("setInt", 1));
    }

    @Test
    public void aNullBigDecimalIsBoundAsSqlNull() throws Exception {
        Recorder data = new Recorder();
        NASRowSet rs = new NASRowSet(data.as(IDBConnection.class), null, data.as(IDBPreparedStatement.class));
        rs.setBigDecimal(1, new BigDecimal("2.50"));
        // The first call binds a real value; the null that follows must become setNull for the
        // same parameter index 1.
        rs.setBigDecimal(1, null);
        assertTrue(data.called("setNull"));
        assertEquals(1, data.arg("setNull", 0));
    }

    @Test
    public void aLongAndABigDecimalAreBoundWithEveryDigit() throws Exception {
        Recorder data = new Recorder();
        NASRowSet rs = new NASRowSet(data.as(IDBConnection.class), null, data.as(IDBPreparedStatement.class));
        // 9007199254740993 is 2^53 + 1, which a double cannot hold exactly, so the expected text
        // rules out binding through a double.
        rs.setLong(1, 9007199254740993L);
        assertEquals("9007199254740993", data.arg("setString", 1));
        rs.setBigDecimal(2, new BigDecimal("12345678901234567.01"));
        // The call checked here is the second setString; its nineteen significant digits are more
        // than a double keeps.
        assertEquals("12345678901234567.01", data.arg("setString", 1));
    }

    @Test
    public void metaDataGivesBackWhatWasSet() throws Exception {
        // Only column 2 gets a name and a type, and it is read back by the same 1-based index.
        NASRowSetMetaData md = new NASRowSetMetaData();
        md.setColumnCount(2);
        md.setColumnName(2, "price");
        md.setColumnType(2, Types.DECIMAL);
        assertEquals(2, md.getColumnCount());
        assertEquals("price", md.getColumnName(2));
        assertEquals(Types.DECIMAL, md.getColumnType(2));
    }
}
