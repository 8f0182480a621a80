package com.galmebex;

import java.util.Enumeration;

/**
 * A KETFastVectorEnumerator is an enumeration of objects in an KETFastVector.
 */
class KETFastVectorEnumerator implements Enumeration {

  KETFastVectorEnumerator(KETFastVector kfv) {
    vector = kfv;
    index = 0;
  }

/**
 * hasMoreElements - returns true if there are more elements, false
 * otherwise
 */
  public boolean hasMoreElements() {
   // Reads _count on every call, so the vector's current size decides whether elements remain.
   if (index >= vector._count) {
    return false;
   }
   return true;
  }
/**
 * nextElement - returns the next element
 */
  public Object nextElement() {
    // index is advanced even when elementAt throws, so the next call moves on to the following
    // slot.
    return vector.elementAt(index++);
   }

/* KETFastVectorEnumerator DATA */
  KETFastVector vector;
  int index;

}// end of KETFastVectorEnumerator class
