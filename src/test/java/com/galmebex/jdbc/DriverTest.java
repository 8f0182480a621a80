package com.galmebex.jdbc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galmebex.applogic.AppLogic;

import java.sql.DriverManager;

import org.junit.Test;

public class DriverTest {

    @Test
    public void acceptsOnlyItsOwnSubprotocol() throws Exception {
        Driver d = new Driver();
        try {
            // Matching ignores case and any text after the kiva subprotocol.
            assertTrue(d.acceptsURL("jdbc:kiva:sales"));
            assertTrue(d.acceptsURL("JDBC:Kiva:ODBC:sales"));
            assertFalse(d.acceptsURL("jdbc:odbc:sales"));
            assertFalse(d.acceptsURL("jdbc:kiv"));
        } finally {
            // Creating a Driver registers it with DriverManager, so each test deregisters every
            // driver it made.
            DriverManager.deregisterDriver(d);
        }
    }

    @Test
    public void driverManagerHandsOutTheNewestAppLogicDriver() throws Exception {
        Driver first = new Driver((AppLogic) null);
        Driver second = new Driver((AppLogic) null);
        try {
            // With two drivers registered, the later one must be returned for the URL.
            assertSame(second, DriverManager.getDriver("jdbc:kiva:sales"));
        } finally {
            DriverManager.deregisterDriver(first);
            DriverManager.deregisterDriver(second);
        }
    }
}
