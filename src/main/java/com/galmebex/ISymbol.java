package com.galmebex;

//
// Symbol is a declared symbol appearing within a type.
// it is represented by a type specifier (which could
// itself be a collection of specifications), an
// identifier, and a modifier flags (like const)
//
public abstract interface ISymbol extends IObject {
// Properties

  public abstract ITypeDecl getTypeDecl();

  /**
   * A symbol combines a type declaration, an identifier, a value and modifier flags.
   */
  public abstract int setTypeDecl(ITypeDecl pTypeDecl);

  public abstract String getIdentifier();

  public abstract int setIdentifier(String pIdentifier);

  public abstract String getValue();

  public abstract int setValue(String pValue);

  public abstract int getModifier();

  public abstract int setModifier(int pModifier);

// Special functions that tell kind of type inside this type

  public abstract String getTypeDeclString();

  /**
   * The in, out and in-out checks report the parameter direction of the symbol.
   */
  public abstract boolean isInParameter();

  public abstract boolean isOutParameter();

  public abstract boolean isIn_OutParameter();
}
