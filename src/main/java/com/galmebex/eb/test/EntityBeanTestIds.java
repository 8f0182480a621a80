package com.galmebex.eb.test;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps entity bean Ids for some test beans
 */

public class EntityBeanTestIds {    

    /**
     * Maps a bean class name to a table of that class's ids. Every method is synchronized on the
     * class to guard both levels.
     */
    static Hashtable m_idTable = new Hashtable();
    
    /**
     * Adds Id to the table. We have a hash table Beans->Keys to
     * represent the structure that keeps ids of entity beans
     *
     */
    public static synchronized void put(String className, Object anId)
    {
        Hashtable keys = (Hashtable) m_idTable.get(className);
        if(keys == null) {
            keys = new Hashtable();
            m_idTable.put(className, keys);
        }
        // Each id is stored as both key and value, so the inner table works as a set.
        keys.put(anId, anId);
    }
    
    public static synchronized Object get(String className, Object anId)
    {
        Hashtable keys = (Hashtable) m_idTable.get(className);
        if(keys == null) {
            return null;
        }
        else {
            return keys.get(anId);
        }
    }
    
    /**
     * Searches Id in the table.
     *
     */
    public static synchronized boolean contains(String className, Object anId)
    {
        Hashtable keys = (Hashtable) m_idTable.get(className);
        if(keys == null) 
            return false;
        // Hashtable.contains checks values, not keys. Since values equal keys here, the result is
        // the same as checking for the key.
        return keys.contains(anId);
    }

    /**
     * Removes Id from the table
     *
     */
    public static synchronized void remove(String className, Object anId)
    {
        Hashtable keys = (Hashtable) m_idTable.get(className);
        if(keys == null)  
            return;
        keys.remove(anId);
    }

    public static synchronized Enumeration getAll(String className)
    {
        Hashtable keys = (Hashtable) m_idTable.get(className);
        // A class that never had an id gives null rather than an empty enumeration. A class whose
        // ids were all removed gives an empty one.
        if(keys == null) 
            return null;
        return keys.elements();
    }

}
