/*
 * Cursor over query results: position is read with getRowNumber and changed with fetchNext or
 * moveTo, and columns are described by name or ordinal. Values are read as strings, buffers, or
 * typed int, double, date, text and binary values. Most methods return int status codes.
 */
package com.galmebex;

import com.galmebex.types.getValuePieceByOrdIResultSet;

public abstract interface IResultSet extends IObject {
  public abstract IOrder getOrder();

  public abstract int cancelOrder(IOrder pOrder);

  public abstract int getStatus();

  public abstract int getRowNumber();

  public abstract int fetchNext();

  public abstract int moveTo(int pNewRow);

  public abstract int rowCount();

  public abstract int getNumColumns();

  public abstract String getValue(String pColName);

  public abstract IBuffer getValueBuff(String pColName);

  public abstract String getValueByOrd(int pColOrd);

  public abstract IBuffer getValueBuffByOrd(int pColOrd);

  public abstract getValuePieceByOrdIResultSet getValuePieceByOrd(int pColOrd, int pSeg);

  /**
   * enumColumns and enumColumnReset form a walk over the columns that can be started again.
   */
  public abstract IColumn enumColumns();

  public abstract int enumColumnReset();

  public abstract IColumn getColumn(String pName);

  public abstract IColumn getColumnByOrd(int pColOrd);

  public abstract int getColumnOrdinal(String pColName);

  public abstract int getValueSize(int pColOrd);

  public abstract int close(int pProcessFlag);

  public abstract int getValueInt(int pColOrd);

  public abstract double getValueDouble(int pColOrd);

  public abstract String getValueString(int pColOrd);

  public abstract String getValueDateString(int pColOrd);

  public abstract String getValueText(int pColOrd);

  /**
   * The piece readers take a segment number, so a long text or binary value is read with one call
   * per segment.
   */
  public abstract String getValueTextPiece(int pColOrd, int pSeg);

  public abstract byte[] getValueBinary(int pColOrd);

  public abstract byte[] getValueBinaryPiece(int pColOrd, int pSeg);

  public abstract boolean wasNull(int pColOrd);

  public abstract int flush();
}
