package com.galmebex.tools.parser;

/**
 * Extends SimpleNode.
 */

public class NodeAttribute
    extends SimpleNode
{
    private String name;

    private String value;

    /**
     * Constructor. A null value is stored as "#IMPLIED".
     */

    public NodeAttribute(String name, String value)
    {
	super("attribute");

	this.name = name;

        // The stored value is never null.
        if(value == null)
            this.value = "#IMPLIED";
        else
            this.value = value;
    }

    public String toString()
    {
	return identifier + ": " + name + "=" + value;
    }
}
