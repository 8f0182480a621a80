package com.galmebex;

import com.galmebex.util.Util;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The KETProxy class holds a proxy object for a service together with a
 * table of named resources.
 * 
 * The clients use the three main methods contained by KETProxy:
 * - getProxy() - returns the proxy IObject
 * - setResource() - stores a named resource IObject
 * - removeResource() - removes a named resource IObject
 * 
 * <pre>
 * m_GetProxyCount - is incremented in getProxy and decremented in returnProxy
 *                 - so the proxy isn't released while it is still in use
 * </pre>
 * 
 * Derivation: Class KETProxy implements interface IJavaKETProxy
 */
public class KETProxy extends JavaCleanerClientProxy implements IJavaKETProxy {

/* ----------------------------------------------------------- */
/**
 * Constructor for a proxy that is looked up by module name in the
 * context's dictionary the first time getProxy is called.
 * 
 * @param Context 			- IContext - context holding the module
 * @param ServiceId 			- int - service you are using
 * @param ModuleName 			- String - key of the proxy object in the context
 */
  public KETProxy(IContext Context, int ServiceId, String ModuleName) {
    // This variant passes no context to the base class; the proxy object is fetched lazily by
    // getProxy.
    super(null);
    m_GetProxyCount = 0;
    m_Disposed= false;
    m_TLDModule = null;
    m_Proxy = null;
    m_Hash = null;
    m_Pool = null;
    m_Introspect = null;
    m_PoolObjName = null;
    m_NoReturn = false;
    m_ModuleName = ModuleName;
    m_Context = Context;
    m_ServiceId = ServiceId;
  }

/* ----------------------------------------------------------- */
/**
 * Constructor for a single proxy object.  This variant passes no context
 * to the base class.
 * 
 * @param Context 			- IContext - used for release of component.
 * @param ServiceId 			- int - identification of the service the proxy supports.
 * @param Proxy 			- IObject - proxy object that connects to service, is addRef'ed
 * @param ResourceName 		- String - key string to identify the resource
 * @param Resource 			- IObject - resource to store with the proxy.
 * @param NoReturn 			- boolean - unused
 */
  public KETProxy(IContext Context, int ServiceId, IObject proxy, String ResourceName, IObject Resource, boolean NoReturn) {
    super(null);
    init(Context,ServiceId,proxy,ResourceName,Resource);
  }

  public KETProxy(IContext Context, int ServiceId, IObject proxy, String ResourceName, IObject Resource) {
    super(Context);
    init(Context,ServiceId,proxy,ResourceName,Resource);
  }

  private void init(IContext Context, int ServiceId,
                           IObject Proxy, String ResourceName, IObject Resource) {
    m_TLDModule = null;
    m_GetProxyCount = 0;
    m_Disposed= false;
    m_Proxy = Proxy;
    if (m_Proxy != null && m_Proxy instanceof IUnknown)
      ((IUnknown) m_Proxy).addRef();
    if (m_Proxy != null && m_Proxy instanceof IJavaVolatile)
      ((IJavaVolatile) m_Proxy).addGRef();
    m_Hash = null;
    m_Pool = null;
    m_Introspect = null;
    m_PoolObjName = null;
    m_NoReturn = false;
    m_ModuleName = null;
    m_Context = Context;
    m_ServiceId = ServiceId;

    if (Resource != null)
      setResource(ResourceName,Resource);
  }
  
/* ----------------------------------------------------------- */
/**
 * Constructor for pool based Proxy.
 * 
 * @param Context 			- IContext - used for release of component.
 * @param ServiceId 			- int - identification of the service the proxy supports.
 * @param Introspect 			- IObject - object passed to the pool when reserving
 * @param Pool 				- IJavaObjectPool - pool your using, don't addRef
 * @param PoolObjName 			- String - Resource key for pool element.
 * @param NoReturn 			- boolean - reserve the pool object now and never return it
 * @param ResourceName 		- String - key string to identify the resource
 * @param Resource 			- IObject - resource to store with the proxy.
 */
  public KETProxy(IContext Context, int ServiceId,
           IObject Introspect, IJavaObjectPool Pool,
										String PoolObjName, boolean NoReturn, String ResourceName, 
										IObject Resource, boolean x) {
    // The last boolean parameter only chooses this constructor, which passes no context to the
    // base class.
    super(null);
    init(Context,ServiceId,Introspect,Pool,PoolObjName,NoReturn,
         ResourceName, Resource);
  }

  public KETProxy(IContext Context, int ServiceId, 
         IObject Introspect, IJavaObjectPool Pool,
										String PoolObjName, boolean NoReturn, String ResourceName, IObject Resource) {
    super(Context);
    init(Context,ServiceId, Introspect,Pool,PoolObjName, NoReturn, ResourceName, Resource);
  }  

  private void init(IContext Context, int ServiceId, IObject Introspect,
                           IJavaObjectPool Pool,
                           String PoolObjName, boolean NoReturn,
                           String ResourceName, IObject Resource) {
    m_TLDModule = null;
    m_GetProxyCount = 0;
    m_Disposed= false;
    m_Proxy = null;
    m_Hash = null;
    m_Pool = Pool;
    m_Introspect = Introspect;
    if (m_Introspect != null && m_Introspect instanceof IUnknown)
      ((IUnknown) m_Introspect).addRef();
    if (m_Introspect != null && m_Introspect instanceof IJavaVolatile)
      ((IJavaVolatile) m_Introspect).addGRef();
    m_PoolObjName = PoolObjName;
    // Kept false here; the branch below sets it only after the resource is stored.
    m_NoReturn = false;
    m_ModuleName = null;
    m_Context = Context;
    m_ServiceId = ServiceId;

    if (Resource != null)
      setResource(ResourceName,Resource);

    // Reserves the pool object right away. With no-return set, the returnProxy call that follows
    // brings the count back to zero without giving the object back.
    if (NoReturn)
    {
      setNoReturn();
      getProxy();
      returnProxy();
    }
  }

/* ----------------------------------------------------------- */
/**
 * Finalizer - releases everything held by this proxy.
 */
  public void finalize() {
    autoClean();
  }

/* ----------------------------------------------------------- */
/**
 * setNoReturn - keeps the pool object once it is reserved instead of
 * giving it back in returnProxy.
 */
  public int setNoReturn(){
    m_NoReturn = true;
    return 0;
  }

/* ----------------------------------------------------------- */
/**
 * getProxy - returns the proxy object.  With a module name it is looked
 * up in the context; with a pool it is reserved from the pool.
 */
  public IObject getProxy() {
    Object obj = null;

    if (m_ModuleName != null) {
      // Once found, the module proxy is returned without locking; it stays cached until autoClean.
      if (m_Proxy != null)
        return m_Proxy;
      synchronized (this) {
        obj = Util.dictionaryGet(m_Context,m_ModuleName);
        if (obj == null || !(obj instanceof IObject))
          return null;
        m_Proxy = (IObject) obj;
        if (m_Proxy != null && m_Proxy instanceof IUnknown)
          ((IUnknown) m_Proxy).addRef();
        if (m_Proxy != null && m_Proxy instanceof IJavaVolatile)
          ((IJavaVolatile) m_Proxy).addGRef();
      }
    }
    else {
      synchronized (this) {
        // The count goes up even on early returns, so every getProxy must be matched by a
        // returnProxy.
        m_GetProxyCount++;
        if (m_Disposed)
          return null;

        if (m_Proxy != null)
          return m_Proxy;

        // A nested caller that arrives while the outermost call is still reserving gets null
        // instead of reserving a second pool object.
        if (m_GetProxyCount > 1)
          return null;

        if (m_Pool != null) {	// reserveObject
          IJavaPoolObject elem = m_Pool.reserveObject(m_Introspect);
          if (elem == null)
            return null;
          // The returner is stored as a resource under m_PoolObjName; setResource takes its own
          // reference, so this method's reference is released right away. Removing the resource
          // later releases the returner.
          RLOPReturner returner = new RLOPReturner(m_Pool,elem);
          setResource(m_PoolObjName,returner);
          returner.release();
          m_Proxy = elem;
          if (m_Proxy != null && m_Proxy instanceof IUnknown)
            ((IUnknown) m_Proxy).addRef();
          if (m_Proxy != null && m_Proxy instanceof IJavaVolatile)
            ((IJavaVolatile) m_Proxy).addGRef();
          return m_Proxy;
        }
        else {
          m_Proxy = null;
          return null;
        }
      }
    }
		
    return m_Proxy;
  }
	
/* ----------------------------------------------------------- */
/**
 * returnProxy - gives the pool object back once the last getProxy
 * caller is done, unless setNoReturn was called.
 */
  public int returnProxy() {
    if (m_ModuleName != null)
      return 0;

    synchronized (this) {
      m_GetProxyCount--;
      if (m_Disposed)
        return -1;

      // Only the last matching returnProxy gives the pool object back.
      if (m_GetProxyCount > 0)
        return 0;

      if (m_Pool != null) {
        if (!m_NoReturn && m_Proxy != null) {
          if (m_Proxy instanceof IUnknown) 
            ((IUnknown)m_Proxy).release();
          if (m_Proxy instanceof IJavaVolatile) 
            ((IJavaVolatile) m_Proxy).releaseGRef();
          m_Proxy = null;
          removeResource(m_PoolObjName);
        }
      }
      return 0;
    }
  }
/* ----------------------------------------------------------- */
/**
 * getResource - returns the named resource, or null if it isn't there.
 */
  public IObject getResource(String Name) {
    IObject Resource;

    synchronized (this) {
      if (m_Disposed)
        return null;

      if (m_Hash != null) {
        Object obj = m_Hash.get(Name);
        if (obj != null && obj instanceof IObject) {
          Resource = (IObject)obj;
          return Resource;
        }
      }
    }
    return null;
  }

/* ----------------------------------------------------------- */
/**
 * removeResource - removes and releases the named resource
 */
  public int removeResource(String ResourceName) {
    synchronized (this) {
      if (m_Disposed)
        return -1;
      if (m_Hash != null) {
        Object resource;
        resource = m_Hash.remove(ResourceName);
        if (resource != null) {
          if (resource instanceof IUnknown) 
            ((IUnknown) resource).release();
          if (resource instanceof IJavaVolatile)
            ((IJavaVolatile) resource).releaseGRef();
        }
      }
    }        
    return 0;
  }

/* ----------------------------------------------------------- */
/**
 * setResource - stores the named resource, replacing any earlier one
 */
  public int setResource(String ResourceName, IObject Resource) {
    synchronized (this) {
      if (m_Disposed)
        return -1;

      if (ResourceName == null || Resource == null)
        return 0;

      if (m_Hash == null)
        m_Hash = new Hashtable();
      else
        removeResource(ResourceName);
      m_Hash.put(ResourceName,Resource);
      if (Resource instanceof IUnknown) 
        ((IUnknown) Resource).addRef();
      if (Resource != null && Resource instanceof IJavaVolatile) 
        ((IJavaVolatile) Resource).addGRef();
    }
    return 0;
  }

/* ----------------------------------------------------------- */
/**
 * Returns the service ID
 */
  public int getServiceId() {
    return m_ServiceId;
  }
	 
/* ----------------------------------------------------------- */
/**
 * autoClean - releases all resources associated with this component.
 */
  public int autoClean() {
    if (m_Disposed == true)
      return 0; // allow multiple cleans

    // Setting this first makes every later call on this proxy return early, including the ones
    // from finalize.
    m_Disposed = true;

    if (m_Proxy != null && m_Proxy instanceof IUnknown) 
      ((IUnknown) m_Proxy).release();
    if (m_Proxy != null && m_Proxy instanceof IJavaVolatile) 
      ((IJavaVolatile) m_Proxy).releaseGRef();
    m_Proxy = null;
    m_Pool = null;
    if (m_Introspect != null && m_Introspect instanceof IUnknown) 
      ((IUnknown) m_Introspect).release();
    if (m_Introspect != null && m_Introspect instanceof IJavaVolatile)
      ((IJavaVolatile) m_Introspect).releaseGRef();
    m_Introspect = null;
    m_PoolObjName = null;
    m_ModuleName = null;
    m_Context = null;

    Enumeration e;
    Object obj;			

    if (m_Hash != null) {
      e = m_Hash.elements();
      while(e.hasMoreElements()) {
        obj = e.nextElement();
        if (obj != null && obj instanceof IUnknown) 
          ((IUnknown) obj).release();
        if (obj != null && obj instanceof IJavaVolatile) 
          ((IJavaVolatile) obj).releaseGRef();
      }
      m_Hash = null;
    }
    return 0;
  }

/* ----------------------------------------------------------- */
/**
 * setNoAutoClean - marks this proxy, its proxy object, its introspect
 * object and its resources so they are not cleaned automatically.
 */
  public int setNoAutoClean() {
    Enumeration e;
    Object obj;
    if (m_Disposed)
      return -1;

    // The flag is passed on to every object this proxy holds a reference to.
    super.setNoAutoClean();

    if (m_Proxy != null && m_Proxy instanceof IJavaVolatile)
      ((IJavaVolatile)m_Proxy).setNoAutoClean();
    if (m_Introspect != null && m_Introspect instanceof IJavaVolatile)
      ((IJavaVolatile)m_Introspect).setNoAutoClean();

    if (m_Hash != null) {
      e = m_Hash.elements();
      while(e.hasMoreElements()) {
        obj = e.nextElement();
        if (obj instanceof IJavaVolatile)
          ((IJavaVolatile)obj).setNoAutoClean();
      }
    }
    return 0;
  }
	

/* ----------------------------------------------------------- */
/**
 * getWrapperProxy - returns the object if it is a proxy for the given
 * service, otherwise null
 */
  public static IJavaKETProxy getWrapperProxy(int ServiceId, Object Resource) {
    if (Resource instanceof IJavaKETProxy) {
      // A proxy for a different service gives null, the same as an object that is not a proxy.
      if (ServiceId == ((IJavaKETProxy) Resource).getServiceId()) {
        return (IJavaKETProxy) Resource;
      }
    }
    return null;
  }

/* KETProxy DATA */
  int m_ServiceId;
  IObject m_Proxy;
  IJavaObjectPool m_Pool;
  IObject m_Introspect;
  String m_PoolObjName;
  boolean m_NoReturn; 	
  Hashtable m_Hash;
  String m_ModuleName;
  IContext m_Context;
  boolean m_Disposed;
  int m_GetProxyCount;		// getProxy needs to deal with reentrancy
}// end of KETProxy class
