/*
 * Named value list: values are keyed by string name, with generic GXVAL access, by-reference
 * variants, and typed int, string and BLOB helpers. Iteration calls resetPosition and then
 * getNextKey repeatedly, and count gives the number of entries.
 */
package com.galmebex;

import com.galmebex.types.GXVAL;

/**
 * 	IValList is a named value list interface
 */
public abstract interface IValList extends IObject {
  public abstract int count();

  public abstract int resetPosition();

  public abstract String getNextKey();

  public abstract GXVAL getVal(String pName);

  public abstract GXVAL getValByRef(String pName);

  public abstract int setVal(String pName, GXVAL pVal);

  public abstract int setValByRef(String pName, GXVAL pVal);

  public abstract int removeVal(String pName);

  public abstract int getValInt(String pName);

  public abstract int setValInt(String pName, int pValue);

  public abstract String getValString(String pName);

  public abstract int setValString(String pName, String pValue);

  public abstract byte[] getValBLOB(String pName);

  public abstract int getValBLOBSize(String pName);

  /**
   * The BLOB setter takes an explicit size next to the array, so the stored length is passed
   * separately from pValue.
   */
  public abstract int setValBLOB(String pName, byte[] pValue, int pSize);
}
