/*
 * Builds and edits text in a char array whose capacity is kept apart from the count of used
 * characters, and caches the String form of that text. Content always sits in buffer[0, miLength);
 * anything past miLength is spare room or leftover characters. Growth goes through ensureCapacity,
 * or through a fresh array made inside insert and replace. Every method that changes content
 * either clears the cached string, or replaces it in setStringValue, so toString rebuilds only
 * after a change.
 */
package com.belrovio.server.servlet.extension;

/**
 * Java string buffer, used for string building.
 */
public final class NASStringBuffer {

    public NASStringBuffer() {
        // An empty string takes the first branch of the String constructor, giving a capacity of 8
        // and a length of 0.
        this("");
    }

    public NASStringBuffer(String s) {
        if (s == null || s.length() == 0) {
            buffer = new char[8];
        } else {
            // The extra slot means the call below fits without regrowing: ensureCapacity only
            // grows when capacity is less than or equal to the requested size.
            buffer = new char[s.length() + 1];
            setStringValue(s);
        }
    }

    public NASStringBuffer(String s, int i, int j) {
        // Copies s[i, j) into an array of exactly j - i characters with no spare room, so the
        // first append regrows it.
        buffer = new char[j - i];
        miLength = j - i;
        string = null;
        s.getChars(i, j, buffer, 0);
    }

    public NASStringBuffer(char c) {
        buffer = new char[8];
        buffer[0] = c;
        miLength = 1;
    }

    public NASStringBuffer(NASStringBuffer b) {
        if (b == null || b.length() == 0) {
            buffer = new char[8];
        } else {
            // The assignment sets the length and sizes the array in one step, so getChars is
            // allowed to copy all of b.
            buffer = new char[miLength = b.length()];
            b.getChars(0, miLength, buffer, 0);
        }
    }

    public NASStringBuffer(char[] c) {
        if (c == null) {
            buffer = new char[8];
        } else {
            buffer = new char[miLength = c.length];
            System.arraycopy(c, 0, buffer, 0, miLength);
        }
    }

    public NASStringBuffer(int i) {
        buffer = new char[i];
        miLength = 0;
    }

    public final void ensureCapacity(int idSize) {
        // Grows when capacity equals the requested size as well, and the new capacity is at least
        // 4/3 of the old plus 10: with 8 slots and idSize 8, the capacity becomes 32/3 + 10 = 20.
        // Only the first miLength characters are carried over.
        if (buffer.length <= idSize) {
            char[] ndValue = buffer;
            int i = (buffer.length * 4) / 3 + 10;
            if (i < idSize)
                i = idSize;
            buffer = new char[i];
            System.arraycopy(ndValue, 0, buffer, 0, miLength);
        }
    }

    public void setStringValue(String s) {
        if (s != null && s.length() != 0) {
            int i = s.length();
            ensureCapacity(i);
            miLength = i;
            s.getChars(0, miLength, buffer, 0);
        } else {
            miLength = 0;
        }
        // Keeps s itself as the cached value; a null or empty s leaves length 0, and toString then
        // builds an empty string.
        string = s;
    }

    public String toString() {
        if (this.string == null) {
            // Built lazily and reused until a mutator clears it.
            this.string = new String(this.buffer, 0, this.miLength);
        }
        return this.string;
    }

    public char charAt(int i) {
        if (i < 0 || i >= miLength)
            throw new StringIndexOutOfBoundsException(i);
        else
            return buffer[i];
    }

    public void setCharAt(int i, char c) {
        if (i < 0 || i >= miLength)
            throw new StringIndexOutOfBoundsException(i);
        buffer[i] = c;
        string = null;
    }

    public int indexOf(char c, int i) {
        // A start index equal to the length throws, so indexOf(c) on an empty buffer throws rather
        // than returning -1.
        if (i < 0 || i >= miLength)
            throw new StringIndexOutOfBoundsException(i);
        for (int j = i; j < miLength; j++)
            if (buffer[j] == c)
                return j;

        return -1;
    }

    public int indexOf(char c) {
        return indexOf(c, 0);
    }

    public boolean tabOrSpaceAt(int i) {
        if (i < 0 || i >= miLength)
            throw new StringIndexOutOfBoundsException(i);
        return buffer[i] == ' ' || buffer[i] == '\t' ? true : false;
    }

    public void append(char c) {
        ensureCapacity(miLength + 1);
        buffer[miLength++] = c;
        string = null;
    }

    public void append(String s) {
        if (s == null || s.length() == 0)
            return;
        ensureCapacity(miLength + s.length());
        s.getChars(0, s.length(), buffer, miLength);
        miLength += s.length();
        string = null;
    }

    public final void append(NASString s) {
        int i = s.count;
        if (i == 0) {
            return;
        } else {
            ensureCapacity(miLength + i);
            System.arraycopy(s.value, s.offset, buffer, miLength, i);
            miLength += i;
            string = null;
            return;
        }
    }

    /**
     * j is a count of characters taken from ac starting at i, not an end index.
     */
    public void append(char ac[], int i, int j) {
        int k = miLength + j;
        if (k > buffer.length)
            ensureCapacity(k);
        System.arraycopy(ac, i, buffer, miLength, j);
        miLength = k;
        string = null;
    }

    public void append(char ac[]) {
        append(ac, 0, ac.length);
    }

    public void insert(int i, char c) {
        if (i < 0)
            throw new StringIndexOutOfBoundsException(i);
        // An index at or past the end becomes an append, so insert never leaves a gap.
        if (i >= miLength) {
            append(c);
            return;
        }
        if (miLength < buffer.length) {
            if (i != miLength)
                System.arraycopy(buffer, i, buffer, i + 1, miLength - i);
        } else {
            char ac[] = buffer;
            // The full path grows by a fixed 20 slots and copies the two halves around the new
            // slot.
            buffer = new char[buffer.length + 20];
            if (i > 0)
                System.arraycopy(ac, 0, buffer, 0, i);
            if (i != miLength)
                System.arraycopy(ac, i, buffer, i + 1, miLength - i);
        }
        buffer[i] = c;
        miLength++;
        string = null;
    }

    public void insert(int i, String s) {
        if (i < 0)
            throw new StringIndexOutOfBoundsException(i);
        // Only indexes beyond the end go to append; an index equal to the length falls through and
        // shifts zero characters.
        if (i > miLength) {
            append(s);
            return;
        }
        if (s == null || s.length() == 0)
            return;
        int j = s.length();
        if (miLength + j < buffer.length) {
            System.arraycopy(buffer, i, buffer, i + j, miLength - i);
            s.getChars(0, j, buffer, i);
            miLength += j;
            string = null;
        } else {
            char ac[] = buffer;
            // Reallocates when the result would fill the array exactly, leaving 20 spare slots.
            buffer = new char[miLength + j + 20];
            if (i > 0)
                System.arraycopy(ac, 0, buffer, 0, i);
            System.arraycopy(ac, i, buffer, i + j, miLength - i);
            s.getChars(0, j, buffer, i);
            miLength += j;
            string = null;
        }
    }

    public void insert(int i, char ac[]) {
        if (i < 0 || i > miLength)
            throw new StringIndexOutOfBoundsException();
        int j = ac.length;
        int k = miLength + j;
        if (k > buffer.length)
            ensureCapacity(k);
        System.arraycopy(buffer, i, buffer, i + j, miLength - i);
        System.arraycopy(ac, 0, buffer, i, j);
        miLength = k;
        string = null;
    }

    public void replace(int i, int j, String s) {
        if (i < 0)
            throw new StringIndexOutOfBoundsException(i);
        if (j < 0 || j < i || j > miLength)
            throw new StringIndexOutOfBoundsException(j);
        int k = s != null ? s.length() : 0;
        // New length is the old length minus the replaced span plus the new text: length 10 with
        // replace(2, 5, "ab") gives 10 + 2 - 5 + 2 = 9.
        int l = (miLength + i - j) + k;
        if (l > buffer.length) {
            int i1 = (buffer.length * 4) / 3 + 10;
            if (i1 < l)
                i1 = l;
            char ac[] = new char[i1];
            System.arraycopy(buffer, 0, ac, 0, i);
            if (k > 0) {
                s.getChars(0, k, ac, i);
            }
            System.arraycopy(buffer, j, ac, i + k, miLength - j);
            buffer = ac;
        } else {
            // The tail is moved before the new text is written, so a shorter or longer replacement
            // does not overwrite characters still to be moved; System.arraycopy handles the
            // overlap.
            System.arraycopy(buffer, j, buffer, i + k, miLength - j);
            if (k > 0) {
                s.getChars(0, k, buffer, i);
            }
        }
        miLength = l;
        string = null;
    }

    public void removeCharAt(int i) {
        if (i < 0 || i >= miLength)
            throw new StringIndexOutOfBoundsException(i);
        if (i + 1 == miLength) {
            miLength--;
        } else {
            System.arraycopy(buffer, i + 1, buffer, i, miLength - (i + 1));
            miLength--;
        }
        string = null;
    }

    public void setLength(int i) {
        truncateToLength(i);
    }

    public void truncateToLength(int i) {
        // Out-of-range lengths are ignored, so this can only shorten the text and never throws.
        if (i < 0 || i > miLength)
            return;
        else {
            miLength = i;
            string = null;
            return;
        }
    }

    public void trimToSize() {
        if (buffer.length == miLength)
            return;
        // Leaves capacity equal to length, so the next append or insert reallocates.
        char ac[] = new char[miLength];
        System.arraycopy(buffer, 0, ac, 0, miLength);
        buffer = ac;
        string = null;
    }

    public final int length() {
        return miLength;
    }

    public void moveChars(int i, int j) {
        if (i <= j) {
            // We don't support right moves
            return;
        } else {
            if (i < 0 || i >= miLength)
                throw new StringIndexOutOfBoundsException(i);
            if (j < 0 || j >= miLength)
                throw new StringIndexOutOfBoundsException(j);
            // Shifts the tail at i left to j and drops the characters in [j, i): "abcdef" with
            // moveChars(4, 1) becomes "aef", length 6 - 3 = 3. The bounds checks above are reached
            // only when i > j.
            System.arraycopy(buffer, i, buffer, j, miLength - i);
            miLength -= i - j;
            string = null;
            return;
        }
    }

    public char[] charArray() {
        // Hands out the live array, which may be longer than length(); writing through it does not
        // clear the cached string.
        return this.buffer;
    }

    /**
     * The start index may be length(), so a zero-length copy, from an empty buffer too, copies
     * nothing.
     */
    public void getChars(int i, int j, char ac[], int k) {
        if (i < 0 || i > miLength)
            throw new StringIndexOutOfBoundsException(i);
        if (j < 0 || j > miLength)
            throw new StringIndexOutOfBoundsException(j);
        // When i >= j nothing is copied and nothing is thrown.
        if (i < j)
            System.arraycopy(buffer, i, ac, k, j - i);
    }

    /**
     * Overloads rather than overrides Object.equals, so it runs only when the argument's static
     * type is NASStringBuffer; capacity and the cached string play no part in the result.
     */
    public boolean equals(NASStringBuffer stringbuffer) {
        if (stringbuffer == null)
            return false;
        int i = miLength;
        if (stringbuffer.miLength != i)
            return false;
        for (int j = 0; j < i; j++)
            if (stringbuffer.buffer[j] != buffer[j])
                return false;

        return true;
    }

    /**
     * Backing storage: only indexes below miLength hold content.
     */
    char buffer[];
    /**
     * Cached toString result; null means it must be rebuilt.
     */
    String string;
    int miLength;
}
