/*
 * Fixed-size hash table of GUID entries. Each key hashes to one row, and entries fill that row's
 * slots from the left, so the first null slot ends the row.
 */
package com.belrovio.server.servlet.misc;

import com.galmebex.types.GUID;

class GUIDCacheStruct {
    
  GUIDCachePair[][] matrix;
  float 	ratio;
  int   	rows, columns;

  GUIDCacheStruct (int capacity, float ratio) {
    this.ratio=ratio;
    this.rows=capacity;
    // Slots per row: capacity 5 with ratio 0.75 gives 1+3 = 4.
    this.columns=1+(int)(rows*ratio);
    this.matrix=new GUIDCachePair[rows][];
    int i=0;
    for(;i<this.rows;i++)
      matrix[i]=new GUIDCachePair[this.columns];
  }

  final Object get (GUID name) {

    int i,j;
    // The remainder can be negative; negating it keeps the row in 0..rows-1, so -7 % 5 = -2 gives
    // row 2.
    i=name.hashCode()%rows;
    if (i<0) i=-i;

    for(j=0;j<columns;j++) {
      GUIDCachePair gcp=matrix[i][j];
      if (gcp==null) return null;
      if (gcp.guid.equals(name)) {
	  return gcp.obj;
      }
    }
    return null;
  }

  final boolean tryPut (GUID name, Object obj, boolean overwrite) {

    int i,j;
    i=name.hashCode()%rows;
    if (i<0) i=-i;
    for(j=0;j<columns;j++) {
      GUIDCachePair gcp=matrix[i][j];
      // An equal key is replaced in place, so a key is stored at most once per row.
      if (gcp==null || gcp.guid.equals(name)) {
      	  gcp=new GUIDCachePair(name,obj);
      	  matrix[i][j]=gcp;
          return true; 
      }
    }
    // With overwrite, a full row loses one randomly chosen entry to the new one.
    if (overwrite) {
      j=(int)( Math.random()*columns);
      GUIDCachePair gcp=new GUIDCachePair(name,obj);
      matrix[i][j]=gcp;
      return true;
    }
    return false;
  }

  // Rebuilds into a larger table; gives up after two failed attempts.
  final GUIDCacheStruct grow () {
    int i,j,k=rows;
    int tries;

    // Sizes tried are rows*2+1 and then that doubled plus one, so 5 becomes 11, then 23. Entries
    // are rehashed without overwrite, so any overflowing row forces the next size.
    for(tries=2;;tries--) {
      if (tries<=0) return null;
      k=k*2+1;
      GUIDCacheStruct gcs=new GUIDCacheStruct(k,ratio);
      boolean ok=true;
      for (i=0;i<rows && ok;i++) {

        for(j=0;j<columns;j++) {

          GUIDCachePair gcp=matrix[i][j];
          if (gcp==null) break;
          if (!gcs.tryPut(gcp.guid,gcp.obj,false)) { ok=false; break; }
	}
      }
      if (ok) {
        return gcs;
      }
    }
  }

};
