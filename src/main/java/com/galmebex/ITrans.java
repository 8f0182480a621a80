/*
 * Transaction with begin, commit returning an IObject, rollback, and creation of another
 * transaction.
 */
package com.galmebex;

public abstract interface ITrans extends IObject {
// Transaction Management Interface

  public abstract int begin();

  public abstract IObject commit(int pFlags);

  public abstract int rollback();

  public abstract ITrans createTrans();
}
