/*
 * Key-value store with the same methods as java.util.Dictionary, returning keys and elements as
 * Enumerations.
 */
package com.galmebex;

import java.util.Enumeration;

public interface KSIDictionary
{
    int size();
    boolean isEmpty();
    Enumeration keys();
    Enumeration elements();
    Object get(Object key);
    Object put( Object key, Object value );
    Object remove( Object key );
    void clear();
}
