package com.galmebex;

/**
 * Hierarchical state node; each child is addressed by name and carries its own timeout and flags.
 */
public abstract interface IState2 extends IObject {
  public abstract IValList getStateContents();

  public abstract int setStateContents(IValList pValList);

  public abstract int saveState(int pSaveFlags);

  public abstract IState2 getStateChild(String pParName);

  /**
   * pInitTKGenId picks how the ID is generated, as in createStateChildWithCB below.
   */
  public abstract IState2 createStateChild(String pInitContId, int pInitCTout,
                                           int pInitTKGenId);

  /**
   * Removes the named child from this node.
   */
  public abstract int deleteStateChild(String pParName);

  public abstract IEnumObject enumStateChildren();

  public abstract int getStateTimeout();

  public abstract int getStateFlags();

  public abstract String getStateName();

  /**
   * Counts child states; pFlags selects which children are counted.
   */
  public abstract int getStateChildCount(int pFlags);

  /**
   * Create a child state with a callback object name
   * @param pInitContId the name of a state
   * @param pInitCTout  Timeout of a state
   * @param pInitTKGenId Specifies the session id generation method;
   * zero for GUID and higher number for state group: to do
   * @param pObjectName  the call object name
   * @param pDelta time delta
   */
  public abstract IState2 createStateChildWithCB(String pInitContId,
                                                 int pInitCTout,
                                                 int pInitTKGenId,
                                                 String pObjectName,
                                                 int pDelta);

  /**
   * Create a child state with a serivce name
   * @param pInitContId the name of a state
   * @param pInitCTout  Timeout of a state
   * @param pInitTKGenId Specifies the session id generation method;
   * zero for GUID and higher number for state group: to do
   * @param pServiceParams service parameters
   * @param pServiceName  the service name
   * @param pDelta time delta
   */
  public abstract IState2 createStateChildWithCBService(String pInitContId,
                                                        int pInitCTout,
                                                        int pInitTKGenId,
                                                        IValList pServiceParams,
                                                        String pServiceName,
                                                        int pDelta);
}
