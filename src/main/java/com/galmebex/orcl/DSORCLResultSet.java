/*
 * Exposes a natively implemented result set to Java. Each public method forwards to a same-named
 * method with a native suffix, implemented in the jx2orcl library that the static block loads when
 * the class is initialized. Numbers, strings and byte arrays come back unchanged. Methods
 * returning an order, buffer or column object first hand it to the optional comCleaner through
 * comClearDefer. The cleaner is shared state set through setCOMCleaner or the public field, so it
 * must be in place before those getters run for their results to be registered.
 */
package com.galmebex.orcl;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IColumn;
import com.galmebex.IError;
import com.galmebex.IOrder;
import com.galmebex.IResultSet;
import com.galmebex.types.COM;
import com.galmebex.types.getValuePieceByOrdIResultSet;

/**
 * Because the result set implements IError itself, error queries are answered by this object's own
 * native methods rather than by a separate error object.
 */
public class DSORCLResultSet extends COM implements IResultSet, IError, ICOMCleanerClient {
  static {
    // If jx2orcl cannot be found on java.library.path, class initialization fails with
    // UnsatisfiedLinkError and no method here can be used.
    System.loadLibrary("jx2orcl");
  }

  /**
   * Optional; when null, returned objects are not registered anywhere. Being public, it can be
   * replaced directly, bypassing setCOMCleaner.
   */
  public ICOMCleaner comCleaner;

  public void finalize() {
    super.finalize();
  }

  public DSORCLResultSet() {
    super();
  }

  public native IOrder     getOrdernative();
  public        IOrder     getOrder() {
    IOrder pIOrder = getOrdernative();
    // Registration runs after the native call and only when a cleaner is set; a null result from
    // native code is still passed to comClearDefer.
    if (comCleaner != null) comCleaner.comClearDefer(pIOrder);
    return pIOrder;
  }

  public native int      cancelOrdernative(COM arg1);
  public        int      cancelOrder(IOrder arg1) {
    // A null order reaches native code as null, but an order that is not a COM returns 0 without
    // any native call. That 0 cannot be told apart from a native result of 0.
    COM pCOM = null;   if (null != arg1) {if (!(arg1 instanceof COM)) return 0; pCOM = (COM)arg1;} 
    return cancelOrdernative(pCOM);
  }

  public native int      getStatusnative();
  public        int      getStatus() {
    return getStatusnative();
  }

  public native int      getRowNumbernative();
  public        int      getRowNumber() {
    return getRowNumbernative();
  }

  public native int      fetchNextnative();
  public        int      fetchNext() {
    return fetchNextnative();
  }

  public native int      moveTonative(int arg1);
  /**
   * The int goes to native code unchanged, with no range check in Java, so an out-of-range value
   * yields whatever the native side returns.
   */
  public        int      moveTo(int arg1) {
    return moveTonative(arg1);
  }

  public native int      rowCountnative();
  public        int      rowCount() {
    return rowCountnative();
  }

  public native int      getNumColumnsnative();
  public        int      getNumColumns() {
    return getNumColumnsnative();
  }

  public native String   getValuenative(String arg1);
  public        String   getValue(String arg1) {
    return getValuenative(arg1);
  }

  public native IBuffer  getValueBuffnative(String arg1);
  public        IBuffer  getValueBuff(String arg1) {
    IBuffer pIBuffer = getValueBuffnative(arg1);
    if (comCleaner != null) comCleaner.comClearDefer(pIBuffer);
    return pIBuffer;
  }

  public native String   getValueByOrdnative(int arg1);
  public        String   getValueByOrd(int arg1) {
    return getValueByOrdnative(arg1);
  }

  public native IBuffer  getValueBuffByOrdnative(int arg1);
  public        IBuffer  getValueBuffByOrd(int arg1) {
    IBuffer pIBuffer = getValueBuffByOrdnative(arg1);
    if (comCleaner != null) comCleaner.comClearDefer(pIBuffer);
    return pIBuffer;
  }

  public native getValuePieceByOrdIResultSet getValuePieceByOrdnative(int arg1, int arg2);
  /**
   * Unlike the other object-returning getters here, this result is not handed to comCleaner.
   */
  public        getValuePieceByOrdIResultSet getValuePieceByOrd(int arg1, int arg2) {
    return getValuePieceByOrdnative(arg1, arg2);
  }

  public native IColumn  enumColumnsnative();
  public        IColumn  enumColumns() {
    IColumn pIColumn = enumColumnsnative();
    if (comCleaner != null) comCleaner.comClearDefer(pIColumn);
    return pIColumn;
  }

  public native int      enumColumnResetnative();
  public        int      enumColumnReset() {
    return enumColumnResetnative();
  }

  public native IColumn  getColumnnative(String arg1);
  public        IColumn  getColumn(String arg1) {
    IColumn pIColumn = getColumnnative(arg1);
    if (comCleaner != null) comCleaner.comClearDefer(pIColumn);
    return pIColumn;
  }

  public native IColumn  getColumnByOrdnative(int arg1);
  public        IColumn  getColumnByOrd(int arg1) {
    IColumn pIColumn = getColumnByOrdnative(arg1);
    if (comCleaner != null) comCleaner.comClearDefer(pIColumn);
    return pIColumn;
  }

  public native int      getColumnOrdinalnative(String arg1);
  public        int      getColumnOrdinal(String arg1) {
    return getColumnOrdinalnative(arg1);
  }

  public native int      getValueSizenative(int arg1);
  public        int      getValueSize(int arg1) {
    return getValueSizenative(arg1);
  }

  public native int      closenative(int arg1);
  /**
   * Leaves comCleaner, and anything already registered with it, untouched; only the native side
   * acts on the close.
   */
  public        int      close(int arg1) {
    return closenative(arg1);
  }

  public native int      getValueIntnative(int arg1);
  public        int      getValueInt(int arg1) {
    return getValueIntnative(arg1);
  }

  public native double   getValueDoublenative(int arg1);
  public        double   getValueDouble(int arg1) {
    return getValueDoublenative(arg1);
  }

  public native String   getValueStringnative(int arg1);
  public        String   getValueString(int arg1) {
    return getValueStringnative(arg1);
  }

  public native String   getValueDateStringnative(int arg1);
  public        String   getValueDateString(int arg1) {
    return getValueDateStringnative(arg1);
  }

  public native String   getValueTextnative(int arg1);
  public        String   getValueText(int arg1) {
    return getValueTextnative(arg1);
  }

  public native String   getValueTextPiecenative(int arg1, int arg2);
  public        String   getValueTextPiece(int arg1, int arg2) {
    return getValueTextPiecenative(arg1, arg2);
  }

  public native byte[]   getValueBinarynative(int arg1);
  public        byte[]   getValueBinary(int arg1) {
    return getValueBinarynative(arg1);
  }

  public native byte[]   getValueBinaryPiecenative(int arg1, int arg2);
  public        byte[]   getValueBinaryPiece(int arg1, int arg2) {
    return getValueBinaryPiecenative(arg1, arg2);
  }

  public native boolean  wasNullnative(int arg1);
  public        boolean  wasNull(int arg1) {
    return wasNullnative(arg1);
  }

  public native int      flushnative();
  public        int      flush() {
    return flushnative();
  }

  public native String   getErrorCodenative();
  public        String   getErrorCode() {
    return getErrorCodenative();
  }

  public native int      getErrorCodeNumnative();
  public        int      getErrorCodeNum() {
    return getErrorCodeNumnative();
  }

  public native String   getErrorMessagenative(String arg1);
  public        String   getErrorMessage(String arg1) {
    return getErrorMessagenative(arg1);
  }

  public native String   getErrorFacilitynative();
  public        String   getErrorFacility() {
    return getErrorFacilitynative();
  }

  /**
   * Always returns 0. Passing null stops registration for later getters, and nothing already
   * registered is taken back from the previous cleaner.
   */
  public int       setCOMCleaner(ICOMCleaner pICOMCleaner) { comCleaner = pICOMCleaner; return 0; }
  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
