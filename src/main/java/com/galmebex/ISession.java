package com.galmebex;

/**
 * 	Used for the implementation of the session 
 *	object in the internal network API.
*/
public abstract interface ISession extends IObject {
  /**
   * Loads session fields from a value list; valListMarshal produces the reverse.
   */
  public abstract int valListUnmarshal(IValList pValList);

  public abstract IValList valListMarshal();

  public abstract String getID();

  public abstract int setID(String pValue);
}
