/*
 * Ordered list of type specifications: append, remove with a boolean result, index access and
 * size.
 */
package com.galmebex;

public abstract interface ITypeSpecList extends IObject {
  public abstract int append(ITypeSpec pTypeSpec);

  public abstract boolean remove(ITypeSpec pTypeSpec);

  public abstract ITypeSpec elementAt(int pIndex);

  public abstract int getSize();
}
