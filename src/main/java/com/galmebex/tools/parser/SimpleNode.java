/*
 * Generic parse-tree node that records its span as character offsets. The start offset and first
 * image come from the token matched when it is created, and the end offset and second image from
 * the token matched when it is closed. Children live in a Vector created on the first add.
 * tagsAround descends from this node through the first child enclosing an offset, listing the
 * identifiers of the nested tags around it.
 */
package com.galmebex.tools.parser;

import java.util.Enumeration;
import java.util.Vector;

public class SimpleNode
    implements Node
{
    protected Node parent;

    protected Vector children;

    protected String identifier;

    protected Object info;

  protected int beginsAt;
  protected int endsAt;

  protected String t_image1;
  protected String t_image2;

    public SimpleNode(String label)
    {
	identifier = label;
  }

  public static Node jjtCreate(String label) {
      SimpleNode node = new SimpleNode(label);

      Token t;

      t = html32TokenManager.matchedToken;

      if (t == null)
      {
          t = gxppTokenManager.matchedToken;
      }

      if (t != null)
          node.beginsAt = t.beginsAt;

      if (t != null)
	  node.t_image1 = t.image;

      return node;
  }

  public void jjtOpen() {
  }

  public void jjtClose() {

    if (children != null)
    {
      children.trimToSize();
    }

    Token t;
    t = html32TokenManager.matchedToken;
    if (t == null) {
      t = gxppTokenManager.matchedToken;
    }
    if (t != null)
	endsAt = t.beginsAt;
    if (t != null)
	t_image2 = t.image;
  }

  public void jjtSetParent(Node n) { parent = n; }

  public Node jjtGetParent() { return parent; }

  public void jjtAddChild(Node n)
  {
    if (children == null)
    {
      children = new Vector();
    }
    children.addElement(n);
  }

  public Node jjtGetChild(int i) {
    return (Node)children.elementAt(i);
  }

  public int jjtGetNumChildren()
  {
    return (children == null) ? 0 : children.size();
  }

  public void setInfo(Object o)
  {
    info = o;
  }

  public Object getInfo()
  {
    return info;
  }

    public String toString() {
	String str = "";

	str = identifier + ":" + beginsAt + "," + endsAt + "|" +
	    t_image1 + "|" + t_image2 + "|";

	return str;
    }

    public String toString(String pre) {
	String str = pre + this.toString();

	return str;
    }

    public void dump(String pre) {
	System.out.println(toString(pre));
	if (children != null) {
	    for (int i = 0; i < children.size(); ++i) {
		SimpleNode n = (SimpleNode)children.elementAt(i);

		n.dump(pre + " ");
	    }
	}
    }

    public int charsParsed() {
	  return endsAt;
    }

    /**
     * Offsets are exclusive at the start and inclusive at the end; an attlist node uses its
     * parent's start in place of its own.
     */
    protected boolean encloses (int offset) {
	if (identifier.equals ("attlist") &&
	    parent instanceof SimpleNode &&
	    ((SimpleNode)parent).beginsAt < offset &&
	    offset <= endsAt) {
	    return true;
	}
	else if (beginsAt < offset &&
	    offset <= endsAt) {
    	    return true;
        }
        else {
    	    return false;
        }
    } // return whether the offset lies within this tag

    /**
     * This node's identifier is always listed first, even when it does not enclose the offset. The
     * walk stops at a node with no children or with no child enclosing the offset, and every child
     * met must be a SimpleNode or the cast fails.
     */
    public Vector tagsAround (int offset) {
	Vector v = new Vector ();
	SimpleNode sn = null;
	Vector ch = null;

	for (sn = this; sn != null; ) {
            v.addElement (sn.identifier);

	    ch = sn.children;
	    if (ch == null) {
		break;
	    }

	    Enumeration enChildren = ch.elements ();

	    if (enChildren != null) {
		sn = null;
		while (enChildren.hasMoreElements ()) {
		    SimpleNode child = (SimpleNode)enChildren.nextElement ();

		    if (child.encloses (offset)) {
			sn = child;
			break;
		    }
		}
	    }
	    else {
		break;
	    }
	}

	return v;
    }
}
