package com.belrovio.server.jdbc;

import com.galmebex.util.Util;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Properties;

/**
 * The data source that DataSourceFactory builds for JNDI, and that NASRowSet reads when it
 * connects by data-source name. The password is kept enciphered, as it is registered.
 * Connections go through this package's Driver.
 */
public class DataSourceImpl implements DataSource {

    private String dataSourceName;
    private String driverType;
    private String databaseName;
    private String username;
    /**
     * Holds the enciphered text as given to setEncryptedPassword; only getConnection() deciphers
     * it.
     */
    private String password;
    private String resourceMgr;
    private int loginTimeout;
    private PrintWriter logWriter;

    /**
     * Connects with the stored user name and password, deciphered as NASRowSet does it.
     */
    public java.sql.Connection getConnection() throws SQLException {
        // The key and count must match those the password was enciphered with, or the deciphered
        // password is wrong.
        return getConnection(username, Util.decipherString(password, "5pZ9#", 5));
    }

    /**
     * Takes a plain password. A null user or password is left out of info, since Properties
     * rejects null values.
     */
    public java.sql.Connection getConnection(String username, String password) throws SQLException {
        Properties info = new Properties();
        if (username != null)
            info.put("user", username);
        if (password != null)
            info.put("password", password);
        // The url is not used here; the data source's type and names pick the database.
        return Driver.connect(this, info);
    }

    /**
     * The timeout is only stored; the connect calls here do not pass it on.
     */
    public int getLoginTimeOut() throws SQLException {
        return loginTimeout;
    }

    public void setLoginTimeout(int seconds) throws SQLException {
        loginTimeout = seconds;
    }

    public PrintWriter getLogWriter() throws SQLException {
        return logWriter;
    }

    public void setLogWriter(PrintWriter out) throws SQLException {
        logWriter = out;
    }

    public String getDataSourceName() {
        return dataSourceName;
    }

    public void setDataSourceName(String name) {
        dataSourceName = name;
    }

    public String getDriverType() {
        return driverType;
    }

    public void setDriverType(String type) {
        driverType = type;
    }

    public String getDatabaseName() {
        return databaseName;
    }

    public void setDatabaseName(String name) {
        databaseName = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String name) {
        username = name;
    }

    /**
     * @return the password as stored, still enciphered
     */
    public String getPassword() {
        return password;
    }

    /**
     * The text must already be enciphered; a plain password stored here would be deciphered again
     * on connect.
     */
    public void setEncryptedPassword(String pswd) {
        password = pswd;
    }

    public String getResourceMgr() {
        return resourceMgr;
    }

    public void setResourceMgr(String mgr) {
        resourceMgr = mgr;
    }
}
