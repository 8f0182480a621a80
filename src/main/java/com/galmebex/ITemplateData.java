/*
 * Field-keyed data source: a field can be tested for emptiness, advanced, and read as a buffer,
 * and caching hints are passed with record counts.
 */
package com.galmebex;

public abstract interface ITemplateData extends IObject {
  public abstract boolean isEmpty(String pField);

  public abstract int moveNext(String pField);

  public abstract IBuffer getValue(String pField);

  public abstract int setHint(String pFlags, int pNumRecords,
                              int pCacheNumRecords, IValList pHintValList);
}
