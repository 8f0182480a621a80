/*
 * Transaction coordinator with indexed stats, int ids, comparison against another coordinator, and
 * resource registration.
 */
package com.galmebex;

public abstract interface ITransCoord extends IObject {
  public abstract int getStat(int pIndex);

  public abstract int compare(ITransCoord pOther);

  public abstract int iD();

  public abstract int idTop();

  public abstract IObject registerResource(IObject pCoordFromRes);
}
