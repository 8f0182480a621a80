/*
 * Describes a named type: its name, int type tag, namespace and decorations. Predicates classify
 * it as scalar, string, GUID, unsigned or byte array, and as an in, out or in-out parameter. It
 * also carries a document string and reports whether it came from an imported file.
 */
package com.galmebex;

public abstract interface ITypeSpec extends IObject {
  public abstract String getName();

  public abstract int setName(String pName);

  public abstract int getTypeTag();

  public abstract int setTypeTag(int pTag);

  public abstract INameSpace getNameSpace();

  public abstract INameSpace getTranslationUnit();

  public abstract int setNameSpace(INameSpace pDefNameSpace);

  public abstract IDecorations getDecorations();

  public abstract int setDecorations(IDecorations pDecorations);

  public abstract int setDecoration(int pDecoration);

  public abstract boolean isSet(int pDecoration);

  public abstract boolean isType(int pTypeTag);

  /**
   * Unlike isScalar2, isScalar takes a type tag argument, so the two are not interchangeable.
   */
  public abstract boolean isScalar(int pTypeTag);

  public abstract boolean isGUID();

  public abstract boolean isString();

  public abstract boolean isScalar2();

  public abstract boolean isUnsigned();

  public abstract boolean isArrayOfByte();

  public abstract boolean isInParameter();

  public abstract boolean isOutParameter();

  public abstract boolean isIn_OutParameter();

  public abstract String getDocument();

  public abstract int setDocument(String pDoc);

  public abstract String getImportFileName();

  public abstract boolean isImported();
}
