package com.belrovio.server.servlet.extension;

import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Cache of reflected methods keyed by name. put copies the key's text, because callers narrow
 * the same NASString afterwards. The table is synchronized, since a class's cache is shared by
 * the threads that serve its requests.
 */
public final class MethodHash {

    private final Hashtable map;

    public MethodHash() {
        map = new Hashtable();
    }

    public MethodHash(int size) {
        map = new Hashtable(size);
    }

    public Method get(NASString key) {
        // Lookup is by content, so a NASString narrowed to part of a name finds the entry stored
        // under that text.
        return (Method) map.get(key.toString());
    }

    public void put(NASString key, Method m) {
        // Hashtable refuses null values, so a null Method throws NullPointerException.
        map.put(key.toString(), m);
    }
}
