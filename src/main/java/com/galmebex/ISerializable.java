/*
 * Object that writes its state to an IOutputStream and reads it back from an IInputStream, each
 * step returning an int status.
 */
package com.galmebex;

public abstract interface ISerializable extends IObject {
  public abstract int serialize(IOutputStream stream);

  public abstract int unserialize(IInputStream stream);
}
