package com.belrovio.server.servlet.extension;

import java.util.HashMap;

/**
 * Hash table keyed by strings, which can also be searched with a NASString by its content.
 * Null values are kept.
 */
public final class StringHash {

    private final HashMap map = new HashMap();

    public Object get(String key) {
        return map.get(key);
    }

    public Object get(NASString key) {
        // Lookup is by the view's content, copied into a new String.
        return map.get(key.toString());
    }

    public Object put(String key, Object val) {
        // It returns the previous value. A null return means either no entry or a stored null.
        return map.put(key, val);
    }

    public Object remove(String key) {
        return map.remove(key);
    }

    public int count() {
        // Same as size.
        return map.size();
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public void clear() {
        map.clear();
    }

    public String[] keysArray() {
        // The keys come in HashMap order, which is unspecified. The array is a snapshot and is not
        // updated by later puts.
        return (String[]) map.keySet().toArray(new String[map.size()]);
    }

    public Object[] elementsArray() {
        return map.values().toArray();
    }
}
