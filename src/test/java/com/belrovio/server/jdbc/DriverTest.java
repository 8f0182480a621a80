/*
 * Checks how DriverManager finds the JDBC driver by URL, how the driver refuses URLs that lack
 * parts, and how registerThreadFinish treats connections still held in the static ConnMap. The
 * held connections are Recorder proxies, so each test can ask afterwards whether close was called.
 */
package com.belrovio.server.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galmebex.IDBConnection;

import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import org.junit.Test;

public class DriverTest {

    @Test
    public void foundByItsUrlAtVersionFour() throws SQLException {
        java.sql.Driver d = DriverManager.getDriver("jdbc:netscape:");
        assertTrue(d instanceof Driver);
        assertEquals(4, d.getMajorVersion());
        // An upper-case URL with a type and a data source reaches the same registered instance, so
        // the test expects the prefix to match regardless of case.
        assertSame(d, DriverManager.getDriver("JDBC:NETSCAPE:ODBC:sales"));
    }

    @Test
    public void declinesOtherUrls() throws SQLException {
        Driver d = new Driver();
        assertFalse(d.acceptsURL("jdbc:odbc:sales"));
        // A URL one letter short of the prefix is declined.
        assertFalse(d.acceptsURL("jdbc:netscap"));
        assertFalse(d.acceptsURL("jdbc:kiva:ODBC:sales"));
        // connect gives null for a declined URL rather than throwing.
        assertNull(d.connect("jdbc:odbc:sales", new Properties()));
    }

    @Test
    public void urlNeedsTypeAndDataSourceName() {
        // The bare prefix lacks a driver type, and a type with no name after it lacks the data
        // source; each refusal must be an SQLException with exactly this text.
        assertRefused("jdbc:netscape:", "driver type was not specified in url");
        assertRefused("jdbc:netscape:ODBC", "connect(): datasource name was not specified");
    }

    private static void assertRefused(String url, String message) {
        try {
            DriverManager.getConnection(url, "scott", "tiger");
            fail(url);
        } catch (SQLException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void threadFinishClosesWhatTheThreadStillHolds() {
        Recorder plain = new Recorder();
        Recorder xa = new Recorder().answer("isXaConnection", true);
        // ConnMap is keyed by the hashCode of the thread-name string, and the last check reads the
        // entry back with that same key.
        hold("Thread[worker-1,5,main]", plain.as(IDBConnection.class));
        hold("Thread[worker-2,5,main]", xa.as(IDBConnection.class));
        Driver d = new Driver();
        d.registerThreadFinish("Thread[worker-1,5,main]");
        d.registerThreadFinish("Thread[worker-2,5,main]");
        assertTrue(plain.called("close"));
        // A connection answering true to isXaConnection is left open.
        assertFalse(xa.called("close"));
        assertNull(ConnMap.getConnection("Thread[worker-1,5,main]".hashCode()));
    }

    private static void hold(String thread, IDBConnection conn) {
        ConnInfo ci = new ConnInfo();
        ci.conn = conn;
        ConnMap.putConnection(thread.hashCode(), ci);
    }
}
