/*
 * Reference counting and interface query by GUID, each returning an int.
 */
package com.galmebex;

import com.galmebex.types.GUID;

public abstract interface IUnknown {
  public abstract int queryInterface(GUID pGuid);

  public abstract int addRef();

  public abstract int release();
}
