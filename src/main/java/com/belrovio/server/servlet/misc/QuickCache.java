/*
 * String-keyed cache over a QuickCacheStruct table. A put that finds a full row grows the table
 * unless growth was turned off, and keys or values are read as enumerations copied at call time.
 */
package com.belrovio.server.servlet.misc;

import java.util.Enumeration;

public class QuickCache {
    
  QuickCacheStruct qcs;
  boolean      grow_p;

  public QuickCache (int capacity, float ratio, boolean grow) {
    qcs=new QuickCacheStruct(capacity,ratio);
    grow_p=grow;
  }

  public QuickCache (int capacity, float ratio) {
    qcs=new QuickCacheStruct(capacity,ratio);
    grow_p=true;
  }

  public QuickCache () {
    // Five rows, each with 1+(int)(5*0.75) = 4 slots.
    qcs=new QuickCacheStruct(5,0.75f);
    grow_p=true;
  }

  public final Object get (String name) {
    return qcs.get(name);
  }

  public final void put (String name, Object obj) {
    put(name,obj,false);
  }

  /**
   * If growth is off, or if growing or the retry fails, a full row throws OutOfMemoryError.
   */
  public final void put (String name, Object obj, boolean overwrite) {
    if (qcs.tryPut(name,obj,overwrite)) return;
    if (!grow_p) throw new OutOfMemoryError("Cache couldn't be extended!");
    qcs=qcs.grow();
    if (qcs==null) throw new OutOfMemoryError("Cache couldn't be extended!");
    if (qcs.tryPut(name,obj,overwrite)) return;
    throw new OutOfMemoryError("Cache couldn't be extended!");
  }

  public final Object remove (String name) {
    return qcs.remove(name);
  }

  public final Enumeration elements () {
    return qcs.values();
  }
  
  public final Enumeration keys () {
    return qcs.keys();
  }  

};
