package com.galmebex.odbc;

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
 * Open2RDBC result set
 *      <p>Implements Open2RDBC dataset.</p>
 */
public class DSODBCResultSet extends COM implements IResultSet, IError, ICOMCleanerClient {
	/**
	 * When null, the column, buffer and order objects returned here are not registered for
	 * clearing.
	 */
	public ICOMCleaner comCleaner;


	/**
	 * Delegates to COM so the native cursor is released by the base class.
	 */
	public void finalize(){
		super.finalize();
	}

	/**
	 * Returns order that was used in query.
	 */
	public native IOrder getOrdernative();

	/**
	 * Cancels order.
	 * @param order Order.
	 */
	public native int cancelOrdernative(COM order);

	/**
	 * Returns execution status.
	 */
	public native int getStatusnative();

	/**
	 * Returns current row number.
	 * 
	 */
	public native int getRowNumbernative();

	/**
	 * Obtains subsequent row from the cursor. <br>
	 * See also: moveTo(). 
	 */
	public native int fetchNextnative();

	/**
	 * Sets the cursor position.
	 * 
	 * @param rowNum Position index.
	 */
	public native int moveTonative(int rowNum);
	

	/**
	 * Returns current cursor rows number.
	 * @return Rows number
	 */
	public native int rowCountnative();

	/**
	 * Returns the number of columns.
	 * 
	 */
	public native int getNumColumnsnative();

	/**
	 * Obtains column value.
	 * 
	 * @param name Column name.
	 */
	public native String getValuenative(String name);

	/**
	 * Obtains column value as a buffer.
	 * @param name Column name.
	 */
	public native IBuffer getValueBuffnative(String name);

	/**
	 * Obtains column value.
	 * @param column Column index (index order corresponds to order of IColumn objects,
	 * retrieved with enumColumns()).
	 */
	public native String getValueByOrdnative(int column);

	/**
	 * Obtains column value as a buffer.
	 * @param column Column index (index order corresponds to order of IColumn objects,
	 * retrieved with enumColumns()).
	 */
	public native IBuffer getValueBuffByOrdnative(int column);

	/**
	 * Gets a specified piece of the column value.
	 * @param column Column ordinal number.
	 * @param offs Piece offset.
	 */
	public native getValuePieceByOrdIResultSet getValuePieceByOrdnative(int column, int offs);

	/**
	 * Returns the column enumerator.
	 * 
	 */
	public native IColumn enumColumnsnative();

	/**
	 * Returns enumerator to the "zero point". 
	 */
	public native int enumColumnResetnative();

	/**
	 * Returns interface to the specified column (by name).
	 * @param name Column name.
	 */
	public native IColumn getColumnnative(String name);

	/**
	 * Returns interface to the specified column (by ordinal number).
	 * @param ordinal Ordinal number.
	 */
	public native IColumn getColumnByOrdnative(int ordinal);

	/**
	 * Returns the ordinal number of the specified column.
	 * @param name Column name.
	 */
	public native int getColumnOrdinalnative(String name);

	/**
	 * Obtains column value length.
	 * @param column Column index (index order corresponds to order of IColumn objects,retrieved with enumColumns()). 
	 */
	public native int getValueSizenative(int column);

	/**
	 * Closes the cursor.
	 * @param expINT
	 */
	public native int closenative(int expINT);

	/**
	 * Gets int column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public native int getValueIntnative(int colNum);

	/**
	 * Gets double column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public native double getValueDoublenative(int colNum);

	/**
	 * Gets string column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public native String getValueStringnative(int colNum);

	/**
	 * Gets string column value as a date (if value is in this column).
	 * @param colNum Column number.
	 */
	public native String getValueDateStringnative(int colNum);

	/**
	 * Gets text column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public native String getValueTextnative(int colNum);

	/**
	 * Gets a piece of text column value.
	 * @param colNum Column number.
	 * @param lnScrOffs Piece offset
	 */
	public native String getValueTextPiecenative(int colNum, int lnScrOffs);

	/**
	 * Gets binary column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public native byte[] getValueBinarynative(int colNum);

	/**
	 * Gets a piece of binary column value.
	 * @param colNum Column number.
	 * @param srcOffs Piece offset
	 */
	public native byte[] getValueBinaryPiecenative(int colNum, int srcOffs);

	/**
	 * Checks whether the column value is null.
	 * @param colNum Column number.
	 */
	public native boolean wasNullnative(int colNum);

	/**
	 * Flushes the result set.
	 */
	public native int flushnative();

	/**
	 * Returns order that was used in query.
	 * @return Order.
	 */
	public IOrder getOrder() {
		// The order is registered with the cleaner, when one is set, like every COM object this
		// class returns.
		IOrder rc = getOrdernative();
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Cancels order.
	 * @param order Order.
	 */
	public int cancelOrder(IOrder order) {

		// A null order is passed as null. A non-COM order returns 0 and cancels nothing.
		COM orderTmp = null;
		if(order != null) {
			if (!(order instanceof COM))
				return 0;
			orderTmp = (COM)order;
		}
		return cancelOrdernative(orderTmp);
	}

	/**
	 * Returns execution status.
	 */
	public int getStatus() {
		// The plain int, String and array accessors return values rather than COM objects, so they
		// are never handed to the cleaner.
		return getStatusnative();
	}

	/**
	 * Returns current row number.
	 */
	public int getRowNumber() {
		return getRowNumbernative();
	}

	/**
	 * Obtains subsequent row from the cursor. <br>
	 * See also: moveTo(). 
	 */
	public int fetchNext() {
		// Moves the native cursor forward. Column reads that follow refer to the row it lands on.
		return fetchNextnative();
	}

	/**
	 * Sets the cursor position.
	 * @param row Position index.
	 */
	public int moveTo(int row) {
		// The row index is passed unchecked. Range handling is left to the native side.
		return moveTonative(row);
	}
	 
	/**
	 * Returns current cursor rows number.
	 * @return Rows number.
	 */
	public int rowCount() {
		return rowCountnative();
	}

	/**
	 * Returns the number of columns.
	 */
	public int getNumColumns() {
		return getNumColumnsnative();
	}

	/**
	 * Obtains column value.
	 * @param name Column name.
	 */
	public String getValue(String name) {
		return getValuenative(name);
	}

	/**
	 * Obtains column value as a buffer.
	 * @param name Column name.
	 */
	public IBuffer getValueBuff(String name) {
		// The buffer is a COM object, so it is registered with the cleaner, when one is set.
		IBuffer rc = getValueBuffnative(name);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Obtains column value.
	 * @param column Column index (index order corresponds to order of IColumn objects,
	 * retrieved with enumColumns()).
	 */
	public String getValueByOrd(int column) {
		// The column ordinal follows the order of the IColumn objects from enumColumns().
		return getValueByOrdnative(column);
	}

	/**
	 * Obtains column value as a buffer 
	 * @param column Column index (index order corresponds to order of IColumn objects,
	 * retrieved with enumColumns()).
	 */
	public IBuffer getValueBuffByOrd(int column) {
		// Same as getValueBuff, but the column is addressed by ordinal.
		IBuffer rc = getValueBuffByOrdnative(column);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Gets a specified piece of the column value.
	 * @param column Column ordinal number.
	 * @param offs Piece offset.
	 */
	public getValuePieceByOrdIResultSet getValuePieceByOrd(int column, int offs) {
		// The piece result is returned without cleaner registration, unlike the buffer accessors.
		return getValuePieceByOrdnative(column,offs);
	}

	/**
	 * Returns the column enumerator.
	 */
	public IColumn enumColumns() {
		// The enumerator is registered with the cleaner, when one is set. enumColumnReset()
		// rewinds it rather than creating a new one.
		IColumn rc = enumColumnsnative();
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Returns enumerator to the "zero point". 
	 */
	public int enumColumnReset() {
		return enumColumnResetnative();
	}

	/**
	 * Returns interface to the specified column (by name).
	 * @param name Column name.
	 */
	public IColumn getColumn(String name) {
		// A column looked up by name is registered with the cleaner, when one is set, like one
		// looked up by ordinal.
		IColumn rc = getColumnnative(name);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Returns interface to the specified column (by ordinal number).
	 * @param ordinal Ordinal number.
	 */
	public IColumn getColumnByOrd(int ordinal) {
		IColumn rc = getColumnByOrdnative(ordinal);
		if (comCleaner != null)
			comCleaner.comClearDefer(rc);
		return rc;
	}

	/**
	 * Returns the ordinal number of the specified column.
	 * @param name Column name.
	 */
	public int getColumnOrdinal(String name) {
		// The name-to-ordinal lookup is left entirely to the native side, including names that are
		// not found.
		return getColumnOrdinalnative(name);
	}

	/**
	 * Obtains column value length.
	 * @param column Column index (index order corresponds to order of IColumn objects,retrieved with enumColumns()). 
	 */
	public int getValueSize(int column) {
		return getValueSizenative(column);
	}

	/**
	 * Closes the cursor.
	 * @param expINT
	 */
	public int close(int expINT) {
		// The argument is passed to the native close unchanged.
		return closenative(expINT);
	}

	/**
	 * Gets int column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public int getValueInt(int colNum) {
		return getValueIntnative(colNum);
	}

	/**
	 * Gets double column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public double getValueDouble(int colNum) {
		return getValueDoublenative(colNum);
	}

	/**
	 * Gets string column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public String getValueString(int colNum) {
		return getValueStringnative(colNum);
	}

	/**
	 * Gets string column value as a date (if value is in this column).
	 * @param colNum Column number.
	 */
	public String getValueDateString(int colNum) {
		return getValueDateStringnative(colNum);
	}

	/**
	 * Gets text column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public String getValueText(int colNum) {
		return getValueTextnative(colNum);
	}

	/**
	 * Gets a piece of text column value.
	 * @param colNum Column number.
	 * @param offs Piece offset
	 */
	public String getValueTextPiece(int colNum, int offs) {
		// The offset selects the piece. Repeated calls with growing offsets read a long value in
		// parts.
		return getValueTextPiecenative(colNum,offs);
	}

	/**
	 * Gets binary column value (if value is in this column).
	 * @param colNum Column number.
	 */
	public byte[] getValueBinary(int colNum) {
		return getValueBinarynative(colNum);
	}

	/**
	 * Gets a piece of binary column value.
	 * @param colNum Column number.
	 * @param offs Piece offset
	 */
	public byte[] getValueBinaryPiece(int colNum, int offs) {
		// The binary counterpart of getValueTextPiece. The offset is passed through unchecked.
		return getValueBinaryPiecenative(colNum,offs);
	}

	/**
	 * Checks whether the column value is null.
	 * @param colNum Column number.
	 */
	public boolean wasNull(int colNum) {
		// Asks about the given column, so check it after reading a value when null and empty must
		// be told apart.
		return wasNullnative(colNum);
	}

	/**
	 * Flushes the result set.
	 */
	public int flush() {
		// Forwards to the native flush with no Java-side state to reset.
		return flushnative();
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
		// The error accessors report the state kept by the native result set.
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
		// Loads the shared native library once when the class initializes.
		System.loadLibrary("jx2odbc");
	}

	
	/**
	 * Sets a reference to the COM cleaner of the owner object.
	 * @param comCleaner COM cleaner in IObject interface.
	 * @return Always zero.
	 */
	public int setCOMCleaner (ICOMCleaner comCleaner)
	{
		// Null is accepted and turns off registration of later results.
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
