/*
 * Pairs a data connection with its Properties in two public fields.
 */
package com.belrovio.server.jdbc;

import com.galmebex.IDBConnection;

import java.util.Properties;

public class ConnInfo {
  public IDBConnection conn;
  public Properties props;
}
