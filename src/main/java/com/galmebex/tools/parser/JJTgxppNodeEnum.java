/*
 * Walks a node array from a start index up to, but not including, topSP. It reads the caller's
 * array directly, so later writes to that array show through.
 */
package com.galmebex.tools.parser;

import java.util.Enumeration;

final class JJTgxppNodeEnum implements Enumeration {
  private Node[] nodes;
  private int topSP;
  private int index;

  JJTgxppNodeEnum(Node[] nodes,int topSP,int index) {
    this.nodes = nodes;
    this.topSP = topSP;
    this.index = index;
  }

  public boolean hasMoreElements() {
    if (index >= topSP) {
      return false;
    } else {
      return true;
    }
  }

  public Object nextElement() {
    return nodes[index++];
  }

}
