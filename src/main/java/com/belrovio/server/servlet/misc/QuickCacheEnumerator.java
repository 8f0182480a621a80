package com.belrovio.server.servlet.misc;

import com.belrovio.server.servlet.extension.Enumeration2;

import java.util.Enumeration;

/**
 * Enumeration over a singly linked QuickList built by prepending, so elements come out in reverse
 * order of add; reset starts again from the last head added.
 */
class QuickCacheEnumerator implements Enumeration, Enumeration2 {

  QuickList ql=null,ql0=null;
  int       sz=0;

  // Prepends an element; ql0 remembers the list head for reset().
  void add (Object o) {
    ql=new QuickList(o,ql);
    ql0=ql;
    sz++;
  }

  public boolean hasMoreElements () {
    if (ql==null) return false;
    return true;
  }

  /**
   * Call only while hasMoreElements returns true.
   */
  public Object nextElement () {
    Object o=ql.o;
    ql=ql.next;
    return o;
  }
  
  public void reset () {
  	ql=ql0;
  }

  public int size () {
  	return sz;
  }
};
