/*
 * Resource hooks matching ITxnListener, except that beforeCompletion returns a boolean rather than
 * an int status.
 */
package com.galmebex;

public abstract interface ITxnResource extends IObject {
  public abstract boolean beforeCompletion(int pTransactionType);

  public abstract int afterCompletion(int pTransactionType, boolean pTxnRetVal);

  public abstract int afterFinish(int pTransactionType);
}
