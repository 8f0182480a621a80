/*
 * Resource taking part in a transaction's prepare, commit and rollback phases.
 */
package com.galmebex;

public abstract interface ITransResource extends IObject {
  public abstract int prepare();

  public abstract int commit();

  public abstract int rollback();
}
