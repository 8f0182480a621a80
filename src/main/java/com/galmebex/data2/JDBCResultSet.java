/*
 * Wraps a native result-set handle, forwarding every cursor move, column read, row update and
 * error query to a matching native method and returning the result unchanged. The one piece of
 * Java state is the public comCleaner field, set through setCOMCleaner. When it is non-null, the
 * five getters that return IBuffer, IDBStream or IDBResultSetMetaData objects pass each new object
 * to comClearDefer before returning it. Getters that return primitives, strings or the GX date and
 * time types are not registered. A cleaner set later does not reach back to objects already
 * returned.
 */
package com.galmebex.data2;

import com.galmebex.IBuffer;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDBError;
import com.galmebex.IDBResultSet;
import com.galmebex.IDBResultSetMetaData;
import com.galmebex.IDBStream;
import com.galmebex.types.COM;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

/**
 * 数据库查询结果集
 */

	public class JDBCResultSet extends COM implements IDBResultSet,IDBError,ICOMCleanerClient {

	/**
	 * Stays null until setCOMCleaner is called, and while it is null the registering getters hand
	 * back objects without registration. Because the field is public, it can also be assigned
	 * directly, bypassing setCOMCleaner.
	 */
	public ICOMCleaner comCleaner = null;
	  static {
	      	// Same load as in the statement class; a repeat load from one class loader is ignored
	      	// by the runtime, and a missing library stops class initialization.
	      	System.loadLibrary("jx2data2");
	  }

	    /**
	     * Adds nothing to the superclass finalizer, which the garbage collector runs at no fixed
	     * time, if at all.
	     */
	    public void finalize(){
		super.finalize();
	    }
		
			
    /**
     * Leaves comCleaner null, so a freshly built result set registers nothing until a cleaner is
     * supplied.
     */
    public JDBCResultSet() {
    }

	 /**
	  * These native methods take arguments in the same order as their public wrappers, and no
	  * columnIndex is checked in Java before it reaches them.
	  */
	 public native boolean nextnative();
	 public native int closenative();
	 public native boolean wasNullnative();
	 public native java.lang.String getStringnative(int columnIndex);
	 public native boolean getBooleannative(int columnIndex);
	 public native byte getBytenative(int columnIndex);
	 public native short getShortnative(int columnIndex);
	 public native int getIntnative(int columnIndex);
	 public native int getLongnative(int columnIndex);
	 public native float getFloatnative(int columnIndex);
	 public native double getDoublenative(int columnIndex);
	 public native GXDate getDatenative(int columnIndex);
	 public native IBuffer getBytesnative(int columnIndex);
	 public native GXTime getTimenative(int columnIndex);
	 public native GXTimestamp getTimestampnative(int columnIndex);
	 public native IDBStream getAsciiStreamnative(int columnIndex);
	 public native IDBStream getBinaryStreamnative(int columnIndex);
	 public native java.lang.String getCursorNamenative();
	 public native IDBResultSetMetaData getMetaDatanative();
	 public native int findColumnnative(java.lang.String attrs1);
	 /**
	  * Takes the piece size before the column index, the reverse of the column-first order used by
	  * the other column getters.
	  */
	 public native IBuffer getNextBuffernative(int size,int columnIndex);
	 public native int getCurBufferSizenative();
	 public native boolean isBeforeFirstnative();
	 public native boolean isAfterLastnative();
	 public native boolean isFirstnative();
	 public native boolean isLastnative();
	 public native int beforeFirstnative();
	 public native int afterLastnative();
	 public native boolean firstnative();
	 public native boolean lastnative();
	 public native int getRownative();
	 public native boolean absolutenative(int row);
	 public native boolean relativenative(int rows);
	 public native boolean previousnative();
	 public native int getPageSizenative();
	 public native int fetchDatanative();
	 public native int bindBuffernative();
	 /**
	  * Receives the Java array reference itself together with the flag.
	  */
	 public native int setBuffernative(byte[] buffer,boolean recordsFetched);
	 public native int setRownative(int row);
	 public native int getColumnCountnative();
	 public native int setFetchDirectionnative(int direction);
	 public native int getFetchDirectionnative();
	 public native int setFetchSizenative(int rows);
	 public native int getFetchSizenative();
	 public native int getTypenative();
	 public native int getConcurrencynative();
	 public native boolean rowUpdatednative();
	 public native boolean rowInsertednative();
	 public native boolean rowDeletednative();
	 public native int updateNullnative(int columnIndex);
	 public native int updateBooleannative(int columnIndex,boolean x);
	 public native int updateBytenative(int columnIndex,byte x);
	 public native int updateShortnative(int columnIndex,short x);
	 public native int updateIntnative(int columnIndex,int x);
	 public native int updateLongnative(int columnIndex,int x);
	 public native int updateFloatnative(int columnIndex,float x);
	 public native int updateDoublenative(int columnIndex,double x);
	 public native int updateStringnative(int columnIndex,java.lang.String x);
	 public native int updateBytesnative(int columnIndex,byte x[]);
	 public native int updateDatenative(int columnIndex,GXDate x);
	 public native int updateTimenative(int columnIndex,GXTime x);
	 public native int updateTimestampnative(int columnIndex,GXTimestamp x);
	 public native int updateAsciiStreamnative(int columnIndex,int length);
	 public native int updateBinaryStreamnative(int columnIndex,int length);
	 
	 //related to blob support
	 public native int getBlobColumnnative();
	 public native int updateBlobPiecenative(byte[] x, int length);

	 public native int insertRownative();
	 public native int updateRownative();
	 public native int deleteRownative();
	 public native int refreshRownative();
	 public native int cancelRowUpdatesnative();
	 public native int moveToInsertRownative();
	 public native int moveToCurrentRownative();

	/**
	 * Returns the native boolean as is. The Java side keeps no row position, so getRow, isFirst
	 * and the other position queries all read it back from native code.
	 */
	public boolean next() {
		return nextnative();
	}

	public int close() {
		return closenative();
	}

	/**
	 * No record of the last read is kept in Java; the answer comes wholly from native state.
	 */
	public boolean wasNull() {
		return wasNullnative();
	}

	public String getString(int columnIndex) {
		return getStringnative(columnIndex);
	}

	public boolean getBoolean(int columnIndex) {
		return getBooleannative(columnIndex);
	}

	public byte getByte(int columnIndex) {
		return getBytenative(columnIndex);
	}

	public short getShort(int columnIndex) {
		return getShortnative(columnIndex);
	}
	
	public int getInt(int columnIndex) {
		return getIntnative(columnIndex);
	}

	public int getLong(int columnIndex) {
		return getLongnative(columnIndex);
	}
	
	public float getFloat(int columnIndex) {
		return getFloatnative(columnIndex);
	}
	
	public double getDouble(int columnIndex) {
		return getDoublenative(columnIndex);
	}
	
	public GXDate getDate(int columnIndex) {
		return getDatenative(columnIndex);
	}
	
	/**
	 * Returns an IBuffer rather than a byte array and registers it when a cleaner is set. Each
	 * call registers whatever object native code returns, so reading the same column twice
	 * registers two references.
	 */
	public IBuffer getBytes(int columnIndex) {
		IBuffer vb = getBytesnative(columnIndex);
    	if (comCleaner != null)
    		comCleaner.comClearDefer(vb);
    	return vb;
	}
	
	public GXTime getTime(int columnIndex) {
		return getTimenative(columnIndex);
	}

	public GXTimestamp getTimestamp(int columnIndex) {
		return getTimestampnative(columnIndex);
	}
	
	/**
	 * Registers the returned stream exactly as getBytes registers its buffer; getBinaryStream
	 * below follows the same steps.
	 */
	public IDBStream getAsciiStream(int columnIndex) {
		IDBStream vs = getAsciiStreamnative(columnIndex);
    	if (comCleaner != null)
    		comCleaner.comClearDefer(vs);
    	
		return vs;
	}
	
	public  IDBStream getBinaryStream(int columnIndex) {
		IDBStream vs = getBinaryStreamnative(columnIndex);
    	if (comCleaner != null)
    		comCleaner.comClearDefer(vs);
    	
		return vs;
	}
	
	public String getCursorName() {
		return getCursorNamenative();
	}
	
	/**
	 * The metadata object is registered with this result set's cleaner. Its own comCleaner field
	 * is a separate reference that this call does not set, so it stays null unless the caller sets
	 * it.
	 */
	public IDBResultSetMetaData getMetaData() {
		IDBResultSetMetaData vm = getMetaDatanative();
    	if (comCleaner != null)
    		comCleaner.comClearDefer(vm);
		return vm;
	}
	
	public int findColumn(String columnName) {
		return findColumnnative(columnName);
	}

	/**
	 * Takes a piece size as well as a column, and each call registers its buffer separately, so
	 * reading a column in ten pieces registers ten buffers. getCurBufferSize is a separate native
	 * query and does not look at these buffers in Java.
	 */
	public IBuffer getNextBuffer(int size,int columnIndex) {
		IBuffer vb = getNextBuffernative(size, columnIndex);
    	if (comCleaner != null)
    		comCleaner.comClearDefer(vb);
    	return vb;
	}
	
	public int getCurBufferSize() {
		return getCurBufferSizenative();
	}

	public boolean isBeforeFirst(){
		return isBeforeFirstnative();
	}

	public boolean isAfterLast(){
		return isAfterLastnative();
	}

	public boolean isFirst(){
		return isFirstnative();
	}

	public boolean isLast() {
		return isLastnative();
	}

	public int beforeFirst() {
		return beforeFirstnative();
	}

	public int afterLast() {
		return afterLastnative();
	}

	public boolean first() {
		return firstnative();
	}

	public boolean last() {
		return lastnative();
	}

	public int getRow() {
		return getRownative();
	}

	/**
	 * row is forwarded unchecked, so negative and zero values reach native code unchanged;
	 * relative does the same with rows.
	 */
	public boolean absolute(int row) {
		return absolutenative(row);
	}

	public boolean relative(int rows) {
		return relativenative(rows);
	}

	public boolean previous() {
		return previousnative();
	}

	public int getPageSize() {
		return getPageSizenative();
	}

	/**
	 * Nothing in this class enforces an order among fetchData, bindBuffer, setBuffer and setRow,
	 * since each is a single native call with its int result passed back.
	 */
	public int fetchData() {
		return fetchDatanative();
	}
	
	public int bindBuffer() {
		return bindBuffernative();
	}
	
	/**
	 * The array reference goes into native code as is, with no copy made on the Java side.
	 */
	public int setBuffer(byte[] buffer,boolean recordsFetched) {
		return setBuffernative(buffer, recordsFetched);
	}
	
	public int setRow(int row) {
		return setRownative(row);
	}
	
	public int getColumnCount() {
		return getColumnCountnative();
	}
		
    public int setFetchDirection(int direction) {
    	return setFetchDirectionnative(direction);
    }

    public int getFetchDirection() {
    	return getFetchDirectionnative();
    }

    public int setFetchSize(int rows) {
    	return setFetchSizenative(rows);
    }

    public int getFetchSize() {
    	return getFetchSizenative();
    }

    public int getType() {
    	return getTypenative();
    }

    public int getConcurrency() {
    	return getConcurrencynative();
    }
    
	public boolean rowUpdated() {
		return rowUpdatednative();
	}

	public boolean rowInserted() {
		return rowInsertednative();
	}

	public boolean rowDeleted() {
		return rowDeletednative();
	}
			
	/**
	 * Each update method passes one column value to native code and returns its int status. None
	 * of them calls updateRow, so applying the row is a separate call.
	 */
	public int updateNull(int columnIndex) {
		return updateNullnative(columnIndex);
	}
	
	public int updateBoolean(int columnIndex,boolean x) {
		return updateBooleannative(columnIndex, x);
	}

	public int updateByte(int columnIndex,byte x) {
		return updateBytenative(columnIndex, x);
	}

	public int updateShort(int columnIndex,short x) {
		return updateShortnative(columnIndex, x);
	}

	public int updateInt(int columnIndex,int x) {
		return updateIntnative(columnIndex, x);
	}

	public int updateLong(int columnIndex,int x) {
		return updateLongnative(columnIndex, x);
	}

	public int updateFloat(int columnIndex,float x) {
		return updateFloatnative(columnIndex, x);
	}

	public int updateDouble(int columnIndex,double x) {
		return updateDoublenative(columnIndex, x);
	}

	public int updateString(int columnIndex,java.lang.String x) {
		return updateStringnative(columnIndex, x);
	}

	/**
	 * Takes no length, unlike updateBlobPiece, so native code receives only the array reference.
	 */
	public int updateBytes(int columnIndex,byte x[]) {
		return updateBytesnative(columnIndex, x);
	}

	public int updateDate(int columnIndex,GXDate x) {
		return updateDatenative(columnIndex, x);
	}

	public int updateTime(int columnIndex,GXTime x) {
		return updateTimenative(columnIndex, x);
	}

	public int updateTimestamp(int columnIndex,GXTimestamp x) {
		return updateTimestampnative(columnIndex, x);
	}

	public int updateAsciiStream(int columnIndex,int length) {
		return updateAsciiStreamnative(columnIndex, length);
	}

	public int updateBinaryStream(int columnIndex,int length) {
		return updateBinaryStreamnative(columnIndex, length);
	}

	//related to blob
	public int getBlobColumn() {
		return getBlobColumnnative();
	}

	/**
	 * The array and length are passed on separately, with no check of length against x.length
	 * here.
	 */
	public int updateBlobPiece(byte[] x, int length) {
		return updateBlobPiecenative(x, length);
	}
	
	public int insertRow() {
		return insertRownative();
	}
	
	public int updateRow() {
		return updateRownative();
	}
	
	public int deleteRow() {
		return deleteRownative();
	}
	
	public int refreshRow() {
		return refreshRownative();
	}
	
	public int cancelRowUpdates() {
		return cancelRowUpdatesnative();
	}
	
	/**
	 * No Java flag records whether the insert row is current; moveToCurrentRow below is likewise a
	 * bare native call.
	 */
	public int moveToInsertRow() {
		return moveToInsertRownative();
	}
	
	public int moveToCurrentRow() {
		return moveToCurrentRownative();
	}

    /**
     * The error methods keep no Java state and each forwards straight to native code.
     */
    public native String getErrorCodenative();
    public native int getErrorCodeNumnative();
    public native String getErrorMessagenative(String aPreText);
    public native String getErrorFacilitynative();
    
    public String getErrorCode(){
        return getErrorCodenative();
    }
    public int getErrorCodeNum(){
    	return getErrorCodeNumnative();
    }
    /**
     * aPreText is passed through unchanged; the message is built entirely by native code.
     */
    public String getErrorMessage(String aPreText){
    	return getErrorMessagenative(aPreText);
    }
    public String getErrorFacility(){
    	return getErrorFacilitynative();
    }
    public native int getErrorSeveritynative();
    public native String getStatenative();
    public native int getNextErrornative();
    public native int setNextErrornative(int aCode,String aState,String aFacility,int aSeverity);
    public native int getErrorCountnative();
    public native int clearnative();

    public int getErrorSeverity() {
    	return getErrorSeveritynative();
    }

    public String getState() {
    	return getStatenative();
    }

    public int getNextError() {
    	return getNextErrornative();
    }       

    public int setNextError(int aCode, String aState, String aFacility, int aSeverity) {
    	return setNextErrornative(aCode, aState, aFacility, aSeverity);
    }
    
    public int getErrorCount() {
    	return getErrorCountnative();
    }

    /**
     * Touches no Java field, so comCleaner keeps its value.
     */
    public int clear() {
    	return clearnative();
    }

    /**
     * Stores the reference without checks and always returns 0. Passing null turns registration
     * off for later calls, and replacing a cleaner does not move objects already registered with
     * the old one.
     */
    public int setCOMCleaner(ICOMCleaner cleaner) {
    	comCleaner = cleaner;
    	return 0;
    }

    /**
     * Returns the reference last stored, which is null if no cleaner was ever set.
     */
    public ICOMCleaner getCOMCleaner() {
    	return comCleaner;
    }
 
}
