/*
 * Ordered list of types: append, remove with a boolean result, index access and size.
 */
package com.galmebex;

public abstract interface ITypeList extends IObject {
  public abstract int append(IType pType);

  public abstract boolean remove(IType pType);

  public abstract IType elementAt(int pIndex);

  public abstract int getSize();
}
