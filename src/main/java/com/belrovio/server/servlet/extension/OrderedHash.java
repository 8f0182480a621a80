package com.belrovio.server.servlet.extension;

public final class OrderedHash {

    StringHash hash = new StringHash();

    NASVector order = new NASVector();

    public final int count() {
        return hash.count();
    }

    public final int size() {
        return hash.size();
    }

    public final boolean isEmpty() {
        return hash.isEmpty();
    }

    public final String[] keysArray() {
        return hash.keysArray();
    }

    public final Object[] elementsArray() {
        return hash.elementsArray();
    }

    /** Get the value associated with the key */
    public final Object get(String key) {
        return hash.get(key);
    }

    /**
     * Gets the value associated with the given path. This method will
     * recurse through contained OrderedHash'es to find a value.
     *
     * Pathnames have the form: a.b.c
     */
    public final Object getFromPath(String path) {
        NASString p = new NASString(path);
        OrderedHash hash = getHashFromPath(p, false);

        if (hash != null)
            return hash.hash.get(p);
        else
            return null;
    }

    /** Removes the value associated with the key */
    public final Object remove(String key) {
        order.removeElement(key);
        return hash.remove(key);
    }

    /**
     * Removes the value associated with the given path.
     *
     * @see #getFromPath
     */
    public final Object removeFromPath(String path) {
        NASString p = new NASString(path);
        OrderedHash hash = getHashFromPath(p, false);

        if (hash != null)
            return hash.remove(p.toString());
        else
            return null;
    }

    /** Associates val with the key. */
    public final Object put(String key, Object val) {
        // A key is added to order only when put returned null. Putting a null value, or putting
        // over a key whose old value was null, can therefore leave order and hash out of step.
        Object result = hash.put(key, val);

        if (result == null)
            order.addElement(key);
        return result;
    }

    /**
     * Associates val with the given path.
     *
     * @see #getFromPath
     */
    public final Object putIntoPath(String path, Object val) {
        NASString p = new NASString(path);
        OrderedHash hash = getHashFromPath(p, true);

        if (hash != null)
            return hash.put(p.toString(), val);
        else
            return null;
    }

    /** Renames an existing key. */
    public final void rename(String oldname, String newname) {
        // Keeps the key's position in the iteration order while swapping the key name.
        int x = order.indexOf(oldname);

        if (x != -1) {
            order.setElementAt(newname, x);
            // If newname already exists in the hash, its value is overwritten while its old entry
            // stays in order.
            hash.put(newname, hash.remove(oldname));
        }
    }

    /**
     * Renames an existing key of the associated with the given path.
     *
     * @see #getFromPath
     */
    public final void renameFromPath(String oldpath, String newpath) {
        // Removing and then putting moves the value to the end of the target hash's order.
        Object obj = removeFromPath(oldpath);

        if (obj != null)
            putIntoPath(newpath, obj);
    }

    public final void clear() {
        order.removeAllElements();
        hash.clear();
    }

    // nonstandard alias for clear
    public final void removeAllElements() {
        clear();
    }

    public final String getKeyAt(int i) {
        return (String) order.elementAt(i);
    }

    public final Object getElementAt(int i) {
        return get(getKeyAt(i));
    }

    public final boolean contains(String key) {
        // A key mapped to null is reported as absent.
        if (hash.get(key) == null)
            return false;
        else
            return true;
    }

    /**
     * Returns the live order vector, so changes made to it bypass the hash.
     */
    public final NASVector getOrder() {
        return order;
    }

    public final String toString() {
        int ct = size();
        NASStringBuffer buf = new NASStringBuffer();

        buf.append("{");
        for (int i = 0; i < ct; i++) {
            String key = getKeyAt(i);
            Object val = hash.get(key);

            if (i > 0)
                buf.append(", ");
            buf.append(key);
            buf.append(" = ");
            // Throws if any stored value is null.
            buf.append(val.toString());
        }
        buf.append("}");
        return buf.toString();
    }

    // utility functions

    /**
     * Gets the value associated with the given key, as an integer.
     * @return The integer value, or 0 on error.
     */
    public int getInt(String key) {
        return getInt(key, 0);
    }

    /**
     * Gets the value associated with the given key, as an integer.
     * @return The integer value, or defaultValue on error.
     */
    public int getInt(String key, int defaultValue) {
        Object o = get(key);

        if (o != null && o instanceof Integer)
            return ((Integer) o).intValue();
        else
            return defaultValue;
    }

    /** Gets the value associated with the given key, as a boolean. */
    public boolean getBool(String key) {
        Object o = get(key);

        if (o != null && o instanceof Boolean)
            return ((Boolean) o).booleanValue();
        else
            return false;
    }

    /** Gets the value associated with the given key, as a str. */
    public String getStr(String key) {
        return getStr(key, "");
    }

    /** Gets the value associated with the given key, as a str. */
    public String getStr(String key, String defaultStr) {
        Object o = get(key);

        if (o != null && o instanceof String)
            return (String) o;
        else
            return defaultStr;
    }

    /** Gets the value associated with the given key, as a Vector. */
    public NASVector getVector(String key) {
        Object o = get(key);

        if (o != null && o instanceof NASVector)
            return (NASVector) o;
        else
            return null;
    }

    /** Gets the value associated with the given key, as a OrderedHash. */
    public OrderedHash getHash(String key) {
        Object o = get(key);

        if (o != null && o instanceof OrderedHash)
            return (OrderedHash) o;
        else
            return null;
    }

    /**
     * Gets the OrderedHash stored at the given path.
     * Pathnames are separated by '.'
     */
    public OrderedHash getHashFromPath(String path) {
        Object o = getFromPath(path);

        if (o != null && o instanceof OrderedHash)
            return (OrderedHash) o;
        else
            return null;
    }

    /**
     * Walks the '.'-separated path down to the hash holding its last
     * component, creating missing hashes when create is set. On return,
     * path holds only the last component.
     */
    private final OrderedHash getHashFromPath(NASString path, boolean create) {
        OrderedHash wh = this;
        int pos;

        // The path is cut in place: each pass keeps the text after the first '.', so the caller
        // sees only the last segment.
        while ((pos = path.indexOf('.')) != -1) {
            int curlen = path.length();
            Object obj;

            // makeSubstring changes path in place to the current segment for the lookup, and line
            // 618 restores the remainder from the saved length.
            path.makeSubstring(0, pos);
            obj = wh.hash.get(path);
            // A non-hash value in the middle of the path makes the walk fail even when create is
            // set; nothing is overwritten.
            if (obj == null || !(obj instanceof OrderedHash)) {
                if (obj != null)
                    return null;
                if (create == true) {
                    obj = new OrderedHash();
                    wh.put(path.toString(), obj);
                } else
                    return null;
            }
            wh = (OrderedHash) obj;
            path.makeSubstring(pos + 1, curlen);
        }
        return wh;
    }

}
