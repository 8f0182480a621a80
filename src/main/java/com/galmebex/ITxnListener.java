/*
 * Callbacks around a transaction's end: before completion, after completion with the commit
 * outcome, and after finish.
 */
package com.galmebex;

public abstract interface ITxnListener extends IObject {
  public abstract int beforeCompletion(int pTransactionType);

  public abstract int afterCompletion(int pTransactionType, boolean pCommit);

  public abstract int afterFinish(int pTransactionType);
}
