/*
 * Stores a tree as one flat preorder list: nodeList holds the nodes and nodeLevel holds each
 * node's depth at the same index, so a node's descendants are the run of following entries deeper
 * than it. Navigation, insertion and removal work by scanning forward or backward over the levels,
 * and every change touches both vectors at the same index to keep them aligned. Siblings can be
 * ordered by a KSSort or by toString. save and load write and read a line-based text form: one
 * class header, then a level line and the node's own fields per node.
 */
package com.galmebex.tools;

import com.galmebex.KSITree;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

public class KSTree extends KSIOObject implements KSITree {

  /**
   * Both vectors must stay the same length; entry i of nodeLevel is an Integer giving the depth of
   * entry i of nodeList, and roots are at level 0.
   */
  protected Vector nodeList  = new Vector();
  protected Vector nodeLevel = new Vector();
  /**
   * Only used when sortFunc is null; then addRoot and addNode place siblings in ascending toString
   * order.
   */
  public boolean sortQ = false;
  /**
   * When non-null this takes precedence over sortQ for ordering siblings in addRoot and addNode.
   */
  public KSSort   sortFunc;

  public static final String TREENODEKEY_LEVEL = "TreeLevel=";
  public static final String TREENODEKEY_CLASS = "TreeNode=";

  public KSTree() {
    super();
  }

  public KSTree(boolean sortQ) {
    super();
    this.sortQ = sortQ;
  }

  public KSTree(KSSort sortFunc) {
    super();
    this.sortFunc = sortFunc;
  }

  public String toString() {
    return new StringBuffer().append( getClass().getName() ). append( "[\n" ). append( "sortQ=" ). append( sortQ ). append( ",\n" ). append( nodeList ). append( ",\n" ). append( nodeLevel ). append( "\n]" ). toString();
  }

  /**
   * Copies both vectors but shares the node objects themselves; clone_me instead asks each node
   * for its own copy.
   */
  public Object clone() {
    KSTree t = new KSTree();
    t.nodeList = (Vector) nodeList.clone();
    t.nodeLevel = (Vector) nodeLevel.clone();
    t.sortQ = sortQ;
    t.sortFunc = sortFunc;
    return t;
  }

  public Object clone_me() {
    KSTree t = new KSTree();
    clone_me(t);
    return t;
  }

  /**
   * setSize fills the list with nulls first because setElementAt only accepts indexes below the
   * current size; null nodes stay null in the copy.
   */
  public void clone_me(KSTree t) {
    super.clone_me( t);
    t.nodeList  = new Vector( nodeList. size() );
    t.nodeLevel = (Vector) nodeLevel.clone();
    t.sortQ = sortQ;
    t.sortFunc = sortFunc;
    t.nodeList. setSize( nodeList. size() );
    KSIOObject node;
    for (int i = nodeList.size(); i > 0; i--) {
      node = (KSIOObject) nodeList.elementAt( i-1 );
      if ( node != null )
        t.nodeList.setElementAt( node. clone_me(), i-1 );
    }
  }

  public int size() {
    return nodeList.size();
  }
  public void clear() {
    nodeList.removeAllElements();
    nodeLevel.removeAllElements();
  }

  /**
   * Copies the descendants of subtreeRoot but not the root itself, keeping their levels unchanged.
   * The subtree ends at the first later index whose level is at or above the root's; with
   * subtreeRoot -1 the whole tree from index 0 is copied. Example: levels [0,1,2,1,0] and
   * subtreeRoot 0 give endIndex 4, so indexes 1 to 3 are copied.
   */
  public void copySubtree(int subtreeRoot, KSITree to, int afterRoot) {
    KSTree t = (KSTree) to;
    int i;
    int endIndex = size();
    if ( subtreeRoot != -1 ) {
      int rootLevel = getNodeLevel( subtreeRoot );
      for (i = subtreeRoot+1; i < size(); i++) {
        if ( getNodeLevel( i ) <= rootLevel) {
          endIndex = i;
          break;
        }
      }
    } //if
    // toIndex is advanced before each insert, so the first copied node lands at afterRoot+1 and
    // the rest follow it in their original order.
    int toIndex = afterRoot;
    for (i = subtreeRoot+1; i < endIndex; i++) {
      if ( toIndex == -1 ) {
        t.nodeList. addElement(    nodeList.  elementAt(i) );
        t.nodeLevel.addElement( nodeLevel.elementAt(i) );
      } else {
        toIndex ++;
        t.nodeList.insertElementAt(nodeList.elementAt(i), toIndex);
        t.nodeLevel.insertElementAt(nodeLevel.elementAt(i), toIndex);
      }
    }
  }

  /**
   * Copies the block from subtreeRoot to its end into the new place with shifted levels, then
   * deletes the original through removeNode. The moved root takes the level of afterRoot, or 0
   * when appended, and is inserted directly at afterRoot+1. Example: levels [0,1,0], move 1 to the
   * end: the node is appended at level 0, giving [0,1,0,0], then index 1 is removed, giving
   * [0,0,0].
   */
  public void moveSubtree(int subtreeRoot, int afterRoot) {
    if ( subtreeRoot == -1 )
      return ;
    int i, j;
    int endIndex = size();
    int rootLevel = getNodeLevel( subtreeRoot );
    for (i = subtreeRoot+1; i < size(); i++) {
      if ( getNodeLevel( i ) <= rootLevel) {
        endIndex = i;
        break;
      }
    } //for i, looking for rebased end value
    int subtreeSize = endIndex-subtreeRoot;
    // An insert position past the end is treated as appending.
    if ( afterRoot >= size() ) afterRoot = -1;  //Add to end of tree if insert location isn't reasonable
    int subtreeLevelChange;
    if ( afterRoot == -1 )
      subtreeLevelChange = -rootLevel;
    else
      subtreeLevelChange = getNodeLevel( afterRoot ) - rootLevel;

    //Copy the whole subtree block
    int toIndex = (afterRoot == -1) ? -1 : afterRoot + 1;
    // When the insert point lies before the source block, each insert shifts the source one place
    // right. The extra i++ and endIndex++ keep i on the next source node.
    for (i = subtreeRoot; i < endIndex; i++) {
      if ( toIndex == -1 ) {
        nodeList. addElement(    nodeList.  elementAt(i) );
        nodeLevel.addElement( new Integer( getNodeLevel( i ) + subtreeLevelChange) );
      } else {  //toIndex != -1
        nodeList.insertElementAt(nodeList.  elementAt(i), toIndex);
        nodeLevel.insertElementAt(new Integer( getNodeLevel( i ) + subtreeLevelChange) , toIndex);
        toIndex ++;
        if ( afterRoot < subtreeRoot ) {
          //insert before subtree, so incr i & endIndex
          i++;
          endIndex++;
        }
      }
    }

    //Delete the old subtree block
    if ( afterRoot == -1 || afterRoot > subtreeRoot ) {
      // When the copy went after the original, the original still starts at subtreeRoot; otherwise
      // the inserted copy has pushed it right by subtreeSize.
      removeNode( subtreeRoot );
    } else {
      removeNode( subtreeRoot+subtreeSize );
    }
  }


  /**
   * Shifts the root and all its descendants by the same delta, so relative depths are kept.
   * Example: a root at level 2 with a child at 3, moved to level 0, gets delta -2 and the child
   * ends at 1.
   */
  public void setSubtreeLevel(int subtreeRoot, int newSubtreeRootLevel) {
    if ( subtreeRoot == -1 )
      return ;
    int i;
    int endIndex = size();
    int subtreeRootLevel = getNodeLevel( subtreeRoot );
    for (i = subtreeRoot+1; i < size(); i++) {
      if ( getNodeLevel( i ) <= subtreeRootLevel) {
        endIndex = i;
        break;
      }
    } //for i
    int subtreeLevelChange = newSubtreeRootLevel - subtreeRootLevel;
    for (i = subtreeRoot; i < endIndex; i++) {
      setNodeLevel( i, getNodeLevel(i) + subtreeLevelChange);
    }
  }

  /**
   * Adds deltaLevel to every node; no range check is made on the results.
   */
  public void changeTreeLevel(int deltaLevel) {
    int i;
    int endIndex = size();
    for (i = 0; i < endIndex; i++) {
      setNodeLevel( i, getNodeLevel(i) + deltaLevel);
    }
  }


  /**
   * Out-of-range indexes give null here, while getNodeLevel passes them to Vector.elementAt, which
   * throws.
   */
  public Object getNode(int index) {
    if ( index < 0 || index >= nodeList.size())
      return null;
    return nodeList.elementAt(index);
  }

  public int getNodeLevel(int index) {
    return ((Integer) nodeLevel.elementAt(index)).intValue();
  }

  public void setNodeLevel(int index, int level) {
    nodeLevel.setElementAt( new Integer( level ), index );
  }

  /**
   * Matches by identity (==), not equals, and scans from the end, so if the same object appears
   * twice the later index is returned.
   */
  public int indexOf(Object o) {
    if (o == null) return -1;
    if ( nodeList == null ) return -1;
    for (int i = nodeList.size()-1; i >= 0; i--)
      if ( o == nodeList.elementAt(i) ) return i;
    return -1;
  }

  public void replaceNode(Object oToAdd, int index) {
    nodeList.setElementAt( oToAdd, index );
  }

  /**
   * Deeper nodes are skipped because they are children of earlier siblings; reaching a shallower
   * node means the parent was reached, so there is no previous sibling.
   */
  public int getPrevSibling(int index) {
    if ( index == -1 ) return -1;
    int ourLevel = getNodeLevel( index );
    for (int i = index-1; i >= 0; i--) {
      if ( getNodeLevel( i ) == ourLevel )
        return i;
      else if ( getNodeLevel( i ) < ourLevel )
        return -1;
    }
    return -1;
  }

  public int getNextSibling(int index) {
    int ourLevel = getNodeLevel( index );
    for (int i = index+1; i < nodeList.size(); i++) {
      if ( getNodeLevel( i ) == ourLevel )
        return i;
      else if ( getNodeLevel( i ) < ourLevel )
        return -1;
    }
    return -1;
  }

  /**
   * Index -1 stands for the virtual parent of the roots, so level 0 entries are counted. Deeper
   * entries are skipped, and a shallower one ends the parent's subtree. Example: levels
   * [0,1,2,1,0] with index 0 counts indexes 1 and 3 and stops at 4, giving 2.
   */
  public int getChildCount(int index) {
    int childLevel = (index == -1) ? 0 : getNodeLevel( index ) + 1;
    int total = 0;
    for ( int i = index + 1; i < size(); i++) {
      if( getNodeLevel( i ) == childLevel )
        total++;
      else if( getNodeLevel( i ) < childLevel )
        break ;
    }
    return total;
  }

  /**
   * A null node means the virtual parent of all roots, so getChildCount(-1) counts the roots.
   */
  public int getChildCount(Object node) {
    int index = -1;
    if (node != null) {
      index = indexOf(node);
      if ( index == -1 ) return 0;
    }
    return getChildCount( index );
  }

  /**
   * childIndex is zero-based among direct children; null is returned when the parent isn't found
   * or has fewer children.
   */
  public Object getChildNode(Object node, int childIndex) {
    int index = -1;
    int curChild = 0;
    int parentLevel = -1;
    if(node != null)  {
      //First find the parent node to get its level
      index = indexOf(node);
      if ( index == -1 ) return null;
      parentLevel = getNodeLevel( index );
    }
    int childLevel = parentLevel + 1;
    for ( int i = index + 1; i < size(); i++) {  //Search the nodes at the child level
      if( getNodeLevel(i) == childLevel ) {
        if( curChild == childIndex ) {
          return nodeList.elementAt(i);
        } else
          curChild++;
      }
      else if( getNodeLevel(i) < childLevel ) break ;
    }
    return null;
  }

  /**
   * In preorder, the nearest earlier node one level shallower is the parent; a root has no level
   * -1 node before it, so it gets null.
   */
  public Object getParentNode(Object node) {
    int index = indexOf( node );
    if(index == -1) {
      return null;
    }
    int parentLevel = getNodeLevel( index ) - 1;
    for (int i = index-1; i >= 0; i--) {
      if ( getNodeLevel( i ) == parentLevel )
        return nodeList.elementAt(i);
    }
    return null;
  }

  public int getParentNode(int index) {
    int parentLevel = getNodeLevel( index ) - 1;
    for (int i = index-1; i >= 0; i--) {
      if ( getNodeLevel( i ) == parentLevel )
        return i;
    }
    return -1;
  }

  /**
   * Inserts at exactly the given index at level 0; the levels of the nodes after it are left as
   * they were.
   */
  public int addRoot(Object oToAdd, int index) {
    nodeList. insertElementAt(  oToAdd,                         index );
    nodeLevel.insertElementAt( new Integer(0), index );
    return index;
  }

  /**
   * Without ordering, the new root is appended. With ordering, it goes before the first root that
   * sorts after it, which also places it ahead of that root's whole subtree. If no root sorts
   * after it, inserted stays false and the node is appended at size.
   */
  public int addRoot(Object oToAdd) {
    boolean inserted = false;
    int toIndex = -1;
    int i;
    int size = nodeList.size();

    if ( sortFunc == null ) {
      inserted = true;
      toIndex = size;
      if ( sortQ ) {
        for (i = 0; i < size; i++) {
          if ( ((Integer) nodeLevel.elementAt( i )).intValue() == 0 && oToAdd.toString().compareTo(nodeList.elementAt(i).toString()) < 0) {
            inserted = true;
            toIndex = i;
            break;
          }
        } //for i
      }
    } else {
      for (i = 0; i < size; i++) {
        if ( ((Integer) nodeLevel.elementAt( i )).intValue() == 0 && sortFunc.compare(oToAdd, nodeList.elementAt(i)) < 0) {
          inserted = true;
          toIndex = i;
          break;
        }
      } //for i
    }

    if ( inserted ) {
      nodeList. insertElementAt(  oToAdd,                         toIndex );
      nodeLevel.insertElementAt( new Integer(0), toIndex );
      return toIndex;
    }

    nodeList. insertElementAt(  oToAdd,                         size );
    nodeLevel.insertElementAt( new Integer(0), size );
    return size;
  }

  /**
   * Raw insert at a given position and level; index -1 is ignored, and a null node is reported but
   * still inserted.
   */
  public void addNode(int index, Object oToAdd, int newLevel) {
    if ( index == -1 )
      return ;
    if ( oToAdd == null )
      System.out.println("[KSTree.addNode] node is null!");
    nodeList. insertElementAt(  oToAdd,                         index );
    nodeLevel.insertElementAt( new Integer(newLevel), index );
  }

  /**
   * Returns -1 if the parent isn't in the tree or the new node already is (by identity). Unsorted,
   * the child goes at the first entry after the parent that is shallower than the child level,
   * which is the end of the parent's subtree. Sorted, it goes before the first child that sorts
   * after it. If no stop is found, it is appended. Example: levels [0,1,2,0] with parent 0 insert
   * at index 3.
   */
  public int addNode(Object parentNode, Object oToAdd) {
    int index = indexOf( parentNode );
    if ( index == -1 )
      return -1;

    if (indexOf(oToAdd) != -1)
      return -1;

    boolean inserted = false;
    int toIndex = -1;
    int i;
    int childLevel = ((Integer) nodeLevel.elementAt( index )).intValue() + 1;
    int size = nodeList.size();

    if ( sortFunc == null ) {
      if ( sortQ ) {
        for (i = index+1; i < size; i++) {
          if ( ((Integer) nodeLevel.elementAt( i )).intValue() == childLevel ) {
            if ( oToAdd.toString().compareTo(nodeList.elementAt(i).toString()) < 0 ) {
              inserted = true;
              toIndex = i;
              break;
            }
          } else if ( ((Integer) nodeLevel.elementAt( i )).intValue() < childLevel ) {
            inserted = true;
            toIndex = i;
            break;
          }
        } //for i
      } else {
        //Unsorted: append after the parent's last descendant
        for (i = index+1; i < size; i++) {
          if ( ((Integer) nodeLevel.elementAt( i )).intValue() < childLevel ) {
            inserted = true;
            toIndex = i;
            break;
          }
        } //for i
      }
    } else {
      for (i = index+1; i < size; i++) {
        if ( ((Integer) nodeLevel.elementAt( i )).intValue() == childLevel ) {
          if ( sortFunc.compare( oToAdd, nodeList.elementAt( i )) < 0 ) {
            inserted = true;
            toIndex = i;
            break;
          }
        } else if ( ((Integer) nodeLevel.elementAt( i )).intValue() < childLevel ) {
          inserted = true;
          toIndex = i;
          break;
        }
      } //for i
    }

    if ( !inserted ) {
      nodeList.addElement(oToAdd);
      nodeLevel.addElement(new Integer(childLevel));
      return nodeList.size()-1;
    } else {
      nodeList. insertElementAt(  oToAdd,                         toIndex );
      nodeLevel.insertElementAt( new Integer(childLevel), toIndex );
      return toIndex;
    }
  }

  public void removeNode(Object oToRemove) {
    int index = indexOf( oToRemove );
    if ( index == -1 ) return ;
    removeNode( index );
  }

  /**
   * Descendants are removed first so that index still points at the node itself.
   */
  public void removeNode(int index) {
    removeChildren( index );
    nodeList. removeElementAt( index );
    nodeLevel.removeElementAt( index );
  }

  /**
   * Lifts the node and its subtree one level, then removes the node, so its children move up to
   * its former level under its parent. Example: levels [0,1,2] with index 1 become [0,0,1], then
   * [0,1].
   */
  public void removeNodeKeepChildren(int index) {
    setSubtreeLevel( index, getNodeLevel( index ) - 1 );  //take the subtree out by one level
    nodeList. removeElementAt( index );
    nodeLevel.removeElementAt( index );
  }

  public void removeChildren(Object oWithKids) {
    if ( oWithKids == null ) return;
    int index = indexOf( oWithKids );
    removeChildren( index );
  }

  /**
   * Removes every following entry deeper than the node, which is exactly its descendants; the node
   * itself stays.
   */
  public void removeChildren(int index) {
    if (index == -1) return;
    int level = ((Integer) nodeLevel.elementAt(index)).intValue();

    //iterate over all the children, and out they go!
    //Removing shifts the next child into position i, so i is not advanced
    int i = index+1;
    while (i < nodeList.size()) {
      Object node = nodeList.elementAt( i );
      int thislevel = ((Integer) nodeLevel.elementAt(i)).intValue();
      if (thislevel <= level) {
        break;
      } else if (thislevel > level) {
        nodeList. removeElementAt( i );
        nodeLevel.removeElementAt( i );
      } //if
    } //while

  }




  public void save(PrintWriter out) throws Throwable {
    save( out, true );
  }

  /**
   * The header names the class of node 0 only, and every node is cast to KSIOObject and writes its
   * own fields after its level line. A blank line separates nodes, which is what load uses to end
   * a node. An empty tree writes the class as "null".
   */
  public void save(PrintWriter out, boolean includeNodeType) throws Throwable {
    int endVal = size();
    if ( endVal > 0 ) {
      if ( includeNodeType )
        out.println( TREENODEKEY_CLASS + getNode( 0 ).getClass(). getName() );
      for (int i = 0; i < endVal; i++) {
        if ( i>0 ) out.println();
        Object node = getNode( i );
        out.println(TREENODEKEY_LEVEL + getNodeLevel( i ));
        ((KSIOObject) node).save(out);
      }
    } else {
      if ( includeNodeType )
        out.println( TREENODEKEY_CLASS + "null" );
    }
    out.flush();
  }

  /**
   * Returns the number after the key, 0 when nothing follows it, and -1 when the line lacks the
   * key; a non-numeric value makes the Integer constructor throw NumberFormatException. Example:
   * "TreeLevel=3" gives 3.
   */
  public int loadLevel(String line, Object node) {
    if ( line.startsWith( TREENODEKEY_LEVEL ) ) {
      if ( line.trim(). length() == TREENODEKEY_LEVEL. length() )  //level=""
        return 0;
      else
        return new Integer( (line.substring(TREENODEKEY_LEVEL.length()))).intValue();
    } else {
      return -1;
    }
  }

  /**
   * Appends loaded nodes to the current contents without clearing them. Each node is created
   * through the header class's no-argument constructor, then filled by loadLine until a blank line
   * or end of input. Field lines that loadLine rejects are reported and skipped.
   */
  public Object load(BufferedReader in) throws Throwable {
    String line;
    String className;
    KSIOObject node = null;
    Class c = null;
    int level;
    try {
      //Skip stuff from any superclasses
      for (line = in.readLine(); (line != null) && !line.startsWith(TREENODEKEY_CLASS);
        line = in.readLine()) {
        ;
      }
      if (line == null) {
        throw new Throwable("'"+TREENODEKEY_CLASS+"' missing from file.");
      }
      className = line.substring(TREENODEKEY_CLASS.length());
      if (className.equals("null"))  //Special case for blank tree
        return this;

      // Maps class names with the old prefixes onto com.galmebex.files. The numbers 11 and 20 are
      // the lengths of the matched prefixes.
      if ( className.startsWith( "gx.tools.GX" ) )
        className = "com.galmebex.files.KS" + className.substring( 11 );

      if ( className.startsWith( "com.galmebex.apps.KS" ) )
        className = "com.galmebex.files.KS" + className.substring( 20 );

      try {
        c = Class.forName(className);
      } catch (ClassNotFoundException e) {
        throw new Throwable("Unable to find class "+className);
      }

      while (true) {
        line = in.readLine();
        // A blank or missing line where a level line is expected ends the load.
        if (line == null || line.trim().length() == 0) break ;

        try {
          node = (KSIOObject) c.newInstance();
        } catch (InstantiationException e) {
          throw new Throwable("Unable to instantiate class "+className);
        } catch (IllegalAccessException e) {
          throw new Throwable("Unable to access class "+className);
        }

        level = loadLevel( line, node);
        if (level == -1) {
          throw new Throwable("'"+TREENODEKEY_LEVEL+"\' missing from file.");
        }
        line = in.readLine();
        while (true) {
          if (line == null) break ;
          if ( line.trim(). length() == 0 )
            break ;
          if ( !node.loadLine(line) ) {
            //Throw out any unknown field
            NASUtil.printError("Skipped unknown field: "+line);
          }
          line = in.readLine();
        }  //while (true)
        nodeList.addElement(node);
        nodeLevel.addElement(new Integer(level));
      }  //while(true)
    } catch (IOException e) {
      // Only IOException is rewrapped; other exceptions, such as a NumberFormatException from
      // loadLevel, pass through unchanged.
      throw new Throwable("Unable to read file.  File may be damaged.");
    }
    return this;
  }  //load(..)

}
