/*
 * Supplies template data and template map objects; unlike most interfaces here, it does not extend
 * IObject.
 */
package com.galmebex;

public abstract interface IStreamableCOM {
  public abstract ITemplateData getTemplateDataCOM();

  public abstract ITemplateMap getTemplateMapCOM();
}
