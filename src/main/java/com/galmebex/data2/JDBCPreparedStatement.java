/*
 * Exposes a statement object whose work is all carried out in the native library jx2data2. Each
 * public method other than the constructor and finalize forwards its arguments unchanged to a
 * matching method ending in native and returns that method's result. The only extra logic on the
 * Java side is in executeQuery, getResultSet and executeBatch. When the inherited comCleaner is
 * set, these three hand the object they get back to comClearDefer before returning it. The class
 * declares no fields of its own, so bound parameters, batch contents and the error list all live
 * behind the native calls.
 */
package com.galmebex.data2;

import com.galmebex.IDBError;
import com.galmebex.IDBPreparedStatement;
import com.galmebex.IDBResultSet;
import com.galmebex.IValList;
import com.galmebex.types.GXDate;
import com.galmebex.types.GXTime;
import com.galmebex.types.GXTimestamp;

/**
 * 数据库动态查询
 */

	public class JDBCPreparedStatement extends  JDBCStatement implements IDBPreparedStatement,IDBError	{

	  static {
	      	// Runs once when the class is initialized, before any native method can be bound. If
	      	// jx2data2 cannot be found on the library path, the UnsatisfiedLinkError stops class
	      	// initialization and no instance can be created. The other classes load the same
	      	// library again, and the runtime ignores that second load within the same class
	      	// loader.
	      	System.loadLibrary("jx2data2");
	  }

	    /**
	     * Adds nothing of its own to the superclass finalizer, which runs only if and when the
	     * garbage collector finalizes the object, at no fixed time.
	     */
	    public void finalize(){
		super.finalize();
	    }
			
    /**
     * Sets no Java state; the implicit super() call is the only work done here.
     */
    public JDBCPreparedStatement() {
    }
	
	/**
	 * 执行数据库操作
	 * @param attrs1 数据库操作命令串
	 * @return 返回IDBResultSet数据集对象
	 */
	 public native IDBResultSet executeQuerynative(java.lang.String attrs1);

	/**
	 * 执行数据库操作
	 * @param attrs1 数据库操作命令串
	 * @return 返回数据库影响条数
	 */
	 public native int executeUpdatenative(java.lang.String attrs1);

	/**
	 * 关闭语句
	 */
	 public native int closenative();
	  
	 /**
	  * Each of the native methods below returns a plain int, boolean or object with no Java
	  * wrapping, and the public methods further down forward to them one to one.
	  */
	 public native int getMaxFieldSizenative();	  
	 public native int setMaxFieldSizenative(int attrs1);
	 public native int getMaxRowsnative();	  
	 public native int setMaxRowsnative(int attrs1);
	 public native int setEscapeProcessingnative(boolean attrs1);
	 public native int getQueryTimeoutnative();
	 public native int setQueryTimeoutnative(int attrs1);
	 public native int cancelnative();
	 public native int clearWarningsnative();
	 public native int setCursorNamenative(java.lang.String attrs1);
	 public native boolean executenative(java.lang.String attrs1);
	 public native IDBResultSet getResultSetnative();
	 public native int getUpdateCountnative();
	 public native boolean getMoreResultsnative();
	 public native int addBatchnative(java.lang.String attrs1);
	 public native int clearBatchnative();
	 /**
	  * This is the only batch method whose native result is an object, which is why executeBatch
	  * registers it with the cleaner while addBatch and clearBatch do not.
	  */
	 public native IValList executeBatchnative();
	 public native int setFetchDirectionnative(int attrs1);
	 public native int getFetchDirectionnative();
	 public native int setFetchSizenative(int attrs1);
	 public native int getFetchSizenative();
	 public native int getResultSetConcurrencynative();
	 public native int getResultSetTypenative();

		
    /**
     * Runs sql through native code and, when a cleaner is present, registers the returned result
     * set before handing it back. With comCleaner null, the caller gets the same object without
     * registration. Registration happens on every call, so running five queries registers five
     * result sets.
     */
    public IDBResultSet executeQuery(String sql) {
    	IDBResultSet vSet = executeQuerynative(sql);
    	if (comCleaner != null)
    		comCleaner.comClearDefer(vSet);
    	
    	return vSet;
    }

    /**
     * Returns the native count unchanged; nothing is registered because the result is a primitive.
     */
    public int executeUpdate(String sql) {
    	return executeUpdatenative(sql);
    }

    /**
     * Passes back the native int result; this Java method does nothing to result sets that were
     * already registered with the cleaner.
     */
    public int close() {
    	return closenative();
    }

    public int getMaxFieldSize() {
    	return getMaxFieldSizenative();
    }

    public int setMaxFieldSize(int max) {
    	return setMaxFieldSizenative(max);
    }

    public int getMaxRows() {
    	return getMaxRowsnative();
    }

     public int setMaxRows(int max) {
    	return setMaxRowsnative(max);
    }

    public int setEscapeProcessing(boolean enable) {
    	return setEscapeProcessingnative(enable);
    }
    
    public int getQueryTimeout() {
    	return getQueryTimeoutnative();
    }

    /**
     * seconds is passed through without range checks, so zero or negative values reach native code
     * as they are.
     */
    public int setQueryTimeout(int seconds) {
    	return setQueryTimeoutnative(seconds);
    }

    public int cancel() {
    	return cancelnative();
    }

   public int clearWarnings() {
    	return clearWarningsnative();
    }

    public int setCursorName(String name) {
    	return setCursorNamenative(name);
    }

    /**
     * Returns only the native boolean. Any result set this produces is not registered here, only
     * when it is fetched through getResultSet.
     */
    public boolean execute(String sql) {
    	return executenative(sql);
    }
    
    /**
     * Registers the fetched set in the same way as executeQuery. Each call registers the object it
     * returns, even when native code hands back the same set on two calls.
     */
    public IDBResultSet getResultSet() {
    	IDBResultSet vSet = getResultSetnative();
    	if (comCleaner != null)
    		comCleaner.comClearDefer(vSet);
    	
    	return vSet;
    }
    
    public int getUpdateCount() {
    	return getUpdateCountnative();
    }
    
    public boolean getMoreResults() {
    	return getMoreResultsnative();
    }

    /**
     * Keeps no Java-side copy of sql; the batch is held behind the native call.
     */
    public int addBatch(String sql) {
    	return addBatchnative(sql);
    }

    public int clearBatch() {
    	return clearBatchnative();
    }

    /**
     * Registers the IValList that native code returns with the cleaner when one is set, as
     * executeQuery does for result sets.
     */
    public IValList executeBatch() {
    	IValList vs = executeBatchnative();
    	if (comCleaner != null)
    		comCleaner.comClearDefer(vs);
    	return vs;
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

    public int getResultSetConcurrency() {
    	return getResultSetConcurrencynative();
    }

    public int getResultSetType() {
    	return getResultSetTypenative();
    }
    
	/**
	 * paramIndex is forwarded unchecked by every setter below, and each returns the native int as
	 * is.
	 */
	public native int setNullnative(int paramIndex, int sqlType);
	public native int setBooleannative(int paramIndex, boolean x);
	public native int setBytenative(int paramIndex, byte x);
	public native int setShortnative(int paramIndex, short x);
	public native int setIntnative(int paramIndex, int x);
	public native int setLongnative(int paramIndex, int x);
	public native int setFloatnative(int paramIndex, float x);
	public native int setDoublenative(int paramIndex, double x);
	public native int setStringnative(int paramIndex, java.lang.String x);
	public native int setBytesnative(int paramIndex, byte x[], int length);
	public native int setDatenative(int paramIndex, GXDate x);
	public native int setTimenative(int paramIndex, GXTime x);
	public native int setTimestampnative(int paramIndex, GXTimestamp x);
	public native int setAsciiStreamnative(int paramIndex, int length);
	public native int setBinaryStreamnative(int paramIndex, int length);

	public native int clearParametersnative();
	
	public native int getBlobColumnnative();
	public native int updateBlobPiecenative(byte[] x, int length);

    public int setNull(int paramIndex, int sqlType) {
    	return setNullnative(paramIndex, sqlType);
    }

    public int setBoolean(int paramIndex, boolean x) {
    	return setBooleannative(paramIndex, x);
    }

    public int setByte(int paramIndex, byte x) {
    	return setBytenative(paramIndex, x);
    }

    public int setShort(int paramIndex, short x) {
    	return setShortnative(paramIndex, x);
    }

    public int setInt(int paramIndex, int x) {
    	return setIntnative(paramIndex, x);
    }

    public int setLong(int paramIndex, int x) {
    	return setLongnative(paramIndex, x);
    }

    public int setFloat(int paramIndex, float x) {
    	return setFloatnative(paramIndex, x);
    }
    
    public int setDouble(int paramIndex, double x) {
    	return setDoublenative(paramIndex, x);
    }

    public int setString(int paramIndex, String x) {
    	return setStringnative(paramIndex, x);
    }

    /**
     * x and length cross to native code separately, and length is not compared with x.length here.
     */
    public int setBytes(int paramIndex, byte x[], int length) {
    	return setBytesnative(paramIndex, x, length);
    }

    public int setDate(int paramIndex, GXDate x) {
    	return setDatenative(paramIndex, x);
    }

    public int setTime(int paramIndex, GXTime x) {
    	return setTimenative(paramIndex, x);
    }

    public int setTimestamp(int paramIndex, GXTimestamp x) {
    	return setTimestampnative(paramIndex, x);
    }
    
    /**
     * Only the index and a length cross into native code; this call carries no data bytes itself.
     */
    public int setAsciiStream(int paramIndex, int length) {
    	return setAsciiStreamnative(paramIndex, length); 
    }

    public int setBinaryStream(int paramIndex, int length) {
    	return setBinaryStreamnative(paramIndex, length);
    }
    
   public int clearParameters() {
    	return clearParametersnative();
    }

   public int getBlobColumn() {
    	return getBlobColumnnative();
    }
    
	/**
	 * As with setBytes, the array and length are passed on separately, with no check of one
	 * against the other.
	 */
	public int updateBlobPiece(byte[] x, int length) {
		return updateBlobPiecenative(x, length);
	}
	
    /**
     * None of the error methods keeps Java state; each one reads from, or writes to, the native
     * side.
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
     * aPreText is passed through unchanged; the message string is built entirely by native code.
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

    /**
     * Forwards the four parts of an error entry to native code in the order code, state, facility,
     * severity.
     */
    public int setNextError(int aCode, String aState, String aFacility, int aSeverity) {
    	return setNextErrornative(aCode, aState, aFacility, aSeverity);
    }
    
    public int getErrorCount() {
    	return getErrorCountnative();
    }

    /**
     * Touches no Java field, so the comCleaner reference stays as it is.
     */
    public int clear() {
    	return clearnative();
    }
}
