/*
 * Maps GUID keys to objects through a GUIDCacheStruct table, and swaps in a larger table when a
 * key's row is full.
 */
package com.belrovio.server.servlet.misc;

import com.galmebex.types.GUID;

public class GUIDCache {
    
  GUIDCacheStruct gcs;

  public GUIDCache (int capacity, float ratio) {
    gcs=new GUIDCacheStruct(capacity,ratio);
  }

  public final Object get (GUID name) {
    if (name==null) return null;
    return gcs.get(name);
  }

  public final void put (GUID name, Object obj) {
    put(name,obj,false);
  }

  /**
   * A null key is ignored. On a full row the table grows once and the put is retried; if that
   * fails, OutOfMemoryError is thrown.
   */
  public final void put (GUID name, Object obj, boolean overwrite) {
    if (name==null) return;
    if (gcs.tryPut(name,obj,overwrite)) return;
    gcs=gcs.grow();
    if (gcs==null) throw new OutOfMemoryError("Cache couldn't be extended!");
    if (gcs.tryPut(name,obj,overwrite)) return;
    throw new OutOfMemoryError("Cache couldn't be extended!");
  }

};
