/*
 * Stands in for an IJavaVolatile as a cleanup client. On construction it registers with the
 * cleaner of the module found in the context. It forwards autoClean to the wrapped client, if any,
 * and global reference counting to the module. setNoAutoClean opts out by cancelling the
 * registration.
 */
package com.galmebex;

public class JavaCleanerClientProxy
  implements IJavaCleanerClient
{
  IJavaVolatile m_RealClient;

  public JavaCleanerClientProxy(IContext hContext, IJavaVolatile realClient)
  {
    // The real client is stored before init, which may publish this proxy to a cleaner list that
    // can later call autoClean.
    this.m_RealClient = realClient;
    init(hContext);
  }
  public JavaCleanerClientProxy(IContext hContext) {
    this.m_RealClient = null;
    init(hContext);
  }

  void init(IContext hContext) {
    this.m_AutoCleanable = true;
    this.m_JavaCleaner = null;
    this.m_TLDModule = null;
    if (hContext != null) {
      // A non-null context is read as an IDictionary holding the module under this key; with a
      // null context, addGRef and releaseGRef do nothing.
      this.m_TLDModule = ((IJavaModuleExtensionData)((IDictionary)hContext).get("com.galmebex.IJavaModuleExtensionData"));
      IJavaCleaner javaCleaner = this.m_TLDModule.getJavaCleaner(null);
      if (javaCleaner != null)
        javaCleaner.clearDefer(this);
    }
  }

  public int setJavaCleaner(IJavaCleaner javaCleaner)
  {
    this.m_JavaCleaner = javaCleaner; return 0;
  }
  public IJavaCleaner getJavaCleaner() {
    return this.m_JavaCleaner;
  }

  public int setGRefHandle(Object gRefHandle) {
    this.m_GRefHandle = gRefHandle; return 0;
  }
  public Object getGRefHandle() {
    return this.m_GRefHandle;
  }

  public int setNoAutoClean() {
    this.m_AutoCleanable = false;
    if (this.m_JavaCleaner != null) {
      this.m_JavaCleaner.clearCancel(this);
      // Dropping the reference makes a second setNoAutoClean call skip the cancel.
      this.m_JavaCleaner = null;
    }
    return 0;
  }

  public boolean autoCleanable() {
    return this.m_AutoCleanable;
  }

  public int autoClean()
  {
    if (this.m_RealClient != null)
      this.m_RealClient.autoClean();
    return 0;
  }

  public int addGRef() {
    if (this.m_TLDModule != null)
      this.m_TLDModule.addGRef(this);
    return 0;
  }

  public int releaseGRef() {
    if (this.m_TLDModule != null)
      this.m_TLDModule.releaseGRef(this);
    return 0;
  }

  Object m_GRefHandle;

  boolean m_AutoCleanable;

  IJavaModuleExtensionData m_TLDModule;

  IJavaCleaner m_JavaCleaner;
}
