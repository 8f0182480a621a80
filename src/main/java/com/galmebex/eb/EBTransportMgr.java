/*
 * Wraps the native transport manager in the jx2eb library. It follows the same pattern as the
 * store manager: interface arguments are narrowed to COM, and a non-COM object makes register
 * return 0 without a native call. Object results (registered transports, interceptor and activator
 * callbacks) are passed to the cleaner's comClearDefer when a cleaner is set. The boolean and int
 * results are returned as is.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBActivatorCB;
import com.galmebex.IEBInterceptorCB;
import com.galmebex.IEBTransportMgr;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class EBTransportMgr
  extends COM
  implements IEBTransportMgr, ICOMCleanerClient
{
  /**
   * Null until setCOMCleaner; while null, no returned object is deferred for clearing.
   */
  public ICOMCleaner comCleaner;
  
  public native int registernative(int aTransportId, String aTransportDescription, COM aTheObject);
  
  public native IObject unregisternative(int aTransportId);
  
  public native IObject lookupnative(int aTransportId);
  
  public native IEBInterceptorCB getInterceptorCBnative(int aTransportId);
  
  public native IEBActivatorCB getActivatorCBnative(int aTransportId);
  
  public native boolean isRegisterednative(int aTransportId);
  
  public void finalize()
  {
    super.finalize();
  }
  
  public int register(int aTransportId, String aTransportDescription, IObject aTheObject)
  {
    // A null object reaches the native call as null; a non-COM object is refused with 0.
    COM comObject = null;
    if (aTheObject != null) {
      if ((aTheObject instanceof COM)) {
        comObject = (COM)aTheObject;
      } else {
        return 0;
      }
    }
    return registernative(aTransportId, aTransportDescription, comObject);
  }
  
  public IObject unregister(int aTransportId)
  {
    // Deferred even when the native result is null.
    IObject object = unregisternative(aTransportId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(object);
    }
    return object;
  }
  
  public IObject lookup(int aTransportId)
  {
    IObject object = lookupnative(aTransportId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(object);
    }
    return object;
  }
  
  public IEBInterceptorCB getInterceptorCB(int aTransportId)
  {
    // The interceptor callback for a transport id is deferred for clearing like any other native
    // object result.
    IEBInterceptorCB interceptorCB = getInterceptorCBnative(aTransportId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(interceptorCB);
    }
    return interceptorCB;
  }
  
  public IEBActivatorCB getActivatorCB(int aTransportId)
  {
    IEBActivatorCB activatorCB = getActivatorCBnative(aTransportId);
    if (this.comCleaner != null) {
      this.comCleaner.comClearDefer(activatorCB);
    }
    return activatorCB;
  }
  
  public boolean isRegistered(int aTransportId)
  {
    // A primitive result, so there is no cleaner step.
    return isRegisterednative(aTransportId);
  }
  
  public int setCOMCleaner(ICOMCleaner aCOMCleaner)
  {
    this.comCleaner = aCOMCleaner;
    // Returns 0 in every case; null disables deferral.
    return 0;
  }
  
  public ICOMCleaner getCOMCleaner()
  {
    return this.comCleaner;
  }
  
  static
  {
    // Native methods need this library loaded first; loadLibrary throws UnsatisfiedLinkError if it
    // is not found.
    System.loadLibrary("jx2eb");
  }
}
