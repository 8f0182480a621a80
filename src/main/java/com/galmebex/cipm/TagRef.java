/*
 * One occurrence of a tag: which Tag, its offset in the stripped text, whether it closes, and its
 * attributes. getAttribute lowercases the name it is asked for, to match the lowercased names the
 * parser stores. A repeated name keeps its last value.
 */
package com.galmebex.cipm;

import java.util.Enumeration;
import java.util.Hashtable;

public class TagRef
{
    public Tag tag;
    public int pos;
    public boolean isEnd;

    /**
     * Created only when the first attribute is added; null means none.
     */
    Hashtable attributes;

    public TagRef(Tag tag_, int index, boolean isEnd_)
    {
        tag = tag_;
        pos = index;
        isEnd = isEnd_;
    }

    public void addAttribute(String name, String value)
    {
        if (attributes == null)
        {
            attributes = new Hashtable(1);
        }
        attributes.put(name, value);
    }

    public String getAttribute(String name)
    {
        if (attributes == null)
        {
            return null;
        }
        else
        {
            return (String)attributes.get(name.toLowerCase());
        }
    }

    public String toString()
    {
        String name = tag.name;
        if (isEnd)
        {
            name = "/" + name;
        }
        return getClass().getName() + "[" +
                name + ": pos = " + pos + "]";
    }

    /**
     * Rebuilds markup for the tag; attribute order follows the Hashtable's enumeration, not the
     * source.
     */
    public String toExternalForm()
    {
        String result = isEnd ? "</" : "<";
        result += tag.name;
        if (attributes != null)
        {
            for (Enumeration e = attributes.keys(); e.hasMoreElements(); )
            {
                String name = (String)e.nextElement();
                String value = (String)attributes.get(name);
                result += " ";
                result += name;
                result += "=\"";
                result += value;
                result += "\"";
            }
        }
        result += ">";
        return result;
    }
}
