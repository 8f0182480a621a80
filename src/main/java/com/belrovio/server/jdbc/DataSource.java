package com.belrovio.server.jdbc;

import java.io.PrintWriter;
import java.sql.SQLException;

public interface DataSource {

  //
  // Attempts to establish a connection
  //
  public java.sql.Connection getConnection() throws SQLException;

  //
  // Attempts to establish a connection with the given user name and password
  //
  public java.sql.Connection getConnection(String username, String password) throws SQLException;

  /**
   * Note that the getter is spelled TimeOut while the setter is spelled Timeout.
   */
  public int getLoginTimeOut() throws SQLException;

  public PrintWriter getLogWriter() throws SQLException;


  //
  // Sets the maximum time in seconds that this datasource will wait
  // while attempting to connect to a database.
  //
  public void setLoginTimeout(int seconds) throws SQLException;


  /**
   * Sets the writer used for logging.
   */
  public void setLogWriter(PrintWriter out) throws SQLException;

}
