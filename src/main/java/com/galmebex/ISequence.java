/*
 * A number sequence: getNext advances, getCurrent reads, and drop removes it.
 */
package com.galmebex;

public abstract interface ISequence extends IObject {
  public abstract int getNext();

  public abstract int getCurrent();

  public abstract int drop();
}
