/*
 * Assembles tree nodes using the node stack. Opening pushes the node being built onto
 * current_nodes; the indefinite and GT variants also mark the node stack. Closing takes as
 * children either all nodes pushed since that mark or the top num nodes, adds them in
 * bottom-to-top order, and pops them. It then pushes the finished node and sets node_created.
 * Closing never pops current_nodes; only updateCurrentNode does.
 */
package com.galmebex.tools.parser;

import java.util.Stack;

final class JJThtml32State {
  private JJThtml32NodeStack nodes;
  private Stack current_nodes;
  private boolean node_created;

  JJThtml32State()
  {
      nodes = new JJThtml32NodeStack();
      current_nodes = new Stack();
  }

  boolean nodeCreated() {
    return node_created;
  }

  void updateCurrentNode(int number)
  {
      // pop off number nodes on the stack
      for (int i = 0; i < number; i++) {
	  current_nodes.pop();
      }
  }

  void reset() {
    nodes.empty();
    current_nodes = new Stack();
  }

  Node rootNode() {
    return nodes.elementAt(0);

  }

  Node currentNode() {
	  return (Node) current_nodes.peek();
  }

  void pushNode(Node n) {
    nodes.push(n);
  }

  Node popNode() {
    return nodes.pop();
  }

  Node peekNode() {
    return nodes.peek();
  }

  void openIndefiniteNode(Node currentNode)
  {
      current_nodes.push(currentNode);
      nodes.mark();
  }

  void closeIndefiniteNode() {
      Node n = currentNode();
      n.jjtOpen();
      JJThtml32NodeEnum jjtne = nodes.elementsSinceLastMark();
      while (jjtne.hasMoreElements()) {
	  Node c = (Node)jjtne.nextElement();
	  c.jjtSetParent(n);
	  n.jjtAddChild(c);
      }
      nodes.popToLastMark();
      n.jjtClose();
      nodes.push(n);
      node_created = true;
  }

  void openDefiniteNode(Node currentNode)
  {
      current_nodes.push(currentNode);
  }

  void closeDefiniteNode(int num) {
      Node n = currentNode();
      n.jjtOpen();
      JJThtml32NodeEnum jjtne = nodes.elementsTop(num);
      while (jjtne.hasMoreElements()) {
	  Node c = (Node)jjtne.nextElement();
	  c.jjtSetParent(n);
	  n.jjtAddChild(c);
      }
      nodes.popTop(num);
      n.jjtClose();
      nodes.push(n);
      node_created = true;
  }

  void openGTNode(Node currentNode) {
      current_nodes.push(currentNode);
      nodes.mark();
  }

  /**
   * Example: with num 1, having two nodes since the mark creates the node, while having one only
   * removes the mark, leaves that node where it is and clears node_created.
   */
  void closeGTNode(int num) {
      if (nodes.numElementsSinceLastMark() > num) {
	  closeIndefiniteNode();
	  return;
      }
      nodes.removeLastMark();
      node_created = false;
  }

}
