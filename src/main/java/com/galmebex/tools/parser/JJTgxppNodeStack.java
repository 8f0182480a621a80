/*
 * Keeps a growable stack of nodes plus a second stack of marks, where each mark records the node
 * depth at the moment it was taken. Nodes pushed after the last mark can be counted, enumerated
 * and cleared as one group, or a fixed number of top nodes can be used instead. The enumerations
 * read the live array, so they must be consumed before the matching pop nulls those slots.
 */
package com.galmebex.tools.parser;

final class JJTgxppNodeStack {
    private Node[] nodeStack;
    private int[] markStack;
    private int nodeSP;
    private int markSP;

  JJTgxppNodeStack() {
    nodeStack = new Node[500];
    markStack = new int[500];
    nodeSP = 0;
    markSP = 0;
  }

  void empty() {
    if (nodeSP > 0) {
      while (--nodeSP >= 0) {

        nodeStack[nodeSP] = null;
      }
    }
    nodeSP = 0;
    markSP = 0;
  }

  Node elementAt(int i) {
    return nodeStack[i];
  }

  Node elementFromTop(int i) {
    return nodeStack[nodeSP -i - 1];
  }

  void push(Node n) {
    // A full array of 500 slots is replaced by one of 1000, with the old entries copied across.
    if (nodeSP == nodeStack.length) {
      Node[] nodeStack2 = new Node[nodeStack.length * 2];
      System.arraycopy(nodeStack,0,nodeStack2,0,nodeStack.length);
      nodeStack = nodeStack2;
    }
    nodeStack[nodeSP++] = n;
  }

  Node pop() {
    Node n = nodeStack[--nodeSP];
    nodeStack[nodeSP] = null;
    return n;
  }

  Node peek() {
    return nodeStack[nodeSP - 1];
  }

  void mark() {
    if (markSP == markStack.length) {
      int [] markStack2 = new int[markStack.length * 2];
      System.arraycopy(markStack,0,markStack2,0,markStack.length);
      markStack = markStack2;
    }
    markStack[markSP++] = nodeSP;
  }

  void removeLastMark() {
    markSP--;
  }

  int numElementsSinceLastMark() {
    return nodeSP - markStack[markSP-1];
  }

  JJTgxppNodeEnum elementsSinceLastMark() {
    return new JJTgxppNodeEnum
       (nodeStack,nodeSP,markStack[markSP-1]);
  }

  /**
   * Example: a mark taken at depth 3, followed by two pushes to depth 5, is dropped here and slots
   * 4 and 3 are nulled, leaving depth 3.
   */
  void popToLastMark() {
    markSP--;
    while (nodeSP > markStack[markSP]) {
      nodeStack[--nodeSP] = null;
    }
  }

  JJTgxppNodeEnum elementsTop(int numElements) {
    return new JJTgxppNodeEnum
       (nodeStack, nodeSP, nodeSP - numElements);
  }

  void popTop(int numElements) {
    for (int i = 0; i < numElements; i++) {
      nodeStack[--nodeSP] = null;
    }
  }

}
