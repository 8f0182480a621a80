package com.belrovio.server.jdbc;

import static org.junit.Assert.assertEquals;

import com.galmebex.IDBConnection;
import com.galmebex.IDBPreparedStatement;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTimestamp;

import java.sql.Date;
import java.sql.Timestamp;

import org.junit.Test;

public class NASRowSetTest {

    @Test
    public void parametersGoOutWithFullYearMonthFromOneAndNanoseconds() throws Exception {
        Recorder data = new Recorder();
        NASRowSet rs = new NASRowSet(data.as(IDBConnection.class), null, data.as(IDBPreparedStatement.class));
        rs.setDate(1, Date.valueOf("2000-03-05"));
        rs.setTimestamp(2, Timestamp.valueOf("1999-12-31 23:59:58.5"));
        assertEquals("2000-3-5", DateTimeTest.text((GXDate) data.arg("setDate", 1)));
        assertEquals("1999-12-31 23:59:58 500000000", DateTimeTest.text((GXTimestamp) data.arg("setTimestamp", 1)));
    }
}
