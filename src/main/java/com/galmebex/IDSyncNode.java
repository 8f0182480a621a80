/*
 * Declares a node in a named hierarchy and extends ILock, so every node also carries the lock
 * operations. Nodes are reached by name through getNode or by position through getChildNodeByOrd.
 * New children are made under a parent with createChildNode, which takes an IValList of data, a
 * timeout and short ioFlags. Data is read and deleted through arrays of names and written as an
 * IValList.
 */
package com.galmebex;

/**
 * 引用的接口<br>
 * 1. IDSyncNode<br>
 * 2. IValList<br>
 * 3. IObject<br>
 *
 */
public interface IDSyncNode extends ILock
{ 
	public IDSyncNode getNode(String name, short ioFlags);
	public IValList getData(String[] names);
	public IDSyncNode createChildNode(String name, IValList data, int timeout, short ioFlags);
	public IDSyncNode getChildNodeByOrd(int idx);
	public int setData(IValList data, short ioFlags);
	public int removeNode();
	public int getTimeout();
	public IObject getACL();
	public int setACL(IObject acl);
	public int getOptions();
	public int setOptions(int options);
	public int deleteData(String[] names);
	/**
	 * getChildCount takes its flags as an int, while the other ioFlags parameters here are short.
	 */
	public int getChildCount(int ioFlags);
	/**
	 * This takes the same arguments as createChildNode, plus a callback name and callback options.
	 */
	public IDSyncNode createChildNodeWithCB(String name, IValList data, int timeout, short ioFlags, String callbackName, int callbackOptions);
	public int swapOut();
}
