package com.belrovio.server.jdbc;

import com.galmebex.IDBConnection;

import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The JDBC driver for urls with NASRowSet's own prefix, followed by "<type>:<dsn>". It connects
 * through the Data2 module's driver as NASRowSet does, and notes in ConnMap the connection each thread opened last, so that
 * registerThreadFinish can release what a thread still holds when its request ends.
 */
public class Driver implements java.sql.Driver {

    static {
        // Loading the class registers one instance with DriverManager; a failure is only written
        // to DriverManager's log.
        try {
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            DriverManager.println("Driver: " + e.getMessage());
        }
    }

    /**
     * The url is parsed as NASRowSet does it; "user" and "password" come from info.
     *
     * @return the connection, or null for a url of another driver
     */
    public java.sql.Connection connect(String url, Properties info) throws SQLException {
        // Null, not an exception, lets DriverManager go on to the next registered driver.
        if (!acceptsURL(url))
            return null;
        NASRowSet rs = new NASRowSet();
        rs.setUrl(url);
        // info must not be null; both values are read from it.
        rs.setUsername(info.getProperty("user"));
        rs.setPassword(info.getProperty("password"));
        return hold(rs.makeConnection(), info);
    }

    /**
     * Connects with a data source's driver type, names and the plain "user" and "password" of info.
     */
    static java.sql.Connection connect(DataSourceImpl ds, Properties info) throws SQLException {
        IDBConnection conn = new NASRowSet().connect(ds.getDriverType(), ds.getDataSourceName(),
                                                     ds.getDatabaseName(), info.getProperty("user"),
                                                     info.getProperty("password"));
        return hold(conn, info);
    }

    private static java.sql.Connection hold(IDBConnection conn, Properties info) throws SQLException {
        // Checked here so that neither ConnMap nor the wrapper ever holds a null connection.
        if (conn == null)
            throw new SQLException("connect(): the data layer returned no connection");
        ConnInfo ci = new ConnInfo();
        ci.conn = conn;
        ci.props = info;
        // The key is made from the same toString() text AppLogic later passes to
        // registerThreadFinish, so both find the same entry.
        ConnMap.putConnection(threadKey(Thread.currentThread().toString()), ci);
        return new Connection(conn);
    }

    /**
     * Closes the connection the named thread opened last, unless it is closed already or is an XA
     * connection, which Connection.close leaves open as well. AppLogic calls this with
     * Thread.currentThread().toString() when a request's thread finishes.
     */
    public void registerThreadFinish(String threadName) {
        long tid = threadKey(threadName);
        ConnInfo ci = ConnMap.getConnection(tid);
        if (ci == null)
            return;
        // The entry is removed even when the connection is left open, so a second call for the
        // thread does nothing.
        ConnMap.deleteConnection(tid);
        if (!ci.conn.isClosed() && !ci.conn.isXaConnection())
            ci.conn.close();
    }

    // ConnMap takes a number, and a thread is known here by its toString() text.
    private static long threadKey(String threadName) {
        return threadName.hashCode();
    }

    /**
     * Only NASRowSet's own prefix is taken; the older com.galmebex.jdbc.Driver keeps its prefix.
     */
    public boolean acceptsURL(String url) throws SQLException {
        String prefix = NASRowSet.netscape_subprot_prefix;
        // Compared ignoring case; a null url is never accepted.
        return url != null && url.regionMatches(true, 0, prefix, 0, prefix.length());
    }

    /**
     * Only user and password are reported, with whatever values info holds.
     */
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
        return new DriverPropertyInfo[] {
            new DriverPropertyInfo("user", info.getProperty("user")),
            new DriverPropertyInfo("password", info.getProperty("password"))
        };
    }

    public int getMajorVersion() {
        return 4;
    }

    public int getMinorVersion() {
        return 0;
    }

    public boolean jdbcCompliant() {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
