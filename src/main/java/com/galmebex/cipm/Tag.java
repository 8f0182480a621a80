/*
 * Registry of known tag kinds keyed by lowercase name; every constructor call stores the new Tag
 * in the static table, replacing any earlier entry of that name.
 */
package com.galmebex.cipm;

import java.util.Hashtable;

public class Tag
{
    static Hashtable tagHashTable = new Hashtable(10);
    public String name;
    /**
     * False for gdtilerec, so the parser never expects it to close.
     */
    public boolean hasEndTag;

    static
    {
        new Tag("gdcell", true);
        new Tag("gdtile", true);
        new Tag("gdtilerec", false);
    }

    public static Tag lookup(String tagName)
    {
        return (Tag)tagHashTable.get(tagName);
    }

    public Tag(String name_, boolean hasEndTag_)
    {
        tagHashTable.put(name_, this);
        name = name_;
        hasEndTag = hasEndTag_;
    }

    public String toString()
    {
        return getClass().getName() + "[" + name + "]";
    }
}
