/*
 * Ordered list of type declarations: append, remove with a boolean result, index access and size.
 */
package com.galmebex;

public abstract interface ITypeDeclList extends IObject {
  public abstract int append(ITypeDecl pTypeDecl);

  public abstract boolean remove(ITypeDecl pTypeDecl);

  public abstract ITypeDecl elementAt(int pIndex);

  public abstract int getSize();
}
