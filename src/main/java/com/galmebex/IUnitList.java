/*
 * Ordered list of translation units: append, remove with a boolean result, index access and size.
 */
package com.galmebex;

public abstract interface IUnitList extends IObject {
  public abstract int append(ITranslationUnit pTU);

  public abstract boolean remove(ITranslationUnit pTU);

  public abstract ITranslationUnit elementAt(int pIndex);

  public abstract int getSize();
}
