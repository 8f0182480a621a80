/*
 * Tests the galmebex JDBC driver. The tests check which URLs Driver accepts, which driver
 * DriverManager returns after two registrations, how PreparedStatement.setLong binds values inside
 * and outside the int range, and that setAutoCommit(true) commits. The statement and connection
 * tests give the objects proxy collaborators from fake and record what reaches them. Each driver a
 * test creates is deregistered in a finally block, because DriverManager's list is shared by the
 * whole JVM.
 */
package com.galmebex.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.galmebex.IDataConn;
import com.galmebex.IPreparedQuery;
import com.galmebex.ITrans;
import com.galmebex.IValList;
import com.galmebex.applogic.AppLogic;
import com.galmebex.types.GXVAL;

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
            // The check ignores case, and "kiva:ODBC" still counts as the driver's subprotocol.
            assertTrue(d.acceptsURL("JDBC:Kiva:ODBC:sales"));
            assertFalse(d.acceptsURL("jdbc:odbc:sales"));
            // "jdbc:kiv" stops before the full subprotocol and is rejected.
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
            // first was registered earlier, yet DriverManager must return second, the newer one.
            assertSame(second, DriverManager.getDriver("jdbc:kiva:sales"));
        } finally {
            DriverManager.deregisterDriver(first);
            DriverManager.deregisterDriver(second);
        }
    }

    /**
     * Returns a proxy of the single interface type, whose every call goes to h.
     */
    private <T> T fake(Class<T> type, java.lang.reflect.InvocationHandler h) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {type}, h));
    }

    @Test
    public void aLongBeyondTheIntRangeIsBoundWhole() throws Exception {
        List<GXVAL> bound = new ArrayList<>();
        PreparedStatement ps = new PreparedStatement();
        ps.Conn = new Connection(null, fake(IDataConn.class, (p, m, a) -> null));
        ps.DAEPreparedQuery = fake(IPreparedQuery.class, (p, m, a) -> null);
        // Each call on Params records a[1], the value that follows the parameter position.
        ps.Params = fake(IValList.class, (p, m, a) -> {
            bound.add((GXVAL) a[1]);
            return 0;
        });
        ps.setLong(1, 7);
        ps.setLong(2, 5000000000L);
        // 7 fits in an int and stays numeric, while 5000000000 is above 2147483647 and is bound as
        // its full decimal text.
        assertEquals(7, bound.get(0).u.lVal());
        assertEquals("5000000000", bound.get(1).u.pstrVal());
    }

    @Test
    public void turningAutoCommitOnCommitsTheOpenTransaction() throws Exception {
        List<String> calls = new ArrayList<>();
        Connection conn = new Connection(null, fake(IDataConn.class, (p, m, a) -> null));
        conn.DAETrans = fake(ITrans.class, (p, m, a) -> {
            calls.add(m.getName());
            // Methods that return int get 0 because a null could not be unboxed to int; every
            // other method gets null.
            return m.getReturnType() == int.class ? 0 : null;
        });
        conn.setAutoCommit(true);
        // The only call expected on the transaction is one commit.
        assertEquals(List.of("commit"), calls);
        assertTrue(conn.getAutoCommit());
    }
}
