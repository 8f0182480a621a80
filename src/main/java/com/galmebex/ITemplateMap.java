/*
 * Looks up a buffer by key, with an argument object and a generate filter.
 */
package com.galmebex;

public abstract interface ITemplateMap extends IObject {
  public abstract IBuffer get(String pKey, IObject pArg,
                              IObject pGenerateFilter);
}
