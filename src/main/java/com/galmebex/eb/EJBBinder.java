/*
 * Module that stands in front of a delegate binder. initCore records the delegate once and passes
 * it to native setup. init records the context, takes the class loader from the context dictionary
 * and publishes this object in the context under IID_IGXEBBinder. bind and bindData forward to the
 * delegate and return null while none is set. bindCOM forwards only when the delegate also
 * implements IBinderCOM.
 */
package com.galmebex.eb;

import com.galmebex.IBindable;
import com.galmebex.IBinder;
import com.galmebex.IBinderCOM;
import com.galmebex.IBinderClassLoader;
import com.galmebex.IBinderClassLoaderClient;
import com.galmebex.IContext;
import com.galmebex.IModule;
import com.galmebex.IObject;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.bindDataIBinder;
import com.galmebex.util.Debug;
import com.galmebex.util.Util;

public class EJBBinder
  extends COM
  implements IBinder, IBinderCOM, IBinderClassLoaderClient, IBindable, IModule
{
  public IBinderClassLoader loader = null;
  /**
   * The delegate that bind, bindData and bindCOM forward to; set by the first successful initCore.
   */
  public IBinder binder = null;
  public COM context = null;
  
  private native void initCoreInt(COM aBinder, GUID aGuid, int anIid, int aMethod, IObject anObject);
  
  public void finalize()
  {
    this.loader = null;
    this.binder = null;
    this.context = null;
    super.finalize();
  }
  
  public void initCore(IBinder aBinder, GUID aGuid, int anIid, int aMethod, IObject anObject)
  {
    // Only the first call with a non-null COM binder has any effect; once binder is set, later
    // calls are ignored.
    if ((aBinder != null) && ((aBinder instanceof COM)) && (this.binder == null))
    {
      this.binder = aBinder;
      initCoreInt((COM)this.binder, aGuid, anIid, aMethod, anObject);
      if (this.binder != null) {
        Debug.out("EJBBinder: binder is GOOD..");
      } else {
        Debug.out("EJBBinder: binder is BAD..");
      }
      // Publishes this instance through the static ref after native setup.
      ref = this;
    }
  }
  
  public void setBinderClassLoader(IBinderClassLoader aClassLoader)
  {
    this.loader = aClassLoader;
  }
  
  public IBinderClassLoader getBinderClassLoader()
  {
    return this.loader;
  }
  
  public int init(IObject aContext)
  {
    // The context is stored only when it is a COM, but the loader lookup and the context
    // registration below run for any argument.
    if ((aContext != null) && ((aContext instanceof COM)))
    {
      this.context = ((COM)aContext);
      EBHelper.setContext((IContext)aContext);
    }
    // Replaces any loader set earlier through setBinderClassLoader with whatever the context
    // dictionary holds.
    this.loader = ((IBinderClassLoader)Util.dictionaryGet(aContext, "com.galmebex.IBinderClassLoader"));
    Debug.out("EJBBinder: context set obj for IID_IGXEBBinder");
    Util.contextSetObject(aContext, "IID_IGXEBBinder", this);
    
    return 0;
  }
  
  public int uninit(IObject aContext)
  {
    // Compares references: the stored context is cleared only when the same object is passed back.
    if (this.context == aContext) {
      this.context = null;
    }
    return 0;
  }
  
  public IObject bindCOM(GUID anIid, int aStorageContext, int aStorageMode, IObject aProtocol)
  {
    // Returns null when there is no delegate or when it lacks IBinderCOM.
    if ((this.binder != null) && ((this.binder instanceof IBinderCOM))) {
      return ((IBinderCOM)this.binder).bindCOM(anIid, aStorageContext, aStorageMode, aProtocol);
    }
    return null;
  }
  
  public IObject bind(GUID anIid, int aStorageContext, int aStorageMode, IObject aProtocol)
  {
    if (this.binder == null)
    {
      Debug.out("EJBBinder: binder is null..DANGER");
      return null;
    }
    // anIid must be non-null here, because its toString is called before the delegate is reached.
    Debug.out(new StringBuffer().append("EJBBinder: bind called for ").append(anIid.toString()).toString());
    return this.binder.bind(anIid, aStorageContext, aStorageMode, aProtocol);
  }
  
  public bindDataIBinder bindData(GUID anIid, int aStorageContext, int aStorageMode, int aDataID, IObject aProtocol)
  {
    if (this.binder == null) {
      return null;
    }
    return this.binder.bindData(anIid, aStorageContext, aStorageMode, aDataID, aProtocol);
  }
  
  static
  {
    System.loadLibrary("jx2eb");
  }
  
  /**
   * Set by initCore to the instance that most recently took a delegate binder; null until then.
   */
  static EJBBinder ref = null;
}
