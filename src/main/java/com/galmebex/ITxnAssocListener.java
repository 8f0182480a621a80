/*
 * Listener that adds a callback after a transaction is associated with an object id.
 */
package com.galmebex;

public abstract interface ITxnAssocListener extends ITxnListener {
  public abstract int afterAssociation(int pTransactionType, IObjectId pID);
}
