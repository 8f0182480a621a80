package com.galmebex.tools;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

public class KSTreePane extends JPanel implements FocusListener, AdjustmentListener, KeyListener,  MouseListener {

public static final int
	HMARGIN = 4,		// pixels to the left and above and right and below (4 above = 4 below)
	VMARGIN = 4,
	HINDENT = 20,		// horizontal indent per tree level
	JWIDTH = 10,
	IMAGEWIDTH = 15;
	protected int imgWidth = IMAGEWIDTH;
	protected int imgHeight = 15; 
	
public KSTree tree;
public Object
	selectedNode,			// currently selected node (the 'focus' node)
	selectedJoin;
public boolean
	selectRequiredQ = true,		// does one item must always remain selected
	selectMultipleQ = false,		// can multiple nodes be selected
	plusMinusQ = true,
	postSelectsQ = true; // should selects cause the event pipeline to post a change event
public Vector selectedNodes = new Vector(); // list of currently selected nodes
protected int
	nodeHeight;		// height of a node in pixels
public int
	maxWidth,		// maximum width of all rows as last measured
	maxHeight;
protected JScrollPane sp;
protected Color		// colours used in drawing
	neutralColor = Color.lightGray,// background panel colour
	darkestColor,
	lighterColor,
	darkerColor,
	foreground,
	background = Color.white,		// node background colour
	noFocusColor = Color.gray,
	selectedColor = new Color(0, 0, 132),
	joinColor = Color.gray;
	protected boolean hasFocusQ = false;
protected FontMetrics fm;
protected int fmHeight, fmDescent;
protected int minx = 100,
	miny = 100;
	transient ActionListener actionListener;

/**
 * Create a new, empty Tree
 */
public KSTreePane() {
	this(null);
	setDoubleBuffered(true);
	}

/**
 * Create a new tree display pane.
 * @param t the KSTree object containing the nodes
 */
public KSTreePane(KSTree t) {

	super();
	tree = t;			// set the KSTree object containing the nodes
	addFocusListener(this);
	addKeyListener(this);
	addMouseListener(this);
	setDoubleBuffered(true);
	setFont(com.galmebex.tools.NASUtil.getFont()); // default font
	}

public boolean isFocusTraversable() {
	return true;
	}

public void focusGained(FocusEvent evt) {
	hasFocusQ = true;
	repaint();
	}

public void focusLost(FocusEvent evt) {
	hasFocusQ = false;
	repaint();
	}

/**
 * Need this to ensure the colours are set after construction.
 */
public void addNotify() {

	super.addNotify();
	lighterColor = neutralColor.brighter().brighter();
	darkerColor = neutralColor.darker().darker();
	darkestColor = darkerColor.darker().darker();
	foreground = getForeground();
	setBackground(background);
	fm = getFontMetrics(getFont());
	fmHeight = fm.getHeight();
	fmDescent = fm.getDescent();
	// nodeHeight stays 0 until this runs, and every row calculation divides by it or multiplies by
	// it. It must be recomputed here whenever the font changes.
	nodeHeight = fmHeight + VMARGIN + 2;
	if (sp != null) {
		// One scroll-bar click moves exactly one row vertically, or one indent level horizontally.
		sp.getVerticalScrollBar().setUnitIncrement(nodeHeight);
		sp.getHorizontalScrollBar().setUnitIncrement(HINDENT);
		}
	}

Point getScrollPosition() {
	Rectangle rect = new Rectangle();
	computeVisibleRect(rect);
	return new Point(rect.x, rect.y);
	}

Dimension getViewportSize() {
	Rectangle rect = new Rectangle();
	computeVisibleRect(rect);
	return new Dimension(rect.width, rect.height);
	}

void setScrollPosition(int x, int y) {
	sp.getViewport().setViewPosition(new Point(x, y));
	}

/**
 *Create a scroll pane for the tree and connect it up.
 * @return JScrollPane a new scroll pane containing this KSTreePane
 */
public JScrollPane createScrollPane() {
	JScrollPane sp = new JScrollPane();
	sp.getViewport().setView(this);
	setScrollPane(sp);
	return sp;
	}

/**
 * Associate a scroll pane with this tree display pane
 * @param scrollPane A scroll pane object to associate with this pane.
 */
public void setScrollPane(JScrollPane scrollPane) {

	sp = scrollPane;
	sp.getHorizontalScrollBar().addAdjustmentListener(this);
	sp.getVerticalScrollBar().addAdjustmentListener(this);
	}

/**
 * Repaint the tree pane when the scroll position has changed.
 * @param evt the event that fired
 */
public void adjustmentValueChanged(AdjustmentEvent evt) {
	repaint();
	}

/**
 * Find a selected node
 * @param node the node to be found
 * @return int, -1 if not found, otherwise its index in the selection
 */
public int selectedIndexOf(Object node) {

	for (int i = selectedNodes.size()-1; i >= 0; i--) {
		if (node == selectedNodes.elementAt(i))
			return i;
		}
	return -1;
	}

/**
 * Set the selected node, which is the focus node for actions
 * @param node Object, the node to be selected in the tree.
 */
public void setSelectedNode(Object node) {

	selectedNode = node;
	selectedJoin = null;
	// The node is appended to the list only in multi-select mode, and only if it is not already
	// there. Existing selections are kept, so callers clear the selection first if they want a
	// single one.
	if (selectMultipleQ && selectedIndexOf(node) == -1)
		selectedNodes.addElement(node);
	if (postSelectsQ)
		processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Select Node"));
	}

/**
 * Reset the selected node to the one at index
 * @param index the index of the node to be reset
 */
public void resetSelectedNode(int index) {

	// The focus node is replaced only when it is no longer found in the tree.
	if (indexOf(selectedNode) == -1) {
		selectedNode = getNode(index);
		selectedJoin = null;
		}
	}

/**
 * Set all base node into the selection.
 */
public void selectAllNodes() {

	selectedJoin = null;
	if (!selectMultipleQ)
		return;
	// The selection is a clone, so later changes to the tree's node list do not change the
	// selection vector.
	selectedNodes = (Vector)tree.nodeList.clone();
	selectedNode = tree.size() > 0 ? selectedNodes.firstElement() : null;
	if (postSelectsQ)
		processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Select Node"));
	}

/**
 * Clear the currently selected node and list
 */
public void clearSelections() {

	selectedNode = null;
	selectedJoin = null;
	if (selectMultipleQ)
		selectedNodes.removeAllElements();
	}

/**
 * Is the node passed in an selected node
 * @param node the node to test
 * @return true if node is selected
 */
public boolean isSelected(Object node) {

	if (selectMultipleQ)
		return selectedNodes.contains(node);
	else if (node != selectedNode)
		return false;
	else
		return true;
	}

/**
  * Get the selected node.  With multiple selection this is the first node in the selection list.
  */
 public Object getSelectedNode() {

	 if (selectMultipleQ) {
		 if (selectedNodes.size() > 0)
			 return selectedNodes.firstElement();
		 else
			 return null;
		 }
	 return selectedNode;
	 }
/**
 * Get the list of selected nodes.  With single selection the list is made to hold
 * the selected node.
 */
public Vector getSelectedNodes() {

	if (!selectMultipleQ) {
		// In single-select mode the vector is replaced with a list holding selectedNode, if
		// any. References from earlier calls keep their old contents.
		if (selectedNodes == null || selectedNodes.size() != 1 || selectedNodes.firstElement() != selectedNode) {
			selectedNodes = new Vector(1);
			if (selectedNode != null)
				selectedNodes.addElement(selectedNode);
			}
		}
	return selectedNodes;
	}

public Object getSelectedJoin() {
	return selectedJoin;
	}

/**
 * Set the KSTree object associated with this view.
 */
public void setTree(KSTree t) {
	tree = t;
	}

/**
 * Get the KSTree object associated with this view.
 * @return KSTree the associated base object
 */
public KSTree getTree() {
	return tree;
	}

public Object getNode(int index) {
	return tree.getNode(index);
	}

public int indexOf(Object node) {
	return tree.indexOf(node);
	}

/**
* Add a root node to the tree and make it the selected node.
* @param s the name of the first node
* @return the index of the root node
*/
public int addRoot(Object s) {

	int ind = tree.addRoot(s);
	selectedNode = s;				// assume the input focus is here too
	if (selectMultipleQ && selectedIndexOf(s) == -1)
		selectedNodes.addElement(s);
	checkScrollMaxWidth(ind);
	return ind;
	}

/**
 * Adds a node which is a child of the currently selected node.  If there is
 * no selected node or the tree is empty, the node is added as a root, as if
 * you had called addRoot().
 * @param name the name of the node
 * @return the index of the newly added node
 */
public int addNode(Object name) {

	int ind = -1;
	// If there is no focus node, or the tree is empty, the node becomes a root. In both cases the
	// new node then becomes the focus.
	if (selectedNode == null || tree.size() == 0)
		ind = tree.addRoot(name);
	else
		ind = tree.addNode(selectedNode, name);
	selectedNode = name;				// assume the input focus is here too
	if (selectMultipleQ && selectedIndexOf(name) == -1)
		selectedNodes.addElement(name);
	checkScrollMaxWidth(ind);
	return ind;
	}

public Object getParentNode(Object node) {
	return tree.getParentNode(node);
	}

public int getPrevSibling(int index) {
	return tree.getPrevSibling(index);
	}

public int getNextSibling(int index) {
	return tree.getNextSibling(index);
	}

public int getParentNode(int index) {
	return tree.getParentNode(index);
	}
 
public Object getChildNode(Object parent, int pos) {

	return tree.getChildNode(parent, pos);
	}

/**
 * Remove the selected node(s) from the tree
 */
public void removeSelNode() {

	if (selectMultipleQ) {
		// Every selected node is removed from the tree, and afterwards neither the list nor the
		// focus holds a node.
		for (int i = 0; i < selectedNodes.size(); i++) {
			tree.removeNode(selectedNodes.elementAt(i));
			}
		selectedNodes.removeAllElements();
		}
	else {
		if (selectedNode == null)
			return;
		tree.removeNode(selectedNode);
		}
	selectedNode = null;
	checkScrollMaxWidth();
	checkScrollMaxHeight();
	}

/**
 * Remove all children nodes from the selected node(s)
 */
public void removeSelNodeChildren() {

	if (selectMultipleQ) {
		for (int i = 0; i < selectedNodes.size(); i++) {
			tree.removeChildren(selectedNodes.elementAt(i));
			}
		}
	else {
		if (selectedNode == null)
			return;
		tree.removeChildren(selectedNode);
		}
	checkScrollMaxWidth();
	checkScrollMaxHeight();
	}

public void removeChildren(Object node) {
	
	if (node == null)
		return;
	tree.removeChildren(node);
	checkScrollMaxWidth();
	checkScrollMaxHeight();
	}

public void removeAll() {
	getTree().clear();
	clearSelections();
	repaint();
	}

public void checkScrollMaxWidth() {
	checkScrollMaxWidth(-1);
	}

public void checkScrollMaxWidth(int ind) {
	int oldMaxWidth = maxWidth;
	if (tree != null && tree.size() != 0) {
		// Without font metrics the text width cannot be measured, so maxWidth is left unchanged
		// until the pane has been added to a container.
		if (fm == null)
			return;
		Rectangle rect;
		// With -1 every row is measured again, so the width can shrink after removals. With an
		// index only that row is measured and the width can only grow, which suits adding a single
		// node.
		if (ind == -1) {
			maxWidth = 0;
			for (int i = tree.size() - 1; i >= 0; i--) {
				rect = nodeRect(i);
				maxWidth = Math.max(maxWidth, rect.x + rect.width + VMARGIN);
				}
			if (maxWidth != oldMaxWidth && sp != null) {
				invalidate();
				sp.validate();
				}
			}
		else {
			rect = nodeRect(ind);
			maxWidth = Math.max(maxWidth, rect.x + rect.width + VMARGIN);
			if (maxWidth != oldMaxWidth && sp != null) {
				invalidate();
				sp.validate();
				}
			}
		}
	else {
		maxWidth = 0;
		if (sp != null) {
			invalidate();
			sp.validate();
			}
		}
	}

public void checkScrollMaxHeight() {
	// maxHeight holds a node count, not pixels. It only triggers a relayout when the number of
	// nodes changes. The pixel height comes from scrollMaxHeight.
	if (maxHeight != tree.size()) {
		maxHeight = tree.size();
		if (sp != null) {
			invalidate();
			sp.validate();
			}
		}
	}

public void invalidate() {
	super.invalidate();
	}

/**
 * Paint the tree.  Optimized to paint only visible elements
 */
public void paintComponent(Graphics g) {

	g.setColor(background);
	g.fillRect(0, 0, getSize().width, getSize().height);
	g.setColor(foreground);
	if (tree == null) return;
	int size = tree.size();
	int jnodemin = 0, jnodemax = size;	// process all nodes
	 // Only rows that intersect the viewport get buttons. ht has one extra row for a partly
	 // visible row at the bottom. For example, a 100 pixel viewport with 22 pixel rows gives 100 /
	 // 22 + 1 = 5 rows.
	 if (sp != null) { // only draw stuff in viewport
		int yval = indexOfY(getScrollPosition().y);
		jnodemin = Math.min(size, yval);
		jnodemin = jnodemin < 0 ? 0 : jnodemin;
		 int ht = ((Component)sp).getSize().height / nodeHeight + 1;
		jnodemax = Math.min(size, ht + yval);
		}
	for (int i = jnodemin; i < jnodemax; i++)
		paintButton(g, i);
	int nodemax = Math.min(size, jnodemax);
	// Lines are walked from row 0, not from jnodemin, because a vertical line from a parent above
	// the viewport still crosses visible rows. Each segment is clipped against the clip bounds
	// before it is filled.
	for (int i = 0; i < nodemax; i++)
		{
		paintLine(g, i); // paint the parent and siblings lines
		 // a sibling past the painted range still gets its line
		 int next = getNextSibling(i);
		 if (next >= nodemax)
		 	paintLine(g, next);
		}
	// Row 0 is skipped when isRootJoinDotAllowed is false. Join dots are drawn last so that they
	// sit on top of the lines.
	for (int i = Math.max(isRootJoinDotAllowed() ? 0 : 1, jnodemin); i < nodemax; i++)
		paintJoinDot(g, i);
	}

/**
 * Paint a 'button' - really just the name of the tree node
 * @param g the Graphics object used to paint.
 * @param index the index of the node to paint
 */
public void paintButton(Graphics g, int index) {

	Object node = tree.getNode(index);
	Rectangle rect = nodeRect(index);
	if (plusMinusQ) {
		Image img = getImageForNode(node);
		if (img != null)
			g.drawImage(img, rect.x, rect.y + (rect.height - img.getHeight(null)) / 2, this);
		g.setColor(foreground);
		if (isSelected(node)) {
			if (!hasFocusQ)
				g.setColor(noFocusColor);
			else
				g.setColor(selectedColor);
			// The highlight starts after the icon column and half the margin, so the image is
			// never covered by the selection colour.
			g.fillRect(rect.x + HMARGIN / 2 + imgWidth, rect.y, rect.width - HMARGIN / 2 - imgWidth, rect.height);
			// The text is then drawn in the background colour so that it reads against the
			// highlight.
			g.setColor(background);
			}
		g.drawString(node.toString(), rect.x + HMARGIN / 2 + imgWidth + 1, rect.y + fm.getAscent() + VMARGIN / 2);
		}
	else {
		g.setColor(foreground);
		if (isSelected(node)) {
			if (!hasFocusQ)
				g.setColor(noFocusColor);
			else
				g.setColor(selectedColor);
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			g.setColor(background);
			}
		g.drawString(node.toString(), rect.x + HMARGIN / 2, rect.y + fmHeight - fmDescent + VMARGIN / 2);
		g.setColor(darkestColor);
		g.drawRect(rect.x, rect.y, rect.width, rect.height);
		if (node == selectedNode) {
			g.drawRect(rect.x + 1, rect.y + 1, rect.width - 1, rect.height - 1);
			}
		else {
			g.setColor(lighterColor);
			g.drawLine(rect.x + 1, rect.y + 1, rect.x + rect.width - 1, rect.y + 1);
			g.drawLine(rect.x + 1, rect.y + 1, rect.x + 1, rect.y + rect.height - 1);
			g.setColor(darkerColor);
			g.drawLine(rect.x + rect.width - 1, rect.y + 2, rect.x + rect.width - 1, rect.y + rect.height - 1);
			g.drawLine(rect.x + 1, rect.y + rect.height - 1, rect.x + rect.width - 1, rect.y + rect.height - 1);
			}
		}
	}

public void paintLine(Graphics g, int index) {

	Rectangle irect = new Rectangle(); // intersection rectangle
	Rectangle clipRect = g.getClipBounds(); // if null just use the whole component
	if (clipRect == null)
		clipRect = getBounds();
	if (plusMinusQ) {
		g.setColor(joinColor);
		Rectangle rect = plusMinusRect(index);
		Rectangle prect;
		int parentIndex = getParentNode(index);
		if (parentIndex != -1)
			prect = nodeRect(parentIndex);
		else { // fake it if we need to
			// A root has no parent, so a fake parent one indent to the left of node 0 gives its
			// vertical line a start point.
			prect = nodeRect(0);
			prect.x -= HINDENT;
			}
		// A lone root draws only its horizontal stub, and only when expandable. There is no line
		// up to a parent.
		if (index == 0 && tree.getNextSibling(index) == -1) { // if only item in table
			Object node = tree.getNode(index);
			if (isExpandable(node)) {
				irect.x = rect.x + rect.width / 2;
				irect.y = rect.y + rect.height / 2;
				irect.width = nodeRect(index).x - irect.x;
				irect.height = 1;
				SwingUtilities.computeIntersection(clipRect.x, clipRect.y, clipRect.width, clipRect.height, irect);
				if (irect.width > 0 && irect.height > 0)
					g.fillRect(irect.x, irect.y, irect.width, irect.height);
				}
			return; // no parent lines
			}
		irect.x = rect.x + rect.width / 2;
		irect.y = rect.y + rect.height / 2;
		irect.width = nodeRect(index).x - irect.x;
		irect.height = 1;
		SwingUtilities.computeIntersection(clipRect.x, clipRect.y, clipRect.width, clipRect.height, irect);
		if (irect.width > 0 && irect.height > 0)
			g.fillRect(irect.x, irect.y, irect.width, irect.height);
		// The vertical line starts at the parent's bottom for children, or at the fake parent's
		// mid-height for roots. It runs down to this row's centre.
		irect.x = rect.x + rect.width / 2;			// plusMinusRect has already taken care of x for top-level
		if (getParentNode(index) != -1)
			irect.y = prect.y + prect.height - VMARGIN; 	// parent rectangle's bottom
		else
			irect.y = prect.y + prect.height / 2;		// then its vertical center
		irect.width = 1;
		irect.height = rect.y + rect.height / 2 - irect.y;
		SwingUtilities.computeIntersection(clipRect.x, clipRect.y, clipRect.width, clipRect.height, irect);
		if (irect.width > 0 && irect.height > 0)
			g.fillRect(irect.x, irect.y, irect.width, irect.height);
		}
	else {
		int parentIndex = getParentNode(index);
		if (parentIndex != -1) {
			Rectangle rect = nodeRect(index);
			Rectangle prect = nodeRect(parentIndex);
			g.setColor(joinColor);
			irect.x = prect.x + HINDENT / 2;			// half an indent in from parent's left
			irect.y = prect.y + prect.height;			// extend until child's half height
			irect.width = 1;
			irect.height = rect.y + rect.height / 2 - irect.y;
			SwingUtilities.computeIntersection(clipRect.x, clipRect.y, clipRect.width, clipRect.height, irect);
			if (irect.width > 0 && irect.height > 0)
				g.fillRect(irect.x, irect.y, irect.width, irect.height);
			irect.x = prect.x + HINDENT / 2;
			irect.y = rect.y + rect.height / 2;
			irect.width = rect.x - irect.x; // extend until child's left
			irect.height = 1;
			SwingUtilities.computeIntersection(clipRect.x, clipRect.y, clipRect.width, clipRect.height, irect);
			if (irect.width > 0 && irect.height > 0)
				g.fillRect(irect.x, irect.y, irect.width, irect.height);
			}
		}
	}

/**
 * Paint mid-air join line to let you know where the parent-child connection lies.
 * Note that the line from the parent is not drawn here.
 * @param g the Graphics object used to paint.
 * @param index the index of the node to paint the join dot for
 */
public void paintJoinDot(Graphics g, int index) {

	if (plusMinusQ) {
		Object node = tree.getNode(index);
		if (isExpandable(node)) {
			Rectangle rect = plusMinusRect(index);
			g.setColor(background);
			g.fillRect(rect.x, rect.y, rect.width, rect.height);
			g.setColor(foreground);
			g.drawRect(rect.x, rect.y, rect.width, rect.height);
			if (isExpanded(node))  // minus: expanded
				g.drawLine(rect.x + 3, rect.y + rect.height / 2, rect.x + rect.width - 3, rect.y + rect.height / 2);
			else { // plus: collapsed
				g.drawLine(rect.x + 3, rect.y + rect.height / 2, rect.x + rect.width - 3, rect.y + rect.height / 2);
				g.drawLine(rect.x + rect.width / 2, rect.y + rect.height / 2 - 2, rect.x + rect.width / 2, rect.y + rect.height / 2 + 2);
				}
			}
		}
	else {
		int parentIndex = getParentNode(index);
		if (parentIndex != -1) {
			Rectangle rect = nodeRect(index);
			Rectangle prect = nodeRect(parentIndex);
			Object node = tree.getNode(index);
			// Filling first hides the join lines under the dot.
			g.setColor(neutralColor);					// lacking transparency, use background
			g.fillOval(prect.x + HINDENT / 2 - 5, rect.y + rect.height / 2 - 5, 10, 10);
			g.setColor(darkestColor);
			g.drawOval(prect.x + HINDENT / 2 - 5, rect.y + rect.height / 2 - 5, 10, 10);
			// selectedJoin holds the child node, so the dot highlighted is the one on the child's
			// row.
			if (selectedJoin == node) {
				g.setColor(darkestColor);
				g.fillOval(prect.x + HINDENT / 2 - 5, rect.y + rect.height / 2 - 5, 10, 10);
				g.setColor(neutralColor);
				g.drawOval(prect.x + HINDENT / 2 - 5 + 1, rect.y + rect.height / 2 - 5 + 1, 8, 8);
				g.setColor(foreground);
				g.drawLine(prect.x + HINDENT / 2, rect.y + rect.height / 2 - 5, prect.x + HINDENT / 2, rect.y + rect.height / 2);
				g.drawLine(prect.x + HINDENT / 2, rect.y + rect.height / 2, prect.x + HINDENT / 2 + 5, rect.y + rect.height / 2);
				}
			else {
				g.setColor(lighterColor);
				g.drawArc(prect.x + HINDENT / 2 - 5 + 1, rect.y + rect.height / 2 - 5 + 1, 8, 8, 50, 170);
				g.setColor(darkestColor);
				g.drawArc(prect.x + HINDENT / 2 - 5 + 1, rect.y + rect.height / 2 - 5 + 1, 8, 8, 40, -170);
				g.setColor(darkerColor);
				g.drawLine(prect.x + HINDENT / 2, rect.y + rect.height / 2 - 5, prect.x + HINDENT / 2, rect.y + rect.height / 2);
				g.drawLine(prect.x + HINDENT / 2, rect.y + rect.height / 2, prect.x + HINDENT / 2 + 5, rect.y + rect.height / 2);
				}
			}
		}
	}

/**
 * Over-ride this guy to allow nodes to be deleted from the tree.
 */
public boolean isDeleteAllowed(Object node) {
	return false;
	}

private boolean isDeleteAllowedForSelection() {
	if (selectMultipleQ)
		for (int i = 0; i < selectedNodes.size(); i++)
			if (!isDeleteAllowed(selectedNodes.elementAt(i)))
				return false;
	return true;
	}

public boolean isRootJoinDotAllowed() {
	return plusMinusQ; // by default, draw the button for the root when drawing +/- boxes
	}

/**
 * Keyboard handler for the tree. Handles the arrow keys, page up/down, home, end and delete.
 * @param evt the KeyEvent that last hit
 */
public void keyPressed(KeyEvent evt) {

	Object n = null;
	if (selectedNode == null)
		return;
	switch (evt.getKeyCode()) {
		case KeyEvent.VK_RIGHT:
			// Right arrow only expands. When the node is already expanded it does nothing, because
			// n stays null.
			if (!isExpanded(selectedNode) && isExpandable(selectedNode)) {
				toggleNode(selectedNode);
				return;
				}
			break;
		case KeyEvent.VK_LEFT:
			if (isExpanded(selectedNode) && isExpandable(selectedNode)) {
				toggleNode(selectedNode);
				return;
				}
			break;
		case KeyEvent.VK_UP:
			{
			int ind = tree.indexOf(selectedNode);
			// The upper bound also rejects a node that is not in the tree (-1) or row 0.
			if (ind >= 1 && ind <= tree.size() - 1)
				n = tree.getNode(ind - 1);
			break;
			}
		case KeyEvent.VK_DOWN:
		 	{
			int ind = tree.indexOf(selectedNode);
			if (ind >= 0 && ind < tree.size() - 1)		// if selected
				n = tree.getNode(ind + 1);
			break;
			}
		case KeyEvent.VK_PAGE_UP:
			 {
			if (tree.size() <= 0)
				break;
			int ind2 = tree.indexOf(selectedNode);
			if (ind2 >= 0) {		// if selected
				int ind1 = 0;		// default to the first node
				if (sp != null) {
					// A page is the number of whole rows that fit in the viewport. Without a
					// scroll pane, Page Up and Page Down jump straight to the first or last node.
					int nodesPerPage = getViewportSize().height / nodeHeight;
					ind1 = Math.max(ind2 - nodesPerPage, ind1);
					}
				n = tree.getNode(ind1);
				}
			break;
			}
		case KeyEvent.VK_PAGE_DOWN:
			 {
			if (tree.size() <= 0)
				break;
			int ind2 = tree.indexOf(selectedNode);
			if (ind2 >= 0) {
				int ind1 = tree.size() - 1;
				if (sp != null) {
					int nodesPerPage = getViewportSize().height / nodeHeight;
					ind1 = Math.min(ind2 + nodesPerPage, ind1);
					}
				n = tree.getNode(ind1);
				}
			break;
			}
		case KeyEvent.VK_HOME:
			if (tree.size() > 0)
				n = tree.getNode(0);
			break;
		case KeyEvent.VK_END:
			if (tree.size() > 0)
				n = tree.getNode(tree.size() - 1);
			break;
		case KeyEvent.VK_BACK_SPACE:
		case KeyEvent.VK_DELETE:
			if (isDeleteAllowed(selectedNode) && isDeleteAllowedForSelection()) {
				// Children are removed before the node itself. Both calls act on the whole
				// selection when selectMultipleQ is set.
				removeSelNodeChildren();
				removeSelNode();
				repaint();
				}
			break;
		default:
			break;
		}
	if (n != null) {
		// Keyboard moves always collapse to a single selection, even when selectMultipleQ is set.
		clearSelections();
		setSelectedNode(n);
		makeNodeVisible(n);
		repaint();
		}
	}

public void keyReleased(KeyEvent evt) {
	}

public void keyTyped(KeyEvent evt) {
	}

/**
 * Make sure the passed in node is visible in the viewport.  Needed to handle keyboard navigation.
 * @param node The node to make visible.
 */
public void makeNodeVisible(Object node) {
	if (sp == null)
		return;
	int nodeNum = tree.indexOf(node);
	Point pt = getScrollPosition();
	Dimension vpSize = getViewportSize();
	Rectangle rect = nodeRect(nodeNum);
	// When the node is above the view, it is scrolled to sit one row above the bottom edge. When
	// it is below the view, it is scrolled to sit one row under the top edge. For example, with a
	// 100 pixel view and rect.y 70, h 20, the first case gives a position of 70 - 100 + 40 = 10.
	if (rect.y < pt.y) {
		setScrollPosition(pt.x, rect.y - vpSize.height + rect.height + rect.height);
		}
	else if (rect.y + rect.height > pt.y + vpSize.height) {
		setScrollPosition(pt.x, rect.y - rect.height);
		}
	}

public void mouseClicked(MouseEvent evt) {
	}

public void mouseEntered(MouseEvent evt) {
	}

public void mouseExited(MouseEvent evt) {
	}

public void mousePressed(MouseEvent evt) {

	int x = evt.getX(), y = evt.getY();
	int nodeNum = indexOfY(y);
	Rectangle rect;
	Object node;
	// Focus is requested before any check, so a click anywhere in the pane gives it focus.
	requestFocus();							// take focus on click
	if (tree == null) return;
	if (tree.size() <= nodeNum) return;
	node = getNode(nodeNum);
	if (node == null) return;
	if (plusMinusQ && isExpandable(node)) {
		// A hit on the plus/minus box only toggles the node. Selection is left unchanged.
		if (plusMinusRect(nodeNum).contains(x, y)) {
			toggleNode(node);
			return;
			}
		}
	if (evt.getClickCount() == 2) {
		rect = nodeRect(nodeNum);
		if (rect.contains(x, y)) {
			if (isExpandable(node)) {
				toggleNode(node);
				return;
				}
			else if (isActionable(node)) {
				doubleClickAction(node);
				return;
				}
			}
		// A double-click on the dot of the join that is already selected runs the join action. The
		// detection square is the same 10 by 10 area painted by paintJoinDot.
		if (selectedJoin != null && isJoinActionable(selectedJoin)) {
			int ind = indexOf(selectedJoin);
			rect = nodeRect(ind);
			Rectangle prect = nodeRect(getParentNode(ind));
			Rectangle detectRect = new Rectangle(prect.x + HINDENT / 2 - 5, rect.y + rect.height / 2 - 5, 10, 10);
			if (detectRect.contains(x, y)) {
				doubleClickJoinAction(selectedJoin);
				return;
				}
			}
		}
	// A click counts as a node click only inside its rectangle. Clicks in the indent area fall
	// through to the join-dot test.
	if (nodeRect(nodeNum).contains(x, y)) {					// no dead space on left
		if (selectMultipleQ) {
			if (evt.isControlDown()) {							// toggle the selected state of this node
				int selnum = selectedIndexOf(node);
				if (selnum == -1) {
					selectedNodes.addElement(node);
					selectedNode = node;
					}
				else {
					selectedNodes.removeElementAt(selnum);
					if (selectedNode == node)
						selectedNode = null;
					}
				}
			else if (evt.isShiftDown()) {						// add the whole range of nodes from first selected node
				// beMark is the anchor row. With several nodes selected, the selection is first
				// reduced to its first element. The range is then added without adding the anchor
				// a second time. The range runs from min(anchor, clicked) to max(anchor, clicked).
				int firstNum, lastNum, beMark;
				if (selectedNodes.size() != 0) {
					if (selectedNodes.size() == 1) {
						firstNum = tree.indexOf(selectedNodes.elementAt(0));
						beMark = firstNum;
						}
					else {
						Object firstNode = selectedNodes.elementAt(0);
						firstNum = tree.indexOf(firstNode);	// beginning of range
						selectedNodes.removeAllElements();
						selectedNodes.addElement(firstNode);
						selectedNode = firstNode;
						beMark = firstNum;
						}
					firstNum = Math.min(firstNum, nodeNum);
					lastNum = Math.max(beMark, nodeNum);
					for (int i = firstNum; i <= lastNum; i++)
						if (i != beMark)
							selectedNodes.addElement(tree.getNode(i));
					}
				else
					selectedNodes.addElement(node);
				}
			else {												// deselect all nodes and start it over with this first node
				selectedNodes.removeAllElements();
				selectedNodes.addElement(node);
				selectedNode = node;
				}
			}
		else
			selectedNode = node;
		selectedJoin = null;
		repaint();
		if (postSelectsQ)
			processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Select Node"));
		return;
		}
	// Row 0 has no parent, so it has no join dot to hit.
	if (nodeNum > 0) {
		int parentIndex = getParentNode(nodeNum);
		if (parentIndex != -1) {
			rect = nodeRect(nodeNum);
			Rectangle prect = nodeRect(parentIndex);
			Rectangle detectRect = new Rectangle(prect.x + HINDENT / 2 - 5, rect.y + rect.height / 2 - 5, 10, 10);
			if (detectRect.contains(x, y)) {
				selectedJoin = tree.getNode(nodeNum);
				selectedNode = null;
				repaint();
				// This event is posted even when postSelectsQ is false, unlike node selection.
				processEvent(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "Select Join"));
				return;
				}
			}
		}
	// A click on empty space clears the selection only when selectRequiredQ is false.
	if (!selectRequiredQ) {
		clearSelections();
		repaint();
		}
	}

public void mouseReleased(MouseEvent evt) {

	}

/**
 * These defaults make nothing expandable or actionable. Subclasses override them to enable the
 * plus/minus boxes and double-click actions.
 */
public boolean isExpandable(Object node) {

	return false;
	}

public boolean isExpanded(Object node) {

	return false;
	}

public void toggleNode(Object node) {

	// Overriders that change expansion state should call this so that the scroll extent follows
	// the new row count.
	checkScrollMaxHeight();
	}

public boolean isActionable(Object node) {

	return false;
	}

public void doubleClickAction(Object node) {

	}

public boolean isJoinActionable(Object node) {

	return false;
	}

public void doubleClickJoinAction(Object j) {

	}

/**
 * Return a rectangle representing the drawable part of a node
 * @param ind the index of the node for which to calculate the rectangle
 * @return Rectangle the rect represented by node
 */
public Rectangle nodeRect(int ind) {

	int x = 0, y = 0, w = 0, h = 0;
	Object node = tree.getNode(ind);
	if (node == null) return new Rectangle(x, y, w, h);
	if (fm == null) {
		fm = getFontMetrics(getFont());
		fmHeight = fm.getHeight();
		fmDescent = fm.getDescent();
		}
	int level = tree.getNodeLevel(ind);
	// Worked example with plusMinusQ on: a node at level 2 starts at x = 4 + 20 * 2 + 20 = 64, the
	// extra indent leaving room for the plus/minus box to its left.
	x = HMARGIN + HINDENT * level + (plusMinusQ ? HINDENT : 0);
	// Rows are stacked by index, so y depends only on position in the tree's node list. With
	// fmHeight 16, nodeHeight is 22 and node 3 starts at y = 3 * 22 + 4 = 70.
	y = ind * nodeHeight + VMARGIN;
	w = fm.stringWidth(node.toString()) + HMARGIN + (plusMinusQ ? imgWidth : 0);
	// The height is 2 pixels less than nodeHeight, which leaves a gap between neighbouring rows.
	// With fmHeight 16 the rectangle is 20 high in a 22 pixel row.
	h = fmHeight + VMARGIN;
	return new Rectangle(x, y, w, h);
	}

/**
 * Return a rectangle for the plus-minus box
 * @param ind the index of the node
 * @return Rectangle the rectangle represented by plus-minus box
 */
public Rectangle plusMinusRect(int ind) {

	Rectangle rect = nodeRect(ind);
	// The box is JWIDTH square and centred vertically on the row. With imgWidth 15 its x is rect.x
	// + (15 - 10) / 2 - 20 = rect.x - 18, inside the extra indent that nodeRect reserves when
	// plusMinusQ is set.
	return new Rectangle(rect.x + (imgWidth - JWIDTH) / 2 - HINDENT, rect.y + (rect.height - JWIDTH) / 2, JWIDTH, JWIDTH);
	}

/**
 * Dummy method to be overridden by a class that actually does draw nodes with images
 * @param node The node for which the image icon is to be found
 * @return Image the image to be used
 */
protected Image getImageForNode(Object node) {

	return null;
	}

protected int indexOfY(int y) {
	// Inverse of the y formula in nodeRect: y = 70 with nodeHeight 22 gives (70 - 4) / 22 = 3.
	// Integer division truncates toward zero, so y values 0 to 3 inside the top margin also map to
	// row 0. The result can be past the last node, so callers compare it with tree.size().
	return (y - VMARGIN) / nodeHeight;
	}

public int nodeHeight() {
	return nodeHeight;
	}

public int scrollMaxHeight() {

	if (tree != null && tree.size() > 0) {
		Rectangle rect = nodeRect(tree.size() - 1);
		// The last row's bottom plus a bottom margin equal to the top one.
		return rect.y + rect.height + VMARGIN;
		}
	return 0;
	}

public int scrollMaxWidth() {

	if (tree != null && tree.size() > 0) {
		int mx = 0;
		int size = tree.size();
		for (int i = 0; i < size; i++) {
			 Rectangle rect = nodeRect(i);
			 mx = Math.max(rect.x + rect.width + VMARGIN, mx);
			}
		return mx;
		}
	return 0;
	}

public Dimension getPreferredSize() {
	// The preferred size is the full content size, never less than minx by miny (100 by 100). This
	// lets the enclosing scroll pane size its view to every row.
	return getMaximumSize();
	}

public Dimension getMinimumSize() {
	return new Dimension(minx, miny);
	}

public Dimension getMaximumSize() {
	int w = scrollMaxWidth(), h = scrollMaxHeight();
	if (w < minx) w = minx;
	if (h < miny) h= miny;
	return new Dimension(w, h);
	}

public synchronized void addActionListener(ActionListener l) {
	// AWTEventMulticaster chains listeners. Each listener added receives every event, in the order
	// the listeners were added.
	actionListener = AWTEventMulticaster.add(actionListener, l);
	}

public synchronized void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

protected void processEvent(AWTEvent e) {
	// Action events bypass the AWT dispatch and go directly to the listeners, on the caller's
	// thread, before processEvent returns.
	if (e instanceof ActionEvent) {
		processActionEvent((ActionEvent) e);
		return;
		}
	super.processEvent(e);
	}

protected void processActionEvent(ActionEvent e) {
	if (actionListener != null) {
		actionListener.actionPerformed(e);
		}
	}
}
