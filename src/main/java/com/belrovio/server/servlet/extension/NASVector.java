package com.belrovio.server.servlet.extension;

import java.util.Enumeration;

/**
 * Object list whose array can be shared with the caller: the array passed in the constructor is
 * used in place, and is copied only before the first write.
 */
public class NASVector implements Cloneable {

    public NASVector() {
        _children = null;
        _count = 0;
    }

    public NASVector(int size) {
        _children = allocArray(size);
        _count = 0;
    }

    /**
     * The given array is adopted without copying, and every slot counts as an element;
     * _doCopyOnWrite keeps writes from reaching the caller's array.
     */
    public NASVector(Object[] children) {
        _children = children;
        if (_children != null) {
            _count = children.length;
            _doCopyOnWrite = true;
        } else {
            _count = 0;
        }
    }

    /**
     * Make a shallow copy of the vector.
     *
     * @return copy of the vector.
     * @exception CloneNotSupportedException cannot copy the vector.
     */
    public Object clone() throws CloneNotSupportedException {
        // Gives the copy its own exactly-sized array so that later writes to either vector cannot
        // affect the other; the flag it inherits only causes one extra copy.
        NASVector v = (NASVector) super.clone();
        if (_count == 0) {
            v._children = null;
        } else {
            v._children = allocArray(_count);
            System.arraycopy(_children, 0, v._children, 0, _count);
            v._count = _count;
        }
        return v;
    }

    /**
     * Allocate an array of tuples for children.
     *
     * @param size size of the array to allocate.
     * @return array of tuples of the given size.
     */
    public Object[] allocArray(int size) {
        return new Object[size];
    }

    /**
     * Return the current number of tuples.
     *
     * @return number of tuples in the vector.
     */
    public final int size() {
        return _count;
    }

    /**
     * Adjust the count of tuples in the vector. Remember that the
     * contents of the tuples that would be created as a result
     * of this call are indeterminate.
     *
     * @param newSize the number of tuples in the vector.
     */
    public void setSize(int newSize) {
        // Growing exposes slots whose contents were not set by add calls: they hold null or
        // leftover references.
        ensureCapacity(newSize);
        _count = newSize;
    }

    /**
     * Check whether of not there are tuples in the vector.
     *
     * @return true if there are no tuples, false otherwise.
     */
    public final boolean isEmpty() {
        if (_count != 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Add the elements in another vector into this vector.
     *
     * @param additions vector to be combined with this one.
     */
    public void addElements(NASVector additions) {
        // Capacity is reserved up front, so the per-element appends that follow never reallocate.
        // Passing the vector itself still works, because cElements is read before the loop starts.
        int cElements = additions.size();
        if (_children == null || _count + cElements >= _children.length) {
            ensureCapacity(_count + cElements);
        }
        if (_doCopyOnWrite) {
            copyOnWrite();
        }
        for (int ii = 0; ii < cElements; ++ii) {
            addElement(additions.elementAt(ii));
        }
    }

    /**
     * Remove the first object from the vector.
     *
     * @return the first object in the vector, or null if the vector is empty.
     */
    public Object removeFirstElement() {
        if (_count == 0) {
            return null;
        }
        Object result = elementAt(0);
        removeElementAt(0);
        return result;
    }

    /**
     * Remove the last object from the vector. This is a constant
     * time operation.
     *
     * @return the last object in the vector, or null.
     */
    public Object removeLastElement() {
        Object result;
        if (_count == 0) {
            return null;
        }
        result = elementAt(_count - 1);
        removeElementAt(_count - 1);

        return result;
    }

    /**
     * Return the array of objects that is the guts of the vector.
     * It may be null if no tuples have been added to the vector.
     *
     * @return array of tuples.
     */
    public Object[] getArray() {
        // Returns the live array, which may be null, longer than size(), or shared with the array
        // given to the constructor.
        return _children;
    }

    /**
     * Fill an array with the contents of the vector, object by object.
     *
     * @param transferArray array to receive the contents of the vector.
     */
    public void copyInto(Object transferArray[]) {
        if (_count > 0) {
            System.arraycopy(_children, 0, transferArray, 0, _count);
        }
    }

    /**
     * Trim the vector to the exact number of tuples it currently
     * represents.
     */
    public void trimToSize() {
        // An empty vector drops its array entirely, and callers of getArray must then handle null.
        if (_count == 0) {
            _children = null;
        } else {
            if (_count != _children.length) {
                Object[] oldchildren = _children;
                _children = allocArray(_count);
                // children now has its own copy
                _doCopyOnWrite = false;
                System.arraycopy(oldchildren, 0, _children, 0, _count);
            }
        }
    }

    /**
     * Clear all elements in the vector.
     */
    public final void removeAllElements() {
        // The copy is made before clearing so that a shared constructor array is not nulled out.
        if (_doCopyOnWrite) {
            copyOnWrite();
        }
        Object[] data = _children;
        for (int i = 0, n = _count; i < n; i++) {
            data[i] = null;
        }
        _count = 0;
    }

    /**
     * Extend the internal array of children, preserving the existing
     * children in the vector.
     *
     * @param minSize increase the capacity of the vector to this
     *  capacity. If this value is less than the current capacity,
     *  then nothing changes.
     */
    public void ensureCapacity(int minSize) {
        // Returns only when minSize is strictly less than the capacity; a request equal to it
        // still grows to a third larger plus 10. A fresh array is always private, which is why the
        // copy-on-write flag is reset.
        int oldsize = 0;
        if (_children != null)
            oldsize = _children.length;
        if (minSize < oldsize) {
            return;
        } else {
            int inc = oldsize * 4 / 3 + 10;
            if (inc < minSize) {
                inc = minSize;
            }
            Object[] oldchildren = _children;
            _children = allocArray(inc);
            _doCopyOnWrite = false;
            if (oldchildren != null) {
                System.arraycopy(oldchildren, 0, _children, 0, _count);
            }
            return;
        }
    }

    /**
     * Returns the number of children this vector is currently capable of
     * holding without new allocations. This is the actual length of the
     * internal array of the vector.
     *
     * @return the number of children for which storage has been allocated
     *  in the vector.
     */
    public int capacity() {
        if (_children == null) {
            return 0;
        }
        return _children.length;
    }

    /**
     * Returns an enumeration, in increasing order, of all the children
     * in the vector.
     *
     * @return enumeration of all the children.
     */
    public Enumeration elements() {
        return new NASVectorEnumerator(this);
    }

    /**
     * Check whether there is an object in the vector that produces
     * a true result for the .equals() test.
     *
     * @param element object to compare while looping over all the children.
     * @return true if the element is in the vector, false otherwise.
     */
    public boolean contains(Object element) {
        if (indexOf(element, 0) == -1) {
            return false;
        }

        return true;
    }

    /**
     * Check whether there is an object in the vector that is the
     * same reference as the given one.
     *
     * @param element object to compare while looping over all the children.
     * @return true if the element is in the vector, false otherwise.
     */
    public boolean containsIdentical(Object element) {
        if (indexOfIdentical(element, 0) == -1) {
            return false;
        }

        return true;
    }

    /**
     * Return the index of the first occurrence of the object in the
     * vector. Equality is tested with the element.equals() call.
     *
     * @param element object to compare while looping over all the children.
     * @return index of first occurrence of the object, or -1 if not found.
     */
    public int indexOf(Object element) {
        return indexOf(element, 0);
    }

    /**
     * Return the index of the first occurrence of the object in the
     * vector. Equality is tested with the element.equals() call.
     *
     * @param element object to compare while looping over all the children.
     * @param startIndex begin the search at this point.
     * @return index of first occurrence of the object, or -1 if not found.
     */
    public int indexOf(Object element, int startIndex) {
        // Checking identity first lets a null element match a null slot without calling equals on
        // null; a startIndex below zero throws.
        Object[] data = _children;
        for (int i = startIndex, n = _count; i < n; i++) {
            if (element == data[i]) {
                return i;
            }
            if (data[i] != null && data[i].equals(element)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Return the index of the first occurrence of the object in the
     * vector. Equality is tested with the internal reference.
     *
     * @param element object to compare while looping over all the children.
     * @param startIndex begin the search at this point.
     * @return index of first occurrence of the object, or -1 if not found.
     */
    public int indexOfIdentical(Object element, int startIndex) {
        Object[] data = _children;
        for (int i = startIndex, n = _count; i < n; i++) {
            if (data[i] == element) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Return the index of the first occurrence of the object in the
     * vector. Equality is tested with the internal reference.
     *
     * @param element object to compare while looping over all the children.
     */
    public int indexOfIdentical(Object element) {
        return indexOfIdentical(element, 0);
    }

    /**
     * Return the index of the last occurrence of the object in the
     * vector. Equality is tested with the element.equals() call.
     *
     * @param element object to compare while looping over all the children.
     * @return index of last occurrence of the object, or -1 if not found.
     */
    public int lastIndexOf(Object element) {
        return lastIndexOf(element, _count);
    }

    /**
     * Return the index of the last occurrence of the object in the
     * vector. Equality is tested with the element.equals() call.
     *
     * @param element object to compare while looping over all the children.
     * @param index begin the search at this point.
     * @return index of last occurrence of the object, or -1 if not found.
     */
    public int lastIndexOf(Object element, int index) {
        // index is exclusive: the search begins at index - 1, and passing size() scans the entire
        // vector.
        if (index > _count) {
            throw new ArrayIndexOutOfBoundsException(index + " > " + _count);
        }
        Object[] data = _children;
        for (int i = index - 1; i >= 0; i--) {
            if (element == data[i]) {
                return i;
            }
            if (data[i] != null && data[i].equals(element)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Return the object at the given index in the vector. If the index
     * is less than zero or not less than the number of children in the
     * vector, then an exception is thrown.
     *
     * @param index position of the object within the object array.
     * @return object at the specified location of the object array.
     */
    public Object elementAt(int index) {
        if (index >= _count) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
        }
        return _children[index];
    }

    /**
     * Returns the first object in the vector, without removing it.
     *
     * @return first object in the vector, or null.
     */
    public Object firstElement() {
        if (_count == 0) {
            return null;
        }
        return _children[0];
    }

    /**
     * Returns the last object in the vector, without removing it.
     *
     * @return last object in the vector, or null.
     */
    public Object lastElement() {
        if (_count == 0) {
            return null;
        }
        return _children[_count - 1];
    }

    /**
     * Overwrite the object at the given position with the given one.
     *
     * @param obj object to put into the vector.
     * @param index position at which to put the object in the vector.
     */
    public void setElementAt(Object obj, int index) {
        if (index >= _count) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
        }
        if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
        }
        if (_doCopyOnWrite) {
            copyOnWrite();
        }
        _children[index] = obj;
    }

    /**
     * Remove the object at the given location.
     *
     * @param index position of the object to remove from the vector.
     */
    public void removeElementAt(int index) {
        if (index >= _count) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
        } else if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
        }
        if (_doCopyOnWrite) {
            copyOnWrite();
        }
        // Nulling the vacated last slot releases its reference for garbage collection.
        int j = _count - index - 1;
        if (j > 0) {
            System.arraycopy(_children, index + 1, _children, index, j);
        }
        _count--;
        _children[_count] = null;
    }

    /**
     * Insert an object at the given location.
     *
     * @param obj object to insert into the vector.
     * @param index position at which to insert the object.
     */
    public void insertElementAt(Object obj, int index) {
        // index may equal size(), which appends at the end.
        if (index >= _count + 1) {
            throw new ArrayIndexOutOfBoundsException(index + " >= " + _count);
        } else if (index < 0) {
            throw new ArrayIndexOutOfBoundsException(index + " < " + 0);
        }
        if (_children == null || _count >= _children.length) {
            ensureCapacity(_count + 1);
        }
        if (_doCopyOnWrite) {
            copyOnWrite();
        }
        System.arraycopy(_children, index, _children, index + 1, _count - index);
        _children[index] = obj;
        _count++;
    }

    /**
     * Append an object to the vector.
     *
     * @param obj object to insert into the vector.
     */
    public void addElement(Object obj) {
        if (_children == null || _count >= _children.length) {
            ensureCapacity(_count + 1);
        }
        if (_doCopyOnWrite) {
            copyOnWrite();
        }
        _children[_count] = obj;
        _count++;
    }

    /**
     * Remove the object from the vector. Equality is tested with the
     * element.equals() call.
     *
     * @param obj object to remove from the vector.
     */
    public boolean removeElement(Object obj) {
        int loc = indexOf(obj);
        if (loc < 0) {
            return false;
        } else {
            removeElementAt(loc);
            return true;
        }
    }

    /**
     * Remove the object from the vector. Equality is tested directly
     * with the reference.
     *
     * @param obj object to remove from the vector.
     */
    public boolean removeElementIdentical(Object obj) {
        int loc = indexOfIdentical(obj, 0);
        if (loc < 0) {
            return false;
        } else {
            removeElementAt(loc);
            return true;
        }
    }

    /**
     * Get a string representation of the vector.
     *
     * @return representation of the vector.
     */
    public String toString() {
        // For an empty vector mx is -1, so the loop does not run and the result is "[]".
        int mx = size() - 1;
        NASStringBuffer buf = new NASStringBuffer();
        Enumeration e = elements();

        buf.append("[");

        for (int i = 0; i <= mx; i++) {
            Object obj = e.nextElement();
            buf.append((obj == null) ? "null" : obj.toString());

            if (i < mx) {
                buf.append(", ");
            }
        }

        buf.append("]");
        return buf.toString();
    }

    /**
     * Must run after any growth and before any write whenever _doCopyOnWrite is set, so that the
     * array passed to the constructor is never modified.
     */
    protected final void copyOnWrite() {
        // Replace a shared array with a private copy before modifying it
        Object[] newchildren = allocArray(_children.length);

        _doCopyOnWrite = false;
        System.arraycopy(_children, 0, newchildren, 0, _count);
        _children = newchildren;
    }
    protected boolean _doCopyOnWrite = false;

    private static final boolean DEBUG = false;

    /**
     * Array of children in the vector.
     */
    protected Object[] _children;

    /**
     * Number of children in the vector.
     */
    protected int _count;

    public static class NASVectorEnumerator implements Enumeration {

        NASVectorEnumerator(NASVector vec) {
            vector = vec;
            index = 0;
        }

        public boolean hasMoreElements() {
            if (index >= vector._count) {
                return false;
            }
            return true;
        }

        /**
         * Walks the vector live, with no snapshot taken: removals made during the enumeration
         * shift elements past it, and reading past the end throws ArrayIndexOutOfBoundsException.
         */
        public Object nextElement() {
            return vector.elementAt(index++);
        }

        NASVector vector;
        int index;
    }
}
