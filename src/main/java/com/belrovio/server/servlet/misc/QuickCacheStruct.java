/*
 * Fixed-size hash table of string entries. A name hashes to one row, whose slots stay packed from
 * the left, so get, remove, grow, keys and values all stop at the first null slot. tryPut reports
 * a full row instead of growing it; grow builds a larger replacement for the caller to swap in.
 */
package com.belrovio.server.servlet.misc;

import java.util.Enumeration;

class QuickCacheStruct {
    
  QuickCachePair[][] matrix;
  float 	ratio;
  int   	rows, columns;

  QuickCacheStruct (int capacity, float ratio) {
    this.ratio=ratio;
    this.rows=capacity;
    this.columns=1+(int)(rows*ratio);
    this.matrix=new QuickCachePair[rows][];
    int i=0;
    for(;i<this.rows;i++)
      matrix[i]=new QuickCachePair[this.columns];
  }

  final Object get (String name) {

    int i,j;
    // Negating a negative remainder keeps the row in 0..rows-1, so -7 % 5 = -2 gives row 2. A null
    // name throws NullPointerException here.
    i=name.hashCode()%rows;
    if (i<0) i=-i;

    for(j=0;j<columns;j++) {
      QuickCachePair qcp=matrix[i][j];
      if (qcp==null) return null;
      if (qcp.name.equals(name)) {
	  return qcp.obj;
      }
    }
    return null;
  }

  final boolean tryPut (String name, Object obj, boolean overwrite) {

    int i,j;
    i=name.hashCode()%rows;
    if (i<0) i=-i;
    for(j=0;j<columns;j++) {
      QuickCachePair qcp=matrix[i][j];
      if (qcp==null || qcp.name.equals(name)) {
      	  qcp=new QuickCachePair(name,obj);
      	  matrix[i][j]=qcp;
          return true; 
      }
    }
    // A full row loses a randomly chosen entry to the new one.
    if (overwrite) {
      j=(int)( Math.random()*columns);
      QuickCachePair qcp=new QuickCachePair(name,obj);
      matrix[i][j]=qcp;
      return true;
    }
    return false;
  }

  final Object remove (String name) {
    int i,j;
    i=name.hashCode()%rows;
    if (i<0) i=-i;
    for(j=0;j<columns;j++) {
      QuickCachePair qcp=matrix[i][j];
      if (qcp==null) return null;
      if (qcp.name.equals(name)) {
        // Later entries shift left to keep the row packed, so row [A,B,C,null] without B becomes
        // [A,C,null,null].
        for(j++;j<columns;j++) {
          matrix[i][j-1]=matrix[i][j];
        }
        matrix[i][j-1]=null;
  	return qcp.obj; 
      }
    }
    return null;
  }

  // Rebuilds into a larger table; gives up after two failed attempts.
  final QuickCacheStruct grow () {
    int i,j,k=rows;
    int tries;

    for(tries=2;;tries--) {
      if (tries<=0) return null;
      // Sizes grow as rows*2+1, so 5 becomes 11, then 23.
      k=k*2+1;
      QuickCacheStruct qcs=new QuickCacheStruct(k,ratio);
      boolean ok=true;
      for (i=0;i<rows && ok;i++) {

        for(j=0;j<columns;j++) {

          QuickCachePair qcp=matrix[i][j];
          if (qcp==null) break;
          if (!qcs.tryPut(qcp.name,qcp.obj,false)) { ok=false; break; }
	}
      }
      if (ok) {
        return qcs;
      }
    }
  }

  final Enumeration values () {
    int i,j;
    QuickCacheEnumerator qce=new QuickCacheEnumerator();
    // Copies the values at call time into the enumerator, so later puts and removes don't change
    // it.
    for (i=0;i<rows;i++) {
     for(j=0;j<columns;j++) {
      QuickCachePair qcp=matrix[i][j];
      if (qcp==null) break;
      qce.add(qcp.obj);
     }
    }
    return qce;
  }

  final Enumeration keys () {
    int i,j;
    QuickCacheEnumerator qce=new QuickCacheEnumerator();
    for (i=0;i<rows;i++) {
      for(j=0;j<columns;j++) {
        QuickCachePair qcp=matrix[i][j];
        if (qcp==null) break;
        qce.add(qcp.name);
      }
    }
    return qce;
  }

};
