package com.belrovio.server.servlet.extension;

/**
 * A mutable view on the characters of a string: value[offset, offset + count). It lets a caller
 * reuse one object for a name and then narrow it in place to the parts of that name.
 */
public final class NASString {

    public char[] value;

    public int offset;

    public int count;

    public NASString(String s) {
        setValue(s);
    }

    /** Makes the view cover all of s, reusing the array when it is large enough. */
    public void setValue(String s) {
        int n = s.length();
        // A reused array may be longer than n. The characters past count are left over and lie
        // outside the view.
        if (value == null || value.length < n)
            value = new char[n];
        s.getChars(0, n, value, 0);
        offset = 0;
        count = n;
    }

    public int length() {
        return count;
    }

    /** Returns the index of c within the view, or -1. */
    public int indexOf(char c) {
        // Indices are relative to offset, not to the array.
        for (int i = 0; i < count; i++)
            if (value[offset + i] == c)
                return i;
        return -1;
    }

    public int lastIndexOf(char c) {
        return lastIndexOf(c, count - 1);
    }

    /** Searches backwards from index i of the view; returns the index of c, or -1. */
    public int lastIndexOf(char c, int i) {
        // A start past the end is clamped to the last character. A negative start gives -1.
        for (i = Math.min(i, count - 1); i >= 0; i--)
            if (value[offset + i] == c)
                return i;
        return -1;
    }

    public String substring(int b) {
        return substring(b, count);
    }

    public String substring(int b, int e) {
        // The bounds are checked against the view, not the array.
        if (b < 0 || e > count || b > e)
            throw new StringIndexOutOfBoundsException("begin " + b + ", end " + e + ", length " + count);
        return new String(value, offset + b, e - b);
    }

    /**
     * Narrows the view in place to [b, e), counted from the current offset. The end is not
     * bounded by the current count, so a view cut down to a prefix can be moved on to the text
     * after it.
     */
    public void makeSubstring(int b, int e) {
        // Example: for the view "abc.def", makeSubstring(0, 3) gives "abc". Then makeSubstring(4,
        // 7) gives offset 4, count 3, "def". Nothing is checked here; a range outside value shows
        // only when the view is read.
        offset += b;
        count = e - b;
    }

    public String toString() {
        return new String(value, offset, count);
    }
}
