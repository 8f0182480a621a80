/*
 * One key-object entry held in a GUIDCacheStruct row slot.
 */
package com.belrovio.server.servlet.misc;

import com.galmebex.types.GUID;

class GUIDCachePair {

  GUID         guid;
  Object       obj;

  GUIDCachePair (GUID guid, Object obj) {
    this.guid=guid;
    this.obj=obj;
  }
};
