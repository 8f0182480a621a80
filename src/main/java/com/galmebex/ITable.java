/*
 * Writable view of a database table bound to an IDataConn. Callers look up columns by name or
 * ordinal and stage values with setVal or the typed setValue methods. They then add a row, or
 * update or delete one named by a key value, each with flags and an ITrans. Large text and binary
 * values can be written in pieces.
 */
package com.galmebex;

public abstract interface ITable extends IObject {
  public abstract IDataConn getDataConn();

  public abstract String getName();

  public abstract IColumn enumColumns();

  public abstract int enumColumnReset();

  public abstract int getNumColumns();

  public abstract IColumn getColumn(String pName);

  public abstract IColumn getColumnByOrd(int pColOrd);

  public abstract int getColumnOrdinal(String pColName);

  public abstract int setValByOrd(int pColOrd, String pValue, int pOffset);

  public abstract int setVal(String pColName, String pValue, int pOffset);

  public abstract int setValPieceByOrd(int pColOrd, IBuffer pNchBuffer,
                                       int pStartingPosition);

  /**
   * allocRow takes no arguments and returns an int status, while the row operations below take
   * flags and a transaction.
   */
  public abstract int allocRow();

  public abstract int addRow(int pFlags, ITrans pTrans);

  public abstract int updateRow(int pFlags, String pKeyValue, ITrans pTrans);

  public abstract int deleteRow(int pFlags, String pKeyValue, ITrans pTrans);

  public abstract int getType();

  public abstract int setValueString(int pColOrd, String pValue);

  public abstract int setValueInt(int pColOrd, int pValue);

  public abstract int setValueDouble(int pColOrd, double pValue);

  public abstract int setValueDateString(int pColOrd, String pValue);

  /**
   * The text and binary setters carry pMoreFlag and pOffset, so a long value can be sent over
   * several calls, each at its own offset.
   */
  public abstract int setValueText(int pColOrd, String pValue, int pMoreFlag,
                                   int pOffset);

  public abstract int setValueTextPiece(int pColOrd, String pValue,
                                        int pMoreFlag, int pOffset);

  public abstract int setValueBinary(int pColOrd, byte[] pValue, int pMoreFlag,
                                     int pOffset);

  public abstract int setValueBinaryPiece(int pColOrd, byte[] pValue,
                                          int pMoreFlag, int pOffset);
}
