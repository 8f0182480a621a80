/*
 * Wraps a native table: column metadata, building a row value by value, then adding, updating or
 * deleting rows, each public method forwarding to its "native"-suffixed counterpart. Results of
 * type IDataConn or IColumn go to comCleaner when one is attached. Every other result is returned
 * directly. Arguments given as IBuffer or ITrans are narrowed to COM before the native call. Any
 * order of steps, such as allocRow before setting values and then addRow, is not enforced here;
 * Java keeps no row state.
 */
package com.galmebex.data;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IColumn;
import com.galmebex.IDataConn;
import com.galmebex.IError;
import com.galmebex.ITable;
import com.galmebex.ITrans;
import com.galmebex.types.COM;

public class Table extends COM implements ITable, IError, ICOMCleanerClient {
    /**
     * Receives IDataConn and IColumn results; null means they are returned as is.
     */
    public ICOMCleaner comCleaner;

    public Table()
    {
    }

    static {
        // Loads jx2data before any native method here can link; repeated loads are ignored.
        System.loadLibrary("jx2data");
    }

    public void finalize()
    {
        super.finalize();
    }

    // ITable
    public native IDataConn getDataConnnative();
    public native String getNamenative();
    public native IColumn enumColumnsnative();
    public native int enumColumnResetnative();
    public native int getNumColumnsnative();
    public native IColumn getColumnnative(String name);
    public native IColumn getColumnByOrdnative(int ordinal);
    public native int getColumnOrdinalnative(String name);
    /**
     * The size argument is forwarded unchanged, so this class does not check it against the
     * string's length.
     */
    public native int setValByOrdnative(int ordinal, String value, int size);
    public native int setValnative(String name, String val, int size);
    /**
     * Takes COM because native code needs the concrete wrapper; setValPieceByOrd narrows the
     * IBuffer.
     */
    public native int setValPieceByOrdnative(int ordinal, COM value, int offset);
    public native int allocRownative();
    public native int addRownative(int flag, COM trans);
    public native int updateRownative(int flag, String where, COM trans);
    public native int deleteRownative(int flag, String where, COM trans);
    public native int getTypenative();
    public native int setValueStringnative(int column_num, String value);
    public native int setValueIntnative(int column_num, int value);
    public native int setValueDoublenative(int column_num, double value);
    public native int setValueDateStringnative(int column_num, String value);
    public native int setValueTextnative(int column_num, String value, int size, int options);
    public native int setValueTextPiecenative(int column_num, String value, int size, int options);
    public native int setValueBinarynative(int column_num, byte[] value, int size, int options);
    public native int setValueBinaryPiecenative(int column_num, byte[] value, int size, int options);

    public IDataConn getDataConn() {
        IDataConn conn = getDataConnnative();
        // Done before returning, even when the native result is null.
        if (comCleaner != null)
            comCleaner.comClearDefer(conn);

        return conn;
    }

    public String getName() {
        return getNamenative();
    }

    public IColumn enumColumns() {
        IColumn column = enumColumnsnative();
        if (comCleaner != null)
            comCleaner.comClearDefer(column);

        return column;
    }

    public int enumColumnReset() {
        return enumColumnResetnative();
    }

    public int getNumColumns() {
        return getNumColumnsnative();
    }

    public IColumn getColumn(String name) {
        IColumn column = getColumnnative(name);
        if (comCleaner != null)
            comCleaner.comClearDefer(column);

        return column;
    }

    public IColumn getColumnByOrd(int ordinal) {
        IColumn column = getColumnByOrdnative(ordinal);
        if (comCleaner != null)
            comCleaner.comClearDefer(column);

        return column;
    }

    public int getColumnOrdinal(String name) {
        return getColumnOrdinalnative(name);
    }

    public int setValByOrd(int ordinal, String value, int size) {
        return setValByOrdnative(ordinal, value, size);
    }

    public int setVal(String name, String val, int size) {
        return setValnative(name, val, size);
    }

    public int setValPieceByOrd(int ordinal, IBuffer value, int offset) {
        COM com = null;
        // A null buffer goes through as null, but a non-null IBuffer not built on COM returns 0
        // without calling native code. The offset is forwarded unchecked.
        if (value != null) {
            if (!(value instanceof COM)) return 0;
            com = (COM) value;
        }
        return setValPieceByOrdnative(ordinal, com, offset);
    }

    public int allocRow() {
        return allocRownative();
    }

    public int addRow(int flag, ITrans trans) {
        COM com = null;
        // The same narrowing as setValPieceByOrd: a null trans is passed on, while a non-COM
        // ITrans returns 0 with no native call.
        if (trans != null) {
            if (!(trans instanceof COM)) return 0;
            com = (COM) trans;
        }
        return addRownative(flag, com);
    }

    public int updateRow(int flag, String where, ITrans trans) {
        COM com = null;
        // Only trans is checked; the where text and flag go to native code unchanged.
        if (trans != null) {
            if (!(trans instanceof COM)) return 0;
            com = (COM) trans;
        }
        return updateRownative(flag, where, com);
    }

    public int deleteRow(int flag, String where, ITrans trans) {
        COM com = null;
        // Same rule as updateRow: a non-COM trans returns 0 before anything is deleted.
        if (trans != null) {
            if (!(trans instanceof COM)) return 0;
            com = (COM) trans;
        }
        return deleteRownative(flag, where, com);
    }

    public int getType() {
        return getTypenative();
    }

    public int setValueString(int column_num, String value) {
        return setValueStringnative(column_num, value);
    }

    public int setValueInt(int column_num, int value) {
        return setValueIntnative(column_num, value);
    }

    public int setValueDouble(int column_num, double value) {
        return setValueDoublenative(column_num, value);
    }

    public int setValueDateString(int column_num, String value) {
        return setValueDateStringnative(column_num, value);
    }

    public int setValueText(int column_num, String value, int size, int options) {
        // value, size and options are forwarded as given; the Piece variants differ only in which
        // native method runs.
        return setValueTextnative(column_num, value, size, options);
    }

    public int setValueTextPiece(int column_num, String value, int size, int options) {
        return setValueTextPiecenative(column_num, value, size, options);
    }

    public int setValueBinary(int column_num, byte[] value, int size, int options) {
        // The array and size are passed separately, and nothing here checks that size fits the
        // array's length.
        return setValueBinarynative(column_num, value, size, options);
    }

    public int setValueBinaryPiece(int column_num, byte[] value, int size, int options) {
        return setValueBinaryPiecenative(column_num, value, size, options);
    }

    // ICOMCleanerClient

    public int setCOMCleaner(ICOMCleaner cleaner) {
        // Always returns 0; null disables the cleaner step.
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    // IError
    public native String getErrorCodenative();
    public native int getErrorCodeNumnative();
    public native String getErrorMessagenative(String lang);
    public native String getErrorFacilitynative();


    /**
     * IError results are strings and ints, so none of them go to the cleaner.
     */
    public String getErrorCode() {
        return getErrorCodenative();
    }

    public int getErrorCodeNum() {
        return getErrorCodeNumnative();
    }

    public String getErrorMessage(String lang) {
        return getErrorMessagenative(lang);
    }

    public String getErrorFacility() {
        return getErrorFacilitynative();
    }

}
