/*
 * Supplies stream data for a requested size, and reports the size held.
 */
package com.galmebex;

public abstract interface IStreamBuffer extends IObject {
  public abstract byte[] getStreamData(int pSize);

  public abstract int getStreamDataSize();
}
