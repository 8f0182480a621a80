package com.belrovio.server.servlet.extension;

import java.util.HashMap;

/**
 * Maps strings to ints; a missing key reads as 0.
 */
public final class IntHash {

    private final HashMap map = new HashMap();

    public IntHash() {
    }

    public void put(String key, int val) {
        map.put(key, Integer.valueOf(val));
    }

    public int get(String key) {
        Integer val = (Integer) map.get(key);
        // A key stored with 0 and an absent key read the same; get cannot tell them apart.
        return val == null ? 0 : val.intValue();
    }
}
