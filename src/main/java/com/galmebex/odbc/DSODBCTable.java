package com.galmebex.odbc;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IColumn;
import com.galmebex.IDataConn;
import com.galmebex.IError;
import com.galmebex.ITable;
import com.galmebex.ITrans;
import com.galmebex.types.COM;

/**
 * Open2RDBC data pack
 *      <p>Implements Open2RDBC data pack.</p>
 */
public class DSODBCTable extends COM implements ITable, IError, ICOMCleanerClient {
	/**
	 * When null, the connection and column objects returned here are not registered for clearing.
	 */
	public ICOMCleaner comCleaner;


	/**
	 * Delegates to COM so the native table is released by the base class.
	 */
	public void finalize(){
		super.finalize();
	}

	/**
	 * Returns the connection to DB.
	 * @return IDataConnection.
	 */
	public native IDataConn getDataConnnative();

	/**
	 * Returns the name of DataPack.
	 */
	public native String getNamenative();

	/**
	 * Returns interface to the column enumerator.
	 * 
	 */
	public native IColumn enumColumnsnative();

	/**
	 * Resets the enumerator pointer to the initial element. 
	 */
	public native int enumColumnResetnative();

	/**
	 * Returns the number of columns.
	 */
	public native int getNumColumnsnative();

	/**
	 * Returns interface to the specified column (by name).
	 * @param name Column name.
	 */
	public native IColumn getColumnnative(String name);

	/**
	 * Returns interface to specified column (by ordinal number).
	 * @param ordinal Ordinal number.
	 */
	public native IColumn getColumnByOrdnative(int ordinal);

	/**
	 * Returns ordinal number of the specified column.
	 * @param name Column name.
	 */
	public native int getColumnOrdinalnative(String name);

	/**
	 * Sets column variable value. 
	 * @param column Ordinal row number.
	 * @param val String representation of column value.
	 * @param flags Flags - @see VOBJFlags
	 */
	public native int setValByOrdnative(int column, String val, int flags);

	/**
	 * Sets column variable value. 
	 * @param name Column name.
	 * @param val String representation of column value.
	 * @param flags Flags - @see VOBJFlags
	 */
	public native int setValnative(String name, String val, int flags);

	/**
	 * Sets the column value (piece).
	 * @param column Ordinal row number.
	 * @param buff holding value part and inserted data handle.
	 * @param lnOffset Offset of the column data piece.
	 */
	public native int setValPieceByOrdnative(int column, COM buff, int lnOffset);

	/**
	 * Allocates a row for inserting to the table. 
	 */
	public native int allocRownative();

	/**
	 * Adds row to the table.
	 * @param rownum 
	 * @param trans @see ITrans
	 */
	public native int addRownative(int rownum, COM trans);

	/**
	 * Updates row in the table.
	 * @param rownum Ordinal number of the row to br updated.
	 * @param args 
	 * @param trans Transaction. 
	 */
	public native int updateRownative(int rownum, String args, COM trans);

	/**
	 * Deletes row from the table.
	 * @param rownum Ordinal number of the row that should be deleted.
	 * @param args 
	 * @param trans Transaction.
	 */
	public native int deleteRownative(int rownum, String args, COM trans);

	/**
	 * Returns the type of DataPack
	 */
	public native int getTypenative();

	/**
	 * Sets (as string) value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val String with value.
	 */
	public native int setValueStringnative(int column, String val);

	/**
	 * Sets (as int) value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val Int value.
	 */
	public native int setValueIntnative(int column, int val);

	/**
	 * Sets (as double)value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val Double value.
	 */
	public native int setValueDoublenative(int column, double val);

	/**
	 * Sets (as string)value of the rows date column.
	 * @param column Guide column ordinal number.
	 * @param val String value.
	 */
	public native int setValueDateStringnative(int column, String val);

	/**
	 * Sets (as text)value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val String value.
	 * @param valOffs
	 * @param valSize Size of part to take.
	 */
	public native int setValueTextnative(int column, String val, int valOffs, int valSize);

	/**
	 * Sets a piece of text value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val String value.
	 * @param valOffs
	 * @param valSize Size of part to take.
	 */
	public native int setValueTextPiecenative(int column, String val, int valOffs, int valSize);

	/**
	 * Sets (as bytes)value of the rows binary column.
	 * @param column Guide column ordinal number.
	 * @param val Byte array value.
	 * @param valOffs
	 * @param valSize Size of part to take.
	 */
	public native int setValueBinarynative(int column, byte[] val, int valOffs, int valSize);

	/**
	 * Sets a piece of value of the rows binary column.
	 * @param column Guide column ordinal number.
	 * @param val Byte array value.
	 * @param valOffs
	 * @param valSize Size of part to take.
	 */
	public native int setValueBinaryPiecenative(int column, byte[] val, int valOffs, int valSize);

	/**
	 * Returns the connection to DB.
	 * @return IDataConnection.
	 */
	public IDataConn getDataConn() {
		// The connection is a COM object, so it is registered with the cleaner, when one is set,
		// like the column objects.
		IDataConn rc = getDataConnnative();
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Returns the name of DataPack.
	 */
	public String getName() {
		return getNamenative();
	}

	/**
	 * Returns interface to the column enumerator.
	 * 
	 */
	public IColumn enumColumns() {
		// The enumerator is registered with the cleaner. enumColumnReset() rewinds this enumerator
		// rather than creating a new one.
		IColumn rc = enumColumnsnative();
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Resets the enumerator pointer to the initial element. 
	 */
	public int enumColumnReset() {
		return enumColumnResetnative();
	}

	/**
	 * Returns the number of columns.
	 */
	public int getNumColumns() {
		return getNumColumnsnative();
	}

	/**
	 * Returns interface to the specified column (by name).
	 * @param name Column name.
	 */
	public IColumn getColumn(String name) {
		// A null or unknown name goes to the native side unchecked. The result is registered with
		// the cleaner, when one is set.
		IColumn rc = getColumnnative(name);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Returns interface to specified column (by ordinal number).
	 * @param ordinal Ordinal number.
	 */
	public IColumn getColumnByOrd(int ordinal) {
		// Lookup by ordinal, registered with the cleaner the same way as by name.
		IColumn rc = getColumnByOrdnative(ordinal);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Returns ordinal number of the specified column.
	 * @param name Column name.
	 */
	public int getColumnOrdinal(String name) {
		// Name resolution and the not-found result are decided on the native side.
		return getColumnOrdinalnative(name);
	}

	/**
	 * Sets column variable value. 
	 * @param column Ordinal row number.
	 * @param val String representation of column value.
	 * @param flags Flags - @see VOBJFlags
	 */
	public int setValByOrd(int column, String val, int flags) {
		// The flags are passed through uninterpreted to the native side.
		return setValByOrdnative(column,val,flags);
	}

	/**
	 * Sets column variable value. 
	 * @param name Column name.
	 * @param val String representation of column value.
	 * @param flags Flags - @see VOBJFlags
	 */
	public int setVal(String name, String val, int flags) {
		// Same as setValByOrd, but the column is addressed by name.
		return setValnative(name,val,flags);
	}

	/**
	 * Sets the column value (piece).
	 * @param column Ordinal row number.
	 * @param buff holding value part and inserted data handle.
	 * @param lnOffset Offset of the column data piece.
	 */
	public int setValPieceByOrd(int column, IBuffer buff, int lnOffset) {

		// A null buffer is passed as null. A non-COM buffer returns 0 and writes nothing.
		COM buffTmp = null;
		if(buff != null) {
			if (!(buff instanceof COM))
				return 0;
			buffTmp = (COM)buff;
		}
		return setValPieceByOrdnative(column,buffTmp,lnOffset);
	}

	/**
	 * Allocates a row for inserting to the table. 
	 */
	public int allocRow() {
		// Prepares the row that later setValue calls fill and addRow inserts.
		return allocRownative();
	}

	/**
	 * Adds row to the table.
	 * @param rownum 
	 * @param trans @see ITrans
	 */
	public int addRow(int rownum, ITrans trans) {

		// A null transaction is passed as null. A non-COM transaction returns 0 and inserts
		// nothing.
		COM transTmp = null;
		if(trans != null) {
			if (!(trans instanceof COM))
				return 0;
			transTmp = (COM)trans;
		}
		return addRownative(rownum,transTmp);
	}

	/**
	 * Updates row in the table.
	 * @param rownum Ordinal number of the row to br updated.
	 * @param args 
	 * @param trans Transaction. 
	 */
	public int updateRow(int rownum, String args, ITrans trans) {

		// Same transaction conversion as addRow. args goes to the native side unchecked.
		COM transTmp = null;
		if(trans != null) {
			if (!(trans instanceof COM))
				return 0;
			transTmp = (COM)trans;
		}
		return updateRownative(rownum,args,transTmp);
	}

	/**
	 * Deletes row from the table.
	 * @param rownum Ordinal number of the row that should be deleted.
	 * @param args 
	 * @param trans Transaction.
	 */
	public int deleteRow(int rownum, String args, ITrans trans) {

		// Same transaction conversion as addRow. A non-COM transaction returns 0 and deletes
		// nothing.
		COM transTmp = null;
		if(trans != null) {
			if (!(trans instanceof COM))
				return 0;
			transTmp = (COM)trans;
		}
		return deleteRownative(rownum,args,transTmp);
	}

	/**
	 * Returns the type of DataPack
	 */
	public int getType() {
		// Forwards the native type code without mapping it.
		return getTypenative();
	}

	/**
	 * Sets (as string) value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val String with value.
	 */
	public int setValueString(int column, String val) {
		// The typed setters write into the current row and are passed through unchecked.
		return setValueStringnative(column,val);
	}

	/**
	 * Sets (as int) value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val Int value.
	 */
	public int setValueInt(int column, int val) {
		return setValueIntnative(column,val);
	}

	/**
	 * Sets (as double)value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val Double value.
	 */
	public int setValueDouble(int column, double val) {
		return setValueDoublenative(column,val);
	}

	/**
	 * Sets (as string)value of the rows date column.
	 * @param column Guide column ordinal number.
	 * @param val String value.
	 */
	public int setValueDateString(int column, String val) {
		return setValueDateStringnative(column,val);
	}

	/**
	 * Sets (as text)value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val String value.
	 * @param valOffs
	 * @param valSize Size of part to take.
	 */
	public int setValueText(int column, String val, int valOffs, int valSize) {
		// The offset and size select the part of val to take. No bounds check is made here against
		// the string length.
		return setValueTextnative(column,val,valOffs,valSize);
	}

	/**
	 * Sets a piece of text value of the rows column.
	 * @param column Guide column ordinal number.
	 * @param val String value.
	 * @param valOffs
	 * @param valSize Size of part to take.
	 */
	public int setValueTextPiece(int column, String val, int valOffs, int valSize) {
		// The piece variant takes the same offset and size arguments as setValueText.
		return setValueTextPiecenative(column,val,valOffs,valSize);
	}

	/**
	 * Sets (as bytes)value of the rows binary column.
	 * @param column Guide column ordinal number.
	 * @param val Byte array value.
	 * @param valOffs
	 * @param valSize Size of part to take.
	 */
	public int setValueBinary(int column, byte[] val, int valOffs, int valSize) {
		// The offset and size select a slice of val. No check is made here against the array
		// length or for a null array.
		return setValueBinarynative(column,val,valOffs,valSize);
	}

	/**
	 * Sets a piece of value of the rows binary column.
	 * @param column Guide column ordinal number.
	 * @param val Byte array value.
	 * @param valOffs
	 * @param valSize Size of part to take.
	 */
	public int setValueBinaryPiece(int column, byte[] val, int valOffs, int valSize) {
		// The piece variant takes the same slice arguments as setValueBinary.
		return setValueBinaryPiecenative(column,val,valOffs,valSize);
	}

	/**
	 * Returns latest error code.
	 * @return Error code.
	 */
	public native String getErrorCodenative();

	/**
	 * Returns numeric analog for the latest error code.
	 * @return Error code.
	 */
	public native int getErrorCodeNumnative();

	/**
	 * Returns latest error message.
	 * @param errCode 
	 * @return Error message.
	 */
	public native String getErrorMessagenative(String errCode);

	/**
	 * Returns facility for the latest error.
	 * @return Error facility.
	 */
	public native String getErrorFacilitynative();

	/**
	 * Returns latest error code.
	 * @return Error code.
	 */
	public String getErrorCode() {
		// Reports the error state kept by the native table.
		return getErrorCodenative();
	}

	/**
	 * Returns numeric analog for the latest error code.
	 * @return Error code.
	 */
	public int getErrorCodeNum() {
		return getErrorCodeNumnative();
	}

	/**
	 * Returns latest error message.
	 */
	public String getErrorMessage(String errCode) {
		return getErrorMessagenative(errCode);
	}

	/**
	 * Returns facility for the latest error.
	 * @return Error facility.
	 */
	public String getErrorFacility() {
		return getErrorFacilitynative();
	}

	static {
		// Loads the native library once on class initialization.
		System.loadLibrary("jx2odbc");
	}

	
	/**
	 * Sets a reference to the COM cleaner of the owner object.
	 * @param comCleaner COM cleaner in IObject interface.
	 * @return Always zero.
	 */
	public int setCOMCleaner (ICOMCleaner comCleaner)
	{
		// Null is accepted and disables registration of later results.
		this.comCleaner = comCleaner;
		return 0;
	}

	/**
	 * Returns a reference to the COM cleaner of the owner object. 
	 * @return COM cleaner in IObject interface.
	 */
	public ICOMCleaner getCOMCleaner ()
	{
		return this.comCleaner;
	}


}
