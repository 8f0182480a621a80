/*
 * Builds tree nodes on top of the node stack. Each open method pushes the node under construction
 * onto current_nodes, and the indefinite and GT forms also set a mark. Closing collects that
 * node's children either from everything pushed since the mark or from a fixed count of top nodes.
 * The children are reparented in stack order, replaced on the stack by the finished node, and
 * node_created is set. Close methods only peek current_nodes; updateCurrentNode is the only method
 * that pops it.
 */
package com.galmebex.tools.parser;

import java.util.Stack;

final class JJTgxppState {
  private JJTgxppNodeStack nodes;
  private Stack current_nodes;
  private boolean node_created;

  JJTgxppState()
  {
      nodes = new JJTgxppNodeStack();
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
      JJTgxppNodeEnum jjtne = nodes.elementsSinceLastMark();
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
      JJTgxppNodeEnum jjtne = nodes.elementsTop(num);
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
   * Example: with num 1, two nodes since the mark build the node, but a single node just drops the
   * mark, stays on the stack and clears node_created.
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
