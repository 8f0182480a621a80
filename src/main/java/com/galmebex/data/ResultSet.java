/*
 * Wraps a native result set: cursor movement, column metadata, typed value reads and error
 * details, each public method forwarding to its "native"-suffixed counterpart. Methods returning
 * IOrder, IBuffer or IColumn objects hand them to comCleaner when one is attached. Strings,
 * numbers, byte arrays and the piece result are returned directly. cancelOrder is the only method
 * that converts an interface argument, narrowing it to COM before the native call. No cursor,
 * column or error state is kept in Java; all of it is read from native code on each call.
 */
package com.galmebex.data;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IColumn;
import com.galmebex.IError;
import com.galmebex.IOrder;
import com.galmebex.IResultSet;
import com.galmebex.types.COM;
import com.galmebex.types.getValuePieceByOrdIResultSet;

public class ResultSet extends COM implements IResultSet, IError, ICOMCleanerClient {
    /**
     * Receives the IOrder, IBuffer and IColumn results; null means they are returned without being
     * handed on.
     */
    public ICOMCleaner comCleaner;

    public ResultSet()
    {
    }

    static {
        // Loads jx2data before any native method here can link; repeated loads of the same name
        // are ignored.
        System.loadLibrary("jx2data");
    }

    public void finalize()
    {
        super.finalize();
    }


    // IResultSet
    public native IOrder getOrdernative();
    /**
     * Takes COM rather than IOrder so native code receives the concrete wrapper type; cancelOrder
     * performs the narrowing.
     */
    public native int cancelOrdernative(COM order);
    public native int getStatusnative();
    public native int getRowNumbernative();
    /**
     * Cursor operations return the native int result unchanged; this class adds no checking of row
     * numbers.
     */
    public native int fetchNextnative();
    public native int moveTonative(int row_num);
    public native int rowCountnative();
    public native int getNumColumnsnative();
    public native String getValuenative(String field_name);
    public native IBuffer getValueBuffnative(String field_name);
    public native String getValueByOrdnative(int field_num);
    public native IBuffer getValueBuffByOrdnative(int field_num);
    /**
     * Returns a dedicated result type, presumably carrying more than one value, and its result is
     * not passed to the cleaner.
     */
    public native getValuePieceByOrdIResultSet getValuePieceByOrdnative(int field_num, int max_length);
    public native IColumn enumColumnsnative();
    public native int enumColumnResetnative();
    public native IColumn getColumnnative(String name);
    public native IColumn getColumnByOrdnative(int ordinal);
    public native int getColumnOrdinalnative(String name);
    public native int getValueSizenative(int column_num);
    public native int closenative(int mode);
    public native int getValueIntnative(int field_num);
    public native double getValueDoublenative(int field_num);
    public native String getValueStringnative(int field_num);
    public native String getValueDateStringnative(int field_num);
    public native String getValueTextnative(int field_num);
    public native String getValueTextPiecenative(int field_num, int max_length);
    public native byte[] getValueBinarynative(int field_num);
    public native byte[] getValueBinaryPiecenative(int field_num, int max_length);
    public native boolean wasNullnative(int field_num);
    public native int flushnative();

    public IOrder getOrder() {
        IOrder order = getOrdernative();
        // Done before returning so the order is registered even if the caller discards it
        // immediately.
        if (comCleaner != null)
            comCleaner.comClearDefer(order);

        return order;
    }

    public int cancelOrder(IOrder order) {
        COM com = null;
        // A null order is passed on as null, but a non-null IOrder not built on COM returns 0
        // without calling native code. For example, an IOrder implemented by a plain Java class
        // yields 0.
        if (order != null) {
            if (!(order instanceof COM)) return 0;
            com = (COM) order;
        }
        return cancelOrdernative(com);
    }

    public int getStatus() {
        return getStatusnative();
    }

    public int getRowNumber() {
        return getRowNumbernative();
    }

    public int fetchNext() {
        return fetchNextnative();
    }

    public int moveTo(int row_num) {
        return moveTonative(row_num);
    }

    public int rowCount() {
        return rowCountnative();
    }

    public int getNumColumns() {
        return getNumColumnsnative();
    }

    public String getValue(String field_name) {
        return getValuenative(field_name);
    }

    public IBuffer getValueBuff(String field_name) {
        IBuffer buf = getValueBuffnative(field_name);
        // Same pattern as getOrder: skipped when no cleaner is set, otherwise the buffer goes to
        // the cleaner unchanged.
        if (comCleaner != null)
            comCleaner.comClearDefer(buf);

        return buf;
    }

    public String getValueByOrd(int field_num) {
        return getValueByOrdnative(field_num);
    }

    public IBuffer getValueBuffByOrd(int field_num) {
        IBuffer buf = getValueBuffByOrdnative(field_num);
        if (comCleaner != null)
            comCleaner.comClearDefer(buf);

        return buf;
    }

    public getValuePieceByOrdIResultSet getValuePieceByOrd(int field_num, int max_length) {
        // Unlike the IBuffer readers, this result is returned without going through the cleaner.
        return getValuePieceByOrdnative(field_num, max_length);
    }

    public IColumn enumColumns() {
        // No enumeration position is kept in this class; enumColumns and enumColumnReset each just
        // forward to native code.
        IColumn column = enumColumnsnative();
        if (comCleaner != null)
            comCleaner.comClearDefer(column);

        return column;
    }

    public int enumColumnReset() {
        return enumColumnResetnative();
    }

    public IColumn getColumn(String name) {
        IColumn column = getColumnnative(name);
        if (comCleaner != null)
            comCleaner.comClearDefer(column);

        return column;
    }

    public IColumn getColumnByOrd(int ordinal) {
        // The ordinal is passed through unchecked, so any range rule is applied on the native
        // side.
        IColumn column = getColumnByOrdnative(ordinal);
        if (comCleaner != null)
            comCleaner.comClearDefer(column);

        return column;
    }

    public int getColumnOrdinal(String name) {
        return getColumnOrdinalnative(name);
    }

    public int getValueSize(int column_num) {
        return getValueSizenative(column_num);
    }

    public int close(int mode) {
        // The mode value is forwarded as is; this class does nothing else on close, and the
        // cleaner reference is kept.
        return closenative(mode);
    }

    public int getValueInt(int field_num) {
        return getValueIntnative(field_num);
    }

    public double getValueDouble(int field_num) {
        return getValueDoublenative(field_num);
    }

    public String getValueString(int field_num) {
        return getValueStringnative(field_num);
    }

    public String getValueDateString(int field_num) {
        return getValueDateStringnative(field_num);
    }

    public String getValueText(int field_num) {
        return getValueTextnative(field_num);
    }

    public String getValueTextPiece(int field_num, int max_length) {
        return getValueTextPiecenative(field_num, max_length);
    }

    public byte[] getValueBinary(int field_num) {
        return getValueBinarynative(field_num);
    }

    public byte[] getValueBinaryPiece(int field_num, int max_length) {
        return getValueBinaryPiecenative(field_num, max_length);
    }

    public boolean wasNull(int field_num) {
        // Takes the field number rather than relying on the last read, and forwards it unchanged.
        return wasNullnative(field_num);
    }

    public int flush() {
        return flushnative();
    }

    // ICOMCleanerClient

    public int setCOMCleaner(ICOMCleaner cleaner) {
        // Always returns 0; null turns off the cleaner step for later calls.
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    // IError
    public native String getErrorCodenative();
    /**
     * IError natives report on this result set; none of their results go to the cleaner.
     */
    public native int getErrorCodeNumnative();
    public native String getErrorMessagenative(String lang);
    public native String getErrorFacilitynative();


    public String getErrorCode() {
        return getErrorCodenative();
    }

    public int getErrorCodeNum() {
        return getErrorCodeNumnative();
    }

    public String getErrorMessage(String lang) {
        // The lang argument is forwarded unchanged, including null.
        return getErrorMessagenative(lang);
    }

    public String getErrorFacility() {
        return getErrorFacilitynative();
    }
}
