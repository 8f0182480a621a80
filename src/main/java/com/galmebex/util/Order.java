/*
 * Wraps a native order: the state, client registration, cancel and completion calls forward to
 * native methods on the same COM object and return their results unchanged. The COM cleaner is
 * only stored.
 */
package com.galmebex.util;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IOrder;
import com.galmebex.IThread;
import com.galmebex.types.COM;
import com.galmebex.types.getStateIOrder;

public class Order extends COM implements IOrder, ICOMCleanerClient
{
  public ICOMCleaner comCleaner;
  
  static {
    System.loadLibrary("jx2util");
  }

  public void finalize()
  {
    super.finalize();
  }
	
  public native getStateIOrder 	getStatenative() ;
  public native int 	addClientnative(COM pClient);
  public native int 	cancelnative();
  public native int 	donenative(int nErrorCode) ;
  public getStateIOrder 	getState()
  {
    return getStatenative();
  }
  /**
   * A null client reaches native code as null, while a client that is not a COM returns 0 without
   * being registered.
   */
  public int 	addClient(IThread pClient)
  {
    COM pCls = null;
    if (pClient != null) {
      if (!(pClient instanceof COM)) return 0;
      pCls = (COM)pClient; 
    }
    return addClientnative(pCls);
  }
  public int 	cancel()
  {
    return cancelnative();
  }
  public int 	done(int nErrorCode)
  {
    return donenative(nErrorCode);
  }
  public int setCOMCleaner(ICOMCleaner cc) {
    comCleaner = cc; 
    return 0;
  }
  public ICOMCleaner getCOMCleaner() {
    return comCleaner;
  }
}
