/*
 * Wraps a native column-description handle for a query result. The column count and each
 * per-column property are read by forwarding to the matching native method, and the answer comes
 * back unchanged. Every query makes a native call on each use, so nothing is cached in Java. The
 * class also carries the same error-query methods as the result set, plus a comCleaner reference
 * stored through setCOMCleaner and read through getCOMCleaner. None of its getters returns an
 * object, so none passes anything to comClearDefer.
 */
package com.galmebex.data2;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDBError;
import com.galmebex.IDBResultSetMetaData;
import com.galmebex.types.COM;

/**
 * 数据库查询结果集元数据
 */

	public class JDBCResultSetMetaData extends COM implements IDBResultSetMetaData,IDBError ,ICOMCleanerClient{

	/**
	 * Null until setCOMCleaner runs; JDBCResultSet.getMetaData registers this object with its own
	 * cleaner but does not set this field.
	 */
	public ICOMCleaner comCleaner = null;
	  static {
	      	// Same library load as the other two classes; a repeat load from one class loader is
	      	// ignored by the runtime.
	      	System.loadLibrary("jx2data2");
	  }

	    public void finalize(){
    		super.finalize();
	    }
		
			
    /**
     * Leaves comCleaner null and sets no other Java state.
     */
    public JDBCResultSetMetaData() {
    }

	//related to meta
	 public native int getColumnCountnative();
	 /**
	  * column is forwarded without range checks to each native method below.
	  */
	 public native boolean isAutoIncrementnative(int column);
	 public native boolean isCaseSensitivenative(int column);
	 public native boolean isSearchablenative(int column);
	 public native boolean isCurrencynative(int column);
	 /**
	  * Returns an int, unlike the boolean is-methods around it, so it can carry more than two
	  * answers.
	  */
	 public native int isNullablenative(int column);
	 public native boolean isSignednative(int column);
	 public native int getColumnDisplaySizenative(int column);
	 public native java.lang.String getColumnLabelnative(int column);
	 public native java.lang.String getColumnNamenative(int column);
	 public native java.lang.String getSchemaNamenative(int column);
	 public native int getPrecisionnative(int column);
	 public native int getScalenative(int column);
	 public native java.lang.String getTableNamenative(int column);
	 public native java.lang.String getCatalogNamenative(int column);
	 public native int getColumnTypenative(int column);
	 public native java.lang.String getColumnTypeNamenative(int column);
	 public native boolean isReadOnlynative(int column);
	 public native boolean isWritablenative(int column);
	 public native boolean isDefinitelyWritablenative(int column);

	/**
	 * Asked of native code afresh on each call; JDBCResultSet has its own getColumnCount, which
	 * does not go through this object.
	 */
	public int getColumnCount() {
		return getColumnCountnative();
	}

	public boolean isAutoIncrement(int column) {
		return isAutoIncrementnative(column);
	}

	public boolean isCaseSensitive(int column) {
		return isCaseSensitivenative(column);
	}

	public boolean isSearchable(int column) {
		return isSearchablenative(column);
	}

	public boolean isCurrency(int column) {
		return isCurrencynative(column);
	}

	public int isNullable(int column) {
		return isNullablenative(column);
	}

	public boolean isSigned(int column) {
		return isSignednative(column);
	}

	public int getColumnDisplaySize(int column) {
		return getColumnDisplaySizenative(column);
	}

	public String getColumnLabel(int column) {
		return getColumnLabelnative(column);
	}

	public String getColumnName(int column) {
		return getColumnNamenative(column);
	}

	public String getSchemaName(int column) {
		return getSchemaNamenative(column);
	}

	public int getPrecision(int column) {
		return getPrecisionnative(column);	}

	public int getScale(int column) {
		return getScalenative(column);
	}

	public String getTableName(int column) {
		return getTableNamenative(column);
	}

	public String getCatalogName(int column) {
		return getCatalogNamenative(column);
	}

	public int getColumnType(int column) {
		return getColumnTypenative(column);
	}

	public String getColumnTypeName(int column) {
		return getColumnTypeNamenative(column);
	}

	public boolean isReadOnly(int column) {
		return isReadOnlynative(column);
	}

	/**
	 * isWritable and isDefinitelyWritable are separate native calls; nothing here derives either
	 * one from the other or from isReadOnly.
	 */
	public boolean isWritable(int column) {
		return isWritablenative(column);
	}

	public boolean isDefinitelyWritable(int column) {
		return isDefinitelyWritablenative(column);
	}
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
     * aPreText is passed through unchanged, and the message is built entirely by native code.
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

    public int clear() {
    	return clearnative();
    }

    /**
     * Stores the reference without checks and always returns 0; passing null clears it.
     */
    public int setCOMCleaner(ICOMCleaner cleaner) {
    	comCleaner = cleaner;
    	return 0;
    }

    public ICOMCleaner getCOMCleaner() {
    	return comCleaner;
    }
 
}
