/*
 * Module that translates SQL text both ways between the ksql form and the native SQL of a database
 * named by type and name.
 */
package com.galmebex;

public abstract interface ISQLParser extends IModule {
  public abstract String ksqlToNativeSQL(String ksql, String targetDBType,
                                         String targetDBName);

  public abstract String nativeSQLToKSQL(String sql, String sourceDBType,
                                         String sourceDBName);
}
