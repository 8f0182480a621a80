/*
 * Native-backed row operations. addRow, updateRow and deleteRow each narrow an ITrans and an
 * IDataConn argument to COM and then call their native counterpart in jx2orcl. The IError methods
 * forward directly. Nothing here returns an object, so this class stores and reports comCleaner
 * but does not use it.
 */
package com.galmebex.orcl;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IDataConn;
import com.galmebex.IError;
import com.galmebex.ITableOps;
import com.galmebex.ITrans;
import com.galmebex.types.COM;

public class DSORCLTableOps extends COM implements ITableOps, IError, ICOMCleanerClient {
  static {
    System.loadLibrary("jx2orcl");
  }

  public ICOMCleaner comCleaner;

  public void finalize() {
    super.finalize();
  }

  public DSORCLTableOps() {
    super();
  }

  public native int           addRownative(int arg1, COM arg2, COM arg3);
  public        int           addRow(int arg1, ITrans arg2, IDataConn arg3) {
    // The transaction is checked before the connection. A non-COM ITrans returns 0 whatever the
    // connection is, and a valid ITrans with a non-COM IDataConn also returns 0; in neither case
    // is native code called. Nulls in either place pass through.
    COM pCOM = null;   if (null != arg2) {if (!(arg2 instanceof COM)) return 0; pCOM = (COM)arg2;} 
    COM pCOM2 = null;   if (null != arg3) {if (!(arg3 instanceof COM)) return 0; pCOM2 = (COM)arg3;} 
    return addRownative(arg1, pCOM, pCOM2);
  }

  public native int           updateRownative(int arg1, String arg2, COM arg3, COM arg4);
  public        int           updateRow(int arg1, String arg2, ITrans arg3, IDataConn arg4) {
    // Same two checks, in the same order, as addRow.
    COM pCOM = null;   if (null != arg3) {if (!(arg3 instanceof COM)) return 0; pCOM = (COM)arg3;} 
    COM pCOM2 = null;   if (null != arg4) {if (!(arg4 instanceof COM)) return 0; pCOM2 = (COM)arg4;} 
    return updateRownative(arg1, arg2, pCOM, pCOM2);
  }

  public native int           deleteRownative(int arg1, String arg2, COM arg3, COM arg4);
  public        int           deleteRow(int arg1, String arg2, ITrans arg3, IDataConn arg4) {
    // Same checks again, so deleteRow also returns 0 without a native call when either argument is
    // not a COM.
    COM pCOM = null;   if (null != arg3) {if (!(arg3 instanceof COM)) return 0; pCOM = (COM)arg3;} 
    COM pCOM2 = null;   if (null != arg4) {if (!(arg4 instanceof COM)) return 0; pCOM2 = (COM)arg4;} 
    return deleteRownative(arg1, arg2, pCOM, pCOM2);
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

  public int       setCOMCleaner(ICOMCleaner pICOMCleaner) { comCleaner = pICOMCleaner; return 0; }
  public ICOMCleaner getCOMCleaner() { return comCleaner; }
}
