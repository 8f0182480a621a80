package com.galmebex;

// Decl is a declared symbol, appearing as a method
// parameter or a struct member. it is represented
// by a type specifier (which could itself be
// a collection of specifications, an identifier,
// an indirection level, and an access flags and list
// of decorations.
public abstract interface ITypeDecl extends IObject {
// Properties

  public abstract String getName();

  /**
   * A declaration pairs a type with an indirection level and decorations.
   */
  public abstract int setName(String pName);

  public abstract String getJavaName();

  public abstract int getTypeTag();

  public abstract int setTypeTag(int pTag);

  public abstract INameSpace getNameSpace();

  public abstract int setNameSpace(INameSpace pDecl);

  public abstract int getIndirectionLevel();

  public abstract int getIndirection();

  public abstract int setIndirection(int pLevel);

  /**
   * Drops one level of indirection, as when a pointer is dereferenced.
   */
  public abstract int decrementIndirectionLevel();

// Decorations

  public abstract IDecorations getDecorations();

  public abstract int setDecorations(IDecorations pDecorations);

  public abstract int setDecoration(int pDecoration);

// Special functions that tell kind of type inside this decl

  public abstract boolean isSet(int pDecoration);

  public abstract boolean isType(int pTypeTag);

  public abstract boolean isScalar();

  /**
   * Scalar check made against an explicit indirection level instead of the stored one.
   */
  public abstract boolean isScalar2(int pIndirectionLevel);

  public abstract boolean isString();

  public abstract boolean isArrayOfByte();

  public abstract boolean isUnsigned();

  public abstract boolean isGUID();
}
