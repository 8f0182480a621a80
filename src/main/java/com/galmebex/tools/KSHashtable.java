package com.galmebex.tools;

import com.galmebex.KSIDictionary;

import java.util.Hashtable;

/**
 * This is a Hashtable that also implements KSIDictionary, so it can be passed wherever that
 * interface is needed; all behaviour comes from Hashtable.
 */
public class KSHashtable extends Hashtable implements KSIDictionary
{
    /**
     * Constructs a new, empty hashtable with a default capacity and load factor.
     */
    public KSHashtable()
    {
        super();
    }
    /**
     * Constructs a new, empty hashtable with the specified initial capacity and default load factor.
     *
     * @param initialCapacity the initial capacity of the hashtable.
     */
    public KSHashtable(int initialCapacity)
    {
        super(initialCapacity);
    }
    /**
     * Constructs a new, empty hashtable with the specified initial
     * capacity and the specified load factor.
     * @param initialCapacity the initial capacity of the hashtable.
     * @param loadFactor      the load factor of the hashtable.
     * @exception IllegalArgumentException if the initial capacity or the
     *              load factor is invalid.
     */
    public KSHashtable (int initialCapacity, float loadFactor)
    {
        super(initialCapacity, loadFactor);
    }
}
