/*
 * Tree of objects whose nodes are addressed both by int index and by node object, and every node
 * has an explicit level. Many operations therefore come as index and object overloads. It supports
 * copying, moving and re-levelling subtrees, sibling and child navigation, and saving to a
 * PrintWriter and loading from a BufferedReader. loadLine and loadLevel handle one line at a time.
 */
package com.galmebex;

import java.io.BufferedReader;
import java.io.PrintWriter;

public interface KSITree
{
    int size();
    void clear();
    void copySubtree( int node, KSITree tree, int targetNode );
    void moveSubtree( int node, int targetNode );
    void setSubtreeLevel( int parent, int newLevel );
    void changeTreeLevel( int newTopLevel );
    Object getNode( int parent );
    int getNodeLevel( int node );
    void setNodeLevel( int node, int level );
    int indexOf( Object object );
    void replaceNode( Object oldNode, int newLoc );
    int getPrevSibling( int parent );
    int getNextSibling( int parent );
    int getChildCount( int parent );
    int getChildCount( Object parent );
    Object getChildNode( Object parent, int index );
    Object getParentNode( Object child );
    int getParentNode( int child );
    int addRoot( Object newRoot, int level );
    int addRoot( Object newRoot );
    void addNode( int parent, Object child, int sibling );
    int addNode( Object parent, Object child );
    void removeNode( Object child );
    void removeNode( int parent );
    void removeChildren( Object parent );
    void removeChildren( int parent );
    /**
     * save and load may throw any Throwable, so callers must catch Throwable.
     */
    void save( PrintWriter writer ) throws Throwable;
    void save( PrintWriter writer, boolean writeLevels ) throws Throwable;
    int loadLevel( String value, Object node );
    Object load( BufferedReader reader ) throws Throwable;
    boolean loadLine( String value );
}
