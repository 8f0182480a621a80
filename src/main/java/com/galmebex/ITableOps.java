/*
 * Row add, update and delete that take the IDataConn as an argument, unlike ITable's operations,
 * which have no connection parameter.
 */
package com.galmebex;

public abstract interface ITableOps extends IObject {
  public abstract int addRow(int pFlags, ITrans pTrans, IDataConn pDataConn);

  public abstract int updateRow(int pFlags, String pIndex, ITrans pTrans,
                                IDataConn pDataConn);

  public abstract int deleteRow(int pFlags, String pIndex, ITrans pTrans,
                                IDataConn pDataConn);
}
