/*
 * Session object holding an IValList of data and a read-only ID, timeout, flags and application
 * name. saveSession persists it according to flags.
 */
package com.galmebex;

public abstract interface ISession2 extends IObject {
  public abstract IValList getSessionData();

  public abstract int setSessionData(IValList pValList);

  public abstract String getSessionID();

  public abstract int getSessionTimeout();

  public abstract int getSessionFlags();

  public abstract String getSessionApp();

  public abstract int saveSession(int pFlags);
}
