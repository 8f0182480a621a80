/*
 * Builds JNDI References from key/value address pairs and passes them to
 * DataSourceFactory.getObjectInstance with null name, context and environment. The tests check
 * that each address reaches the matching getter of the returned DataSourceImpl, that a left-out
 * ResourceMgr comes back null, and that a reference of another class name gives null.
 */
package com.belrovio.server.jdbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.naming.Reference;
import javax.naming.StringRefAddr;

import org.junit.Test;

public class DataSourceFactoryTest {

    private static DataSourceImpl build(String... extra) throws Exception {
        Reference ref = new Reference("com.belrovio.server.jdbc.DataSource");
        String[] required = {"DataSource", "sales", "DriverType", "ODBC", "DatabaseName", "salesdb",
                             "UserName", "scott", "PassWord", "x9#Kp"};
        // Required pairs are added first, then the extras; extra must hold an even number of
        // strings, key then value, since i steps by two.
        for (String[] pairs : new String[][] {required, extra})
            for (int i = 0; i < pairs.length; i += 2)
                ref.add(new StringRefAddr(pairs[i], pairs[i + 1]));
        return (DataSourceImpl) new DataSourceFactory().getObjectInstance(ref, null, null, null);
    }

    @Test
    public void referenceWithAllAddresses() throws Exception {
        // Description is added but not checked; only ResourceMgr among the extras is asserted.
        DataSourceImpl ds = build("ResourceMgr", "orders-rm", "Description", "the sales data");
        assertEquals("sales", ds.getDataSourceName());
        assertEquals("ODBC", ds.getDriverType());
        assertEquals("salesdb", ds.getDatabaseName());
        assertEquals("scott", ds.getUsername());
        assertEquals("x9#Kp", ds.getPassword());
        assertEquals("orders-rm", ds.getResourceMgr());
    }

    @Test
    public void optionalAddressesMayBeLeftOut() throws Exception {
        DataSourceImpl ds = build();
        assertEquals("salesdb", ds.getDatabaseName());
        assertNull(ds.getResourceMgr());
        // The class name here is javax.sql.RowSet, not the DataSource one, so the factory is
        // expected to return null.
        assertNull(new DataSourceFactory().getObjectInstance(new Reference("javax.sql.RowSet"), null, null, null));
    }
}
