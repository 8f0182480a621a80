/*
 * Ordered list of strings: append, remove by value with a boolean result, index access and size.
 */
package com.galmebex;

public abstract interface IStringList extends IObject {
  public abstract int append(String pString);

  public abstract boolean remove(String pString);

  public abstract String elementAt(int pIndex);

  public abstract int getSize();
}
