package com.galmebex.tools.parser;

/**
 * A node of the parse trees built by the HTML and template parsers: it is
 * opened, gets its children, and is closed.
 */
public interface Node
{
    public void jjtOpen();
    public void jjtClose();
    public void jjtSetParent(Node n);
    public Node jjtGetParent();
    public void jjtAddChild(Node n);
    /**
     * Index i counts from 0, below what jjtGetNumChildren returns.
     */
    public Node jjtGetChild(int i);
    public int jjtGetNumChildren();
}
