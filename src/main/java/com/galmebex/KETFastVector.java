package com.galmebex;

import java.util.Enumeration;

/**
 * A KETFastVector is an object array that can grow and shrink.  Unlike
 * java.util.Vector none of its methods are synchronized, so it avoids the
 * overhead of locking on every access (KETFastVector does not guarantee
 * thread safety).
 * 
 * <ul>
 * <li> KETFastVector can't store primitive types (int, float, etc).
 * <li> KETFastVector will not check add or remove for duplicate elements.
 * <li> The internal array grows by about a third plus ten slots when it is
 * full, so call trimToSize() after the vector is filled if you don't add
 * or remove often.
 * </ul>
 */
public class KETFastVector implements Cloneable {

/* -------------------------------------------------------------- */
/**
 * Default KETFastVector constructor -  construct an empty vector
 */
  public KETFastVector() {
    // _children stays null until the first add, so every method that touches the array must check
    // for null first.
    _count = 0;
  }

/* -------------------------------------------------------------- */
/**
 * KETFastVector constructor -  construct a vector with an initial
 * capacity.
 * 
 * @param initialCapacity IN  - int - requested initial capacity
 */
  public KETFastVector(int initialCapacity) {
    // A negative initialCapacity makes the array allocation throw NegativeArraySizeException.
    _children = allocArray(initialCapacity);
    _count = 0;
  }

/* -------------------------------------------------------------- */
/**
 * KETFastVector constructor -  construct a vector from an array of 
 * objects.  The array is shared until the first write.
 * 
 * @param newArray IN - Object[] - initial array
 */
  public KETFastVector(Object[] newArray) {
    // The caller's array is kept as is, not copied; every mutator calls copyOnWrite before writing
    // so the caller's array is never changed.
    _children = newArray;
    if (_children != null) {
      // Every slot of the given array counts as an element, nulls included.
      _count = newArray.length;
      _doCopyOnWrite = true;
    }
    else {
      _count = 0;
    }
  }

/* -------------------------------------------------------------- */
/**
 * Clones a KETFastVector
 */
  public Object clone() throws CloneNotSupportedException {
    // super.clone copies the fields, _doCopyOnWrite included; the clone then gets its own array
    // with exactly _count slots, so it never shares storage with this vector.
    KETFastVector newVector = (KETFastVector)super.clone();
    newVector._doCopyOnWrite = false;
      if (_count == 0) {
        // An empty clone drops the shared reference so it starts with no array, like the default
        // constructor.
        newVector._children = null;
      }
      else {
        newVector._children = allocArray(_count);
        System.arraycopy(_children,0,newVector._children,0,_count);
        newVector._count = _count;
      }
    return newVector;
  }

/**
 * allocArray - reserves space for the array of objects in the KETFastVector
 *
 * @param newCount - int - size request 
 */
  public Object[] allocArray(int newCount) {
    // Every array the vector uses comes from here, so a subclass can override this to change how
    // storage is allocated.
    return new Object[newCount];
  }

/**
 * size - returns the number of objects in the KETFastVector
 */
  public final int size() {
    return _count;
  }

/**
 * setSize - sets the number of objects in the KETFastVector
 */
  public void setSize(int count) {
    // Growing leaves the new slots as whatever the array already holds: null for fresh space, but
    // stale values are possible if the count was lowered earlier with setSize.
    ensureCapacity(count);
    // Shrinking only lowers the count; slots past it still reference their objects and are not
    // released for garbage collection.
    _count = count;
  }

/**
 * isEmpty - returns true if the vector is empty, false otherwise
 */
  public final boolean isEmpty() {
    return _count == 0;
  }

/**
 * addElements - adds all the elements in vector v to this vector.
 *
 * @param vector IN - KETFastVector - vector to copy
 */
  public void addElements( KETFastVector vector) {
    int count = vector.size();
    // Grows the array once up front, so the addElement calls in the loop below do not reallocate
    // one at a time.
    if (_children == null || _count + count >= _children.length) 
      ensureCapacity(_count + count);
    // Copies here for the same reason; addElement would otherwise do it on its first call.
    if (_doCopyOnWrite)
      copyOnWrite();
      
    // Only elements below the source's size are read, so a source that holds spare capacity adds
    // nothing extra.
    for (int numCopied = 0; numCopied < count; numCopied++) {
      addElement(vector.elementAt(numCopied));
    }
  }

/**
 * removeFirstElement - removes the first element in the KETFastVector,
 * returns null if the vector is empty.
 */
  public Object removeFirstElement() {
    if (_count == 0)
      return null;
    Object el = elementAt(0);
    removeElementAt(0);
    return el;
  }

/**
 * removeLastElement - removes the last element in the KETFastVector,
 * returns null if the vector is empty.
 */
  public Object removeLastElement() {
    if (_count == 0)
      return null;
    Object el = elementAt(_count - 1);
    removeElementAt(_count - 1);
    return el;
  }

/**
 * getArray - gets the array in the KETFastVector
 */
  public Object[] getArray() {
    // Returns the live internal array, which may be longer than size(); writes through it bypass
    // copy-on-write and may change an array the caller passed in.
    return _children;
  }

/**
 * copyInto - copies the array of objects in the KETFastVector to newArray
 *
 * @param newArray IN - Object[] - destination array
 */
  public void copyInto(Object[] newArray) {
    // newArray must hold at least _count elements, otherwise arraycopy throws.
    if (_count > 0)
      System.arraycopy(_children,0,newArray,0,_count);
  }

/**
 * trimToSize - minimizes the KETFastVector array to the exact size that will hold
 * all elements currently in the vector.
 */
  public void trimToSize() {
    if (_count == 0) {
      // Releases the storage; the next add allocates it again.
      _children = null;
      _doCopyOnWrite = false;
      return;
    }
    if (_count != _children.length) {
      Object[] oldArray = _children;
      _children = allocArray(_count);
      // The new array is private to this vector, so a later write no longer needs to copy it.
      _doCopyOnWrite = false;
      System.arraycopy(oldArray,0,_children,0,_count);
    }
  }

/**
 * removeAllElements - removes all of the elements of the KETFastVector
 */
  public final void removeAllElements() {
    if (_doCopyOnWrite) {
      copyOnWrite();
    }
    // Set all elements to null, so they can be gc'd
    Object[] children = _children;
    int numElem = _count;
    for (int i=0;i<numElem;i++) {
      children[i] = null;
    }
    // Capacity is kept so the vector can be refilled without allocating again.
    _count = 0;
  }

/**
 * ensureCapacity - ensure that array size is at least minCapacity.  Will
 * expand array if necessary.
 * 
 * @param minCapacity IN - int - minimum capacity required of KETFastVector
 */
  public void ensureCapacity(int minCapacity) {
    int oldCapacity = (_children != null ? _children.length : 0);

    // Returns only when the array is strictly larger than minCapacity, so asking for exactly the
    // current length still reallocates.
    if (minCapacity < oldCapacity) {
      return;
    }

    // Growth factor is about 4/3 plus 10: for example 30 slots grow to 50, and a null array grows
    // to 10.
    int newCapacity = (oldCapacity * 4) / 3 + 10;
    if (newCapacity < minCapacity) {
      newCapacity = minCapacity;
    }
    Object[] oldArray = _children;
    _children = allocArray(newCapacity);
    // Reallocating also ends any sharing with a constructor array, because the old contents are
    // copied into fresh storage.
    _doCopyOnWrite = false;
    if (oldArray != null)
      System.arraycopy(oldArray,0,_children,0,_count);
  }

/**
 * capacity - returns the capacity of this KETFastVector's internal array.
 */
  public int capacity() {
    return _children != null ? _children.length : 0;
  }


/**
 * elements - returns an enumeration of the objects of the KETFastVector
 */
  public Enumeration elements() {
    // The enumerator reads the live vector, so adding or removing elements during enumeration
    // changes what it returns.
    return new KETFastVectorEnumerator(this);
  }

/**
 * contains - return true if the KETFastVector contains the object.
 * Membership is tested with equals(), not identity.
 * 
 * @param elem IN - Object - object to test for membership
 */
  public boolean contains(Object elem) {
    return indexOf(elem, 0) != -1;
  }

/**
 * containsIdentical - returns true if the KETFastVector contains the object.
 * For object identity this is a stronger suit than contains.
 * 
 * @param elem IN - Object - object to test for membership
 */
  public boolean containsIdentical(Object elem) {
    return indexOfIdentical(elem, 0) != -1;
  }

/**
 * indexOf - Searches for the first occurrence of the given object.
 *
 * @param elem IN - Object - object to search for
 */
  public int indexOf(Object elem) {
    return indexOf(elem, 0);
  }

/**
 * indexOf - Searches for the first occurrence of the given object.
 * use the java intrinsic equals method to test for matches.
 *
 * @param elem 	IN - Object - object to search for
 * @param index IN - int    - index to start searching 
 */
  public int indexOf(Object elem, int index) {
    Object[] children = _children;
    int numEl = _count;
    for (int i = index; i < numEl; i++) {
      // The identity test also matches a null elem against a null slot, since equals is never
      // called on a null slot.
      if (elem == children[i] || (children[i] != null && children[i].equals(elem)) )
        return i;
    }
    return -1;
  }

/**
 * indexOfIdentical - Searches for the first occurrence of the given object.
 * Only '==' is used to test for identity.
 * 
 * @param elem 	IN - Object - object to search for
 * @param index IN - int    - index to start searching 
 */
  public int indexOfIdentical(Object elem, int index) {
    Object[] children = _children;
    int numEl = _count;
    for (int i = index; i < numEl; i++) {
      if (children[i] == elem)
        return i;
    }
    return -1;
  }

/**
 * indexOfIdentical - Searches for the first occurrence of the given object.
 * Only '==' is used to test for identity.
 *
 * @param elem IN - Object - object to search for
 */
  public int indexOfIdentical(Object elem) {
    return indexOfIdentical(elem, 0);
  }

/**
 * lastIndexOf - Return the index of this object's last occurrence in the
 * KETFastVector.  Starts at the end of the vector and searches towards the beginning.
 * Uses the java intrinsic equals method to test for matches.
 *
 * @param elem IN - Object - object to search for
 */
  public int lastIndexOf(Object elem) {
    return lastIndexOf(elem, _count);
  }

/**
 * lastIndexOf - Return the index of this object's last occurrence in the
 * KETFastVector.  Starts just before index and searches towards the beginning.
 * Uses the java intrinsic equals method to test for matches.
 * 
 * @param elem IN - Object - object to search for
 * @param index IN - int - start the search at
 */
  public int lastIndexOf(Object elem, int index) {
    // index is exclusive: the search starts at index - 1. A negative index returns -1 without
    // throwing.
    if (index > _count)
      throw new ArrayIndexOutOfBoundsException(index + " > " + _count);
      
    Object[] children = _children;
    for (int i = index - 1; i >= 0; i--) {
      if (elem == children[i] || (children[i] != null && children[i].equals(elem)))
        return i;
    }
    return -1;
  }

/**
 * elementAt - returns the object at index.  Throws an
 * ArrayIndexOutOfBoundsException for invalid indices.
 *
 * @param index IN - int - index of object to return
 */
  public Object elementAt(int index) {
    if (index >= _count)
      throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
    if (index < 0)
      throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
    return _children[index];
  }

/**
 * firstElement - returns the first element, or null if the vector
 * is empty.
 */
  public Object firstElement() {
    if (_count == 0)
      return null;
    return _children[0];
  }

/**
 * lastElement - returns the last element, or null if the vector
 * is empty.
 */
  public Object lastElement() {
    if (_count == 0)
      return null;
    return _children[_count - 1];
  }

/**
 * setElementAt - replaces the object at index.  Throws an
 * ArrayIndexOutOfBoundsException for invalid indices.
 * 
 * @param elem IN - Object - object to set value in index
 * @param index IN - int - destination index
 */
  public void setElementAt(Object elem, int index) {
    if (index >= _count)
      throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
    if (index < 0)
      throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
    if (_doCopyOnWrite)
      copyOnWrite();
    _children[index] = elem;
  }

/**
 * removeElementAt - removes the object at index.  Throws an
 * ArrayIndexOutOfBoundsException for invalid indices.
 * 
 * @param index IN - int - destination index
 */
  public void removeElementAt(int index) {
    if (index >= _count)
      throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
    if (index < 0)
      throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
    if (_doCopyOnWrite)
      copyOnWrite();
    int j = _count - index - 1;
    if (j > 0) {
      System.arraycopy(_children,index + 1, _children, index, j);
    }
    --_count;
    // Set our dangler to null to allow for garbage collection
    _children[_count] = null;
  }

/**
 * insertElementAt - inserts an object at index.  Throws an
 * ArrayIndexOutOfBoundsException for invalid indices.
 * 
 * @param elem IN - Object - object to insert into vector
 * @param index IN - int - destination index
 */
  public void insertElementAt(Object elem, int index) {
    // index == _count is allowed and appends at the end.
    if (index >= _count + 1)
      throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
    if (index < 0)
      throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
    if (_children == null || _count >= _children.length) 
      ensureCapacity(_count + 1);
    if (_doCopyOnWrite)
      copyOnWrite();
    int j = _count - index;
    // When index == _count, j is 0 and nothing is shifted.
    System.arraycopy(_children, index, _children, index + 1, j);
    _children[index] = elem;
    ++_count;
  }

/**
 * addElement - adds an element to the KETFastVector.
 * Note that for performance this does NOT trim down the 
 * vector, so for maximum efficiency call trimToSize()
 * after the vector is filled.
 * 
 * @param elem IN - Object - object to add to KETFastVector
 */
  public void addElement(Object elem) {
    // Capacity is checked before copy-on-write, so a full shared array is reallocated once instead
    // of being copied and then grown.
    if (_children == null || _count >= _children.length) 
      ensureCapacity(_count + 1);
    if (_doCopyOnWrite)
      copyOnWrite();
    
    _children[_count] = elem;
    ++_count;
  }

/**
 * removeElement - Searches for the first occurrence of the given object and 
 * removes it.  Uses the java intrinsic equals method to test for matches.
 * 
 * @param elem IN - Object - object to remove from KETFastVector
 */
  public boolean removeElement(Object elem) {
    int index = indexOf(elem);
    if (index < 0)
      return false;
    removeElementAt(index);
    return true;
  }

/**
 * removeElementIdentical - Searches for first occurrence of object and removes it.
 * Removes only when identity is satisfied.  Only '==' is used to test for identity.
 * 
 * 
 * @param elem IN - Object - object to remove from KETFastVector
 */
  public boolean removeElementIdentical(Object elem) {
    int index = indexOfIdentical(elem, 0);
    if (index < 0)
      return false;
    removeElementAt(index);
    return true;
  }

/**
 * copyOnWrite - copies the shared array before the first write so the
 * array passed to the constructor is not modified.
 */
  protected final void copyOnWrite() { 
    // The copy keeps the full length of the shared array, so capacity does not change.
    Object[] newChildren = allocArray(_children.length);
    _doCopyOnWrite = false;
    System.arraycopy(_children,0,newChildren,0,_count);
    _children = newChildren;
  }

/* KETFastVector DATA */
  protected Object[]              _children;
  protected int                   _count;
  protected boolean 		  _doCopyOnWrite = false;
  private static final boolean DEBUG = false;
}// end of KETFastVector class
