package com.belrovio.server.nas.tools.beanedit;

/**
 * One environment property, a key and its value, as a row of the environment properties editor.
 */
public class KeyValuePair {

    /**
     * No setters: a changed property needs a new pair, which is how the editor notices an edit.
     */
    private String m_key;
    private String m_value;

    public KeyValuePair(String key, String value) {
        m_key = key;
        m_value = value;
    }

    public String getKey() {
        return m_key;
    }

    public String getValue() {
        return m_value;
    }
}
