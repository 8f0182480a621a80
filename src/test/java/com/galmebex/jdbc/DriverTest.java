package com.galmebex.jdbc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.DriverManager;

import org.junit.Test;

public class DriverTest {

    @Test
    public void acceptsOnlyItsOwnSubprotocol() throws Exception {
        Driver d = new Driver();
        try {
            assertTrue(d.acceptsURL("jdbc:kiva:sales"));
            assertTrue(d.acceptsURL("JDBC:Kiva:ODBC:sales"));
            assertFalse(d.acceptsURL("jdbc:odbc:sales"));
            assertFalse(d.acceptsURL("jdbc:kiv"));
        } finally {
            DriverManager.deregisterDriver(d);
        }
    }
}
