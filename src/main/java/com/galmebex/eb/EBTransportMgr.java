package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBActivatorCB;
import com.galmebex.IEBInterceptorCB;
import com.galmebex.IEBTransportMgr;
import com.galmebex.IObject;
import com.galmebex.types.COM;

/**
 * Java side of the transport manager; mirrors EBStoreMgr. A non-COM object gives 0 and native code
 * is not called. Object results go to the cleaner when one is set.
 */
public class EBTransportMgr
  extends COM
  implements IEBTransportMgr, ICOMCleanerClient
{
  /**
   * Objects are deferred to this cleaner only while it is non-null.
   */
  public ICOMCleaner comCleaner;
  
  public native int registernative(int paramInt, String paramString, COM paramCOM);
  
  public native IObject unregisternative(int paramInt);
  
  public native IObject lookupnative(int paramInt);
  
  public native IEBInterceptorCB getInterceptorCBnative(int paramInt);
  
  public native IEBActivatorCB getActivatorCBnative(int paramInt);
  
  public native boolean isRegisterednative(int paramInt);
  
  public void finalize()
  {
    super.finalize();
  }
  
  /**
   * Returns 0 without registering when aTheObject is non-null but not a COM.
   */
  public int register(int aTransportId, String aTransportDescription, IObject aTheObject)
  {
    COM localCOM = null;
    if (aTheObject != null) {
      if ((aTheObject instanceof COM)) {
        localCOM = (COM)aTheObject;
      } else {
        return 0;
      }
    }
    return registernative(aTransportId, aTransportDescription, localCOM);
  }
  
  public IObject unregister(int aTransportId)
  {
    IObject localIObject = unregisternative(aTransportId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIObject);
    }
    return localIObject;
  }
  
  public IObject lookup(int aTransportId)
  {
    IObject localIObject = lookupnative(aTransportId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIObject);
    }
    return localIObject;
  }
  
  /**
   * Callback objects are deferred to the cleaner just like lookup results.
   */
  public IEBInterceptorCB getInterceptorCB(int aTransportId)
  {
    IEBInterceptorCB localIEBInterceptorCB = getInterceptorCBnative(aTransportId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIEBInterceptorCB);
    }
    return localIEBInterceptorCB;
  }
  
  public IEBActivatorCB getActivatorCB(int aTransportId)
  {
    IEBActivatorCB localIEBActivatorCB = getActivatorCBnative(aTransportId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(localIEBActivatorCB);
    }
    return localIEBActivatorCB;
  }
  
  /**
   * A boolean result, so there is nothing to pass to the cleaner.
   */
  public boolean isRegistered(int aTransportId)
  {
    return isRegisterednative(aTransportId);
  }
  
  /**
   * Always returns 0. Passing null turns deferral off.
   */
  public int setCOMCleaner(ICOMCleaner aCOMCleaner)
  {
    this.comCleaner = aCOMCleaner;
    return 0;
  }
  
  public ICOMCleaner getCOMCleaner()
  {
    return this.comCleaner;
  }
  
  /**
   * Binds the native methods when the class first loads; a missing library makes class
   * initialisation fail.
   */
  static
  {
    System.loadLibrary("jx2eb");
  }
}
