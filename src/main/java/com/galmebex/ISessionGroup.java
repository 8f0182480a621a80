/*
 * A group of sessions tied to one application: sessions are created with a timeout and flags,
 * looked up or destroyed by ID, enumerated, counted by flags, and operated on in bulk. Each
 * create, lookup and destroy takes an ISessionIDGen, so the caller supplies the ID scheme.
 */
package com.galmebex;

public abstract interface ISessionGroup extends IObject {
  public abstract ISession2 getSession(String pSessionID,
                                       ISessionIDGen pSessionIDGenerator,
                                       int pFlags);

  public abstract ISession2 createSession(int pTimeout, int pFlags,
                                          ISessionIDGen pSessionIDGenerator,
                                          String pBaseID);

  public abstract int destroySession(String pSessionID,
                                     ISessionIDGen pSessionIDGenerator);

  public abstract IEnumObject enumSessions();

  public abstract String getGroupApp();

  public abstract int operateSessions(int pOperation);

  /**
   * Takes the same inputs as createSession, plus an object name and a time delta.
   */
  public abstract ISession2 createSessionWithCB(int pTimeout, int pFlags,
                                                ISessionIDGen pSessionIDGenerator,
                                                String pBaseID,
                                                String pObjectName, int pDelta);

  public abstract int getSessionCount(int pFlags);
}
