package com.galmebex.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galmebex.IDataConn;
import com.galmebex.ITrans;
import com.galmebex.applogic.AppLogic;

import java.lang.reflect.Proxy;
import java.sql.DriverManager;
import java.util.ArrayList;
import java.util.List;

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

    @Test
    public void driverManagerHandsOutTheNewestAppLogicDriver() throws Exception {
        Driver first = new Driver((AppLogic) null);
        Driver second = new Driver((AppLogic) null);
        try {
            assertSame(second, DriverManager.getDriver("jdbc:kiva:sales"));
        } finally {
            DriverManager.deregisterDriver(first);
            DriverManager.deregisterDriver(second);
        }
    }

    @Test
    public void turningAutoCommitOnCommitsTheOpenTransaction() throws Exception {
        List<String> calls = new ArrayList<>();
        Connection conn = new Connection(null, (IDataConn) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {IDataConn.class}, (p, m, a) -> null));
        conn.DAETrans = (ITrans) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {ITrans.class},
            (p, m, a) -> {
                calls.add(m.getName());
                return m.getReturnType() == int.class ? 0 : null;
            });
        conn.setAutoCommit(true);
        assertEquals(List.of("commit"), calls);
        assertTrue(conn.getAutoCommit());
    }
}
