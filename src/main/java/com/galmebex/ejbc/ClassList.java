/*
 * Java list of class descriptors held in native code: append, remove, elementAt and getSize
 * forward to native methods, with COM narrowing of arguments and deferred cleanup of returned
 * elements.
 */
package com.galmebex.ejbc;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IClass;
import com.galmebex.IClassList;
import com.galmebex.types.COM;

public class ClassList extends COM implements IClassList, ICOMCleanerClient {

  public ICOMCleaner comCleaner;
  static {
	  System.loadLibrary("jx2kidl");
  }
  public void finalize() { super.finalize(); }

  public native int   appendnative(COM ic_);
  public native boolean   removenative(COM cl_);
  public native IClass   elementAtnative(int index_);
  public native int   getSizenative();

  public int append( IClass ic )  {
  	COM obj = null;
	if (ic != null) {
		if(!(ic instanceof COM)) return 0;
		obj = (COM)ic;
	}
  	return appendnative(obj);
  }

  public boolean remove( IClass cl )  {
  	COM obj = null;
	if (cl != null) {
		// A non-COM implementation yields false without a native call; null is forwarded.
		if(!(cl instanceof COM)) return false;
		obj = (COM)cl;
	}
  	return removenative(obj);
  }

  /**
   * The index is passed on unchecked, so any range check is left to native code.
   */
  public IClass elementAt( int index )  {
    IClass ob = elementAtnative(index);
    if ( comCleaner != null ) comCleaner.comClearDefer( ob );
    return ob;
  }

  public int getSize()  {
  	return getSizenative();
  }

  /**
   * A new cleaner applies only to elements fetched afterwards; the result is always 0.
   */
  public int setCOMCleaner( ICOMCleaner cleaner ) {
  	comCleaner = cleaner;
  	return 0;
  }

  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
