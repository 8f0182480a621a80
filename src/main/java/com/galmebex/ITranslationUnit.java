/*
 * Named root of a tree holding a module list and decorations. cloneTree returns a new unit, and
 * purgeTree clears the tree.
 */
package com.galmebex;

public abstract interface ITranslationUnit extends IObject {
  public abstract String getName();

  public abstract int setName(String pName);

  public abstract IModList getModules();

  public abstract int add(IMod pModule);

  public abstract IDecorations getDecorations();

  public abstract int setDecorations(IDecorations pDecorations);

  public abstract ITranslationUnit cloneTree();

  public abstract int purgeTree();
}
