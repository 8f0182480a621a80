/*
 * Ordered list of symbols: append, remove by identity with a boolean result, index access and
 * size.
 */
package com.galmebex;

public abstract interface ISymbolList extends IObject {
  public abstract int append(ISymbol pSymbol);

  public abstract boolean remove(ISymbol pSymbol);

  public abstract ISymbol elementAt(int pIndex);

  public abstract int getSize();
}
