/*
 * One name-object entry held in a QuickCacheStruct row slot.
 */
package com.belrovio.server.servlet.misc;

class QuickCachePair {

  String       name;
  Object       obj;

  QuickCachePair (String name, Object obj) {
    this.name=name;
    this.obj=obj;
  }
};
