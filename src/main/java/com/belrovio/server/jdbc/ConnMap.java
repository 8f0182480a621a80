/*
 * Keeps a static, synchronized table of ConnInfo keyed by thread id, created lazily on the first
 * put.
 */
package com.belrovio.server.jdbc;

import java.util.Hashtable;

public class ConnMap {

  private static Hashtable connToTidMap = null;

  synchronized static ConnInfo getConnection(long tid) 
  {
    if (connToTidMap == null) return null;
    // The key is the id's decimal text, so 42 maps to "42"; a lookup before any put returns null.
    return (ConnInfo)connToTidMap.get(new Long(tid).toString());
  }

  synchronized static void putConnection(long tid, ConnInfo cc)
  {
    if (connToTidMap == null) connToTidMap = new Hashtable();
    connToTidMap.put(new Long(tid).toString(), cc);
  }

  synchronized static void deleteConnection(long tid)
  {
    if (connToTidMap != null)
      connToTidMap.remove(new Long(tid).toString()); 
  }
}
