/*
 * Native-backed table whose public methods each forward to a native counterpart in jx2orcl.
 * Getters that return the connection or column objects register them with comCleaner when one is
 * set. The row methods and setValPieceByOrd narrow their ITrans or IBuffer argument to COM first,
 * and return 0 for an argument that is not a COM. Other values, strings and byte arrays pass to
 * and from native code unchanged, and error details come back through the native IError methods.
 */
package com.galmebex.orcl;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IColumn;
import com.galmebex.IDataConn;
import com.galmebex.IError;
import com.galmebex.ITable;
import com.galmebex.ITrans;
import com.galmebex.types.COM;

public class DSORCLTable extends COM implements ITable, IError, ICOMCleanerClient {
  static {
    // Initialization fails with UnsatisfiedLinkError when jx2orcl cannot be found, before any
    // method is reachable.
    System.loadLibrary("jx2orcl");
  }

  /**
   * Optional; when null, getters return objects without registering them.
   */
  public ICOMCleaner comCleaner;

  public void finalize() {
    super.finalize();
  }

  public DSORCLTable() {
    super();
  }

  public native IDataConn     getDataConnnative();
  public        IDataConn     getDataConn() {
    // Registered only when a cleaner is set, after native code returns; a null result still
    // reaches comClearDefer.
    IDataConn pIDataConn = getDataConnnative();
    if (comCleaner != null) comCleaner.comClearDefer(pIDataConn);
    return pIDataConn;
  }

  public native String        getNamenative();
  public        String        getName() {
    return getNamenative();
  }

  public native IColumn       enumColumnsnative();
  public        IColumn       enumColumns() {
    IColumn pIColumn = enumColumnsnative();
    if (comCleaner != null) comCleaner.comClearDefer(pIColumn);
    return pIColumn;
  }

  public native int           enumColumnResetnative();
  public        int           enumColumnReset() {
    return enumColumnResetnative();
  }

  public native int           getNumColumnsnative();
  public        int           getNumColumns() {
    return getNumColumnsnative();
  }

  public native IColumn       getColumnnative(String arg1);
  public        IColumn       getColumn(String arg1) {
    IColumn pIColumn = getColumnnative(arg1);
    if (comCleaner != null) comCleaner.comClearDefer(pIColumn);
    return pIColumn;
  }

  public native IColumn       getColumnByOrdnative(int arg1);
  public        IColumn       getColumnByOrd(int arg1) {
    IColumn pIColumn = getColumnByOrdnative(arg1);
    if (comCleaner != null) comCleaner.comClearDefer(pIColumn);
    return pIColumn;
  }

  public native int           getColumnOrdinalnative(String arg1);
  public        int           getColumnOrdinal(String arg1) {
    return getColumnOrdinalnative(arg1);
  }

  public native int           setValByOrdnative(int arg1, String arg2, int arg3);
  /**
   * Returns the native code unchanged; no range or null check is done on the Java side.
   */
  public        int           setValByOrd(int arg1, String arg2, int arg3) {
    return setValByOrdnative(arg1, arg2, arg3);
  }

  public native int           setValnative(String arg1, String arg2, int arg3);
  public        int           setVal(String arg1, String arg2, int arg3) {
    return setValnative(arg1, arg2, arg3);
  }

  public native int           setValPieceByOrdnative(int arg1, COM arg2, int arg3);
  public        int           setValPieceByOrd(int arg1, IBuffer arg2, int arg3) {
    // A null buffer goes to native code as null, while a buffer that is not a COM returns 0 before
    // any native call. That 0 cannot be told apart from a native 0.
    COM pCOM = null;   if (null != arg2) {if (!(arg2 instanceof COM)) return 0; pCOM = (COM)arg2;} 
    return setValPieceByOrdnative(arg1, pCOM, arg3);
  }

  public native int           allocRownative();
  /**
   * The int from native code is returned as is; this class keeps no row state of its own.
   */
  public        int           allocRow() {
    return allocRownative();
  }

  public native int           addRownative(int arg1, COM arg2);
  public        int           addRow(int arg1, ITrans arg2) {
    // For example, addRow(5, null) reaches native code with a null transaction, while an ITrans
    // that is not a COM makes addRow return 0 at once.
    COM pCOM = null;   if (null != arg2) {if (!(arg2 instanceof COM)) return 0; pCOM = (COM)arg2;} 
    return addRownative(arg1, pCOM);
  }

  public native int           updateRownative(int arg1, String arg2, COM arg3);
  public        int           updateRow(int arg1, String arg2, ITrans arg3) {
    // Only the third argument is narrowed; the int and the String go to native code unchanged.
    COM pCOM = null;   if (null != arg3) {if (!(arg3 instanceof COM)) return 0; pCOM = (COM)arg3;} 
    return updateRownative(arg1, arg2, pCOM);
  }

  public native int           deleteRownative(int arg1, String arg2, COM arg3);
  public        int           deleteRow(int arg1, String arg2, ITrans arg3) {
    // Same narrowing as updateRow: an ITrans that is not a COM returns 0 before native code runs.
    COM pCOM = null;   if (null != arg3) {if (!(arg3 instanceof COM)) return 0; pCOM = (COM)arg3;} 
    return deleteRownative(arg1, arg2, pCOM);
  }

  public native int           getTypenative();
  public        int           getType() {
    return getTypenative();
  }

  public native int           setValueStringnative(int arg1, String arg2);
  public        int           setValueString(int arg1, String arg2) {
    return setValueStringnative(arg1, arg2);
  }

  public native int           setValueIntnative(int arg1, int arg2);
  public        int           setValueInt(int arg1, int arg2) {
    return setValueIntnative(arg1, arg2);
  }

  public native int           setValueDoublenative(int arg1, double arg2);
  public        int           setValueDouble(int arg1, double arg2) {
    return setValueDoublenative(arg1, arg2);
  }

  public native int           setValueDateStringnative(int arg1, String arg2);
  public        int           setValueDateString(int arg1, String arg2) {
    return setValueDateStringnative(arg1, arg2);
  }

  public native int           setValueTextnative(int arg1, String arg2, int arg3, int arg4);
  public        int           setValueText(int arg1, String arg2, int arg3, int arg4) {
    return setValueTextnative(arg1, arg2, arg3, arg4);
  }

  public native int           setValueTextPiecenative(int arg1, String arg2, int arg3, int arg4);
  public        int           setValueTextPiece(int arg1, String arg2, int arg3, int arg4) {
    return setValueTextPiecenative(arg1, arg2, arg3, arg4);
  }

  public native int           setValueBinarynative(int arg1, byte[] arg2, int arg3, int arg4);
  /**
   * The byte array reference is handed to native code along with both ints; this Java code neither
   * copies nor bounds-checks it.
   */
  public        int           setValueBinary(int arg1, byte[] arg2, int arg3, int arg4) {
    return setValueBinarynative(arg1, arg2, arg3, arg4);
  }

  public native int           setValueBinaryPiecenative(int arg1, byte[] arg2, int arg3, int arg4);
  public        int           setValueBinaryPiece(int arg1, byte[] arg2, int arg3, int arg4) {
    return setValueBinaryPiecenative(arg1, arg2, arg3, arg4);
  }

  public native String        getErrorCodenative();
  public        String        getErrorCode() {
    return getErrorCodenative();
  }

  public native int           getErrorCodeNumnative();
  public        int           getErrorCodeNum() {
    return getErrorCodeNumnative();
  }

  public native String        getErrorMessagenative(String arg1);
  public        String        getErrorMessage(String arg1) {
    return getErrorMessagenative(arg1);
  }

  public native String        getErrorFacilitynative();
  public        String        getErrorFacility() {
    return getErrorFacilitynative();
  }

  /**
   * Always returns 0. A null argument turns registration off for later getters without affecting
   * objects already registered.
   */
  public int       setCOMCleaner(ICOMCleaner pICOMCleaner) { comCleaner = pICOMCleaner; return 0; }
  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
