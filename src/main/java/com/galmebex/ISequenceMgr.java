/*
 * Creates a sequence from a name, owner, initial value, increment and option string, or fetches an
 * existing one by name and owner.
 */
package com.galmebex;

public abstract interface ISequenceMgr extends IObject {
  public abstract ISequence createSequence(String pName, String pOwner,
                                           int pInitVal, int pIncValue,
                                           String pOptions);

  public abstract ISequence getSequence(String pName, String pOwner);
}
