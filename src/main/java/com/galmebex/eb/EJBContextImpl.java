/*
 * Base session context for beans in this container. Bean-specific answers (home, object id,
 * bean-managed check) come from the EBObjectBase set by setEBObject. Caller identity and roles
 * come from the caller context held by EBHelper. Transaction access goes through two statics
 * shared by every instance, each filled at most once under a lock on this class's Class object.
 * getEJBObject is left to subclasses.
 */
package com.galmebex.eb;

import com.galmebex.IContext;
import com.galmebex.IEBObjectId;
import com.galmebex.ITxnAssocMgr;
import com.galmebex.ITxnMgrModule;
import com.galmebex.types.COM;
import com.galmebex.util.Util;
import com.belrovio.server.ICallerContext;
import com.belrovio.server.IServerContext;
import com.belrovio.server.txnmgr.UserTransactionExt;
import com.belrovio.server.txnmgr.UserTransactionImpl;

import java.security.Identity;
import java.security.Principal;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.EJBObject;
import javax.ejb.SessionContext;
import javax.ejb.TimerService;
import javax.jts.UserTransaction;
import javax.xml.rpc.handler.MessageContext;
import javax.transaction.SystemException;

public abstract class EJBContextImpl
  implements SessionContext, IServerContext
{
  protected transient EJBUserTxn m_ejbUserTxn;
  protected transient EBObjectBase m_ebObj;
  /**
   * Environment for this bean; getEnvironment hands out copies.
   */
  Properties m_props;
  ObjectId objectId;
  protected static UserTransactionExt g_userTxnImpl = null;
  protected static ITxnAssocMgr g_txnAssocMgr = null;
  /**
   * Class object used as the lock for both static initializers, loaded on first use.
   */
  static Class contextClass;
  
  private void initUserTxnImpl()
  {
    // The lock expression loads and caches the Class on first use. The null check inside keeps the
    // transaction lookup to one call even when several threads arrive together.
    synchronized (contextClass != null ? contextClass : (contextClass = loadClass(EJBContextImpl.class.getName()))) {
      if (g_userTxnImpl == null) {
        g_userTxnImpl = UserTransactionImpl.getUserTransaction();
      }
    }
  }
  
  private void initTxnAssocMgr()
  {
    synchronized (contextClass != null ? contextClass : (contextClass = loadClass(EJBContextImpl.class.getName()))) {
      if (g_txnAssocMgr == null)
      {
        IContext context = EBHelper.getContext();
        // Assumes the context from EBHelper is a COM so that it can be used for the dictionary
        // lookup.
        COM comContext = (COM)context;
        ITxnMgrModule txnMgrModule = (ITxnMgrModule)Util.dictionaryGet(comContext, "com.galmebex.ITxnMgrModule");
        // Without the module g_txnAssocMgr stays null, and the next call to this method tries
        // again.
        if (txnMgrModule != null) {
          g_txnAssocMgr = txnMgrModule.getTxnAssocMgr();
        }
      }
    }
  }
  
  public void setEBObject(EBObjectBase aEbObj)
  {
    this.m_ebObj = aEbObj;
  }
  
  public void setEnvProperties(Properties aProps)
  {
    this.m_props = aProps;
  }
  
  public EJBHome getEJBHome()
  {
    if (this.m_ebObj != null) {
      return this.m_ebObj.getEJBHome();
    }
    return null;
  }
  
  public Properties getEnvironment()
  {
    Properties props = null;
    if (this.m_props != null) {
      // Callers get a clone, so changes to the result never reach the stored properties. With none
      // set, they get an empty Properties.
      props = (Properties)this.m_props.clone();
    } else {
      props = new Properties();
    }
    return props;
  }
  
  public UserTransaction getUserTransaction()
  {
    // The checks run in order: first a bean must be set, then it must manage its own transactions.
    if (this.m_ebObj == null) {
      throw new IllegalStateException("Valid EJB Implementation not available");
    }
    if (!this.m_ebObj.isBeanManaged()) {
      throw new IllegalStateException("TXN_BEAN_MANAGED attribute is not set");
    }
    if (this.m_ejbUserTxn == null)
    {
      if (g_txnAssocMgr == null) {
        initTxnAssocMgr();
      }
      // One EJBUserTxn per context, built lazily. It receives the shared association manager,
      // which may still be null if the lookup failed.
      this.m_ejbUserTxn = new EJBUserTxn(g_txnAssocMgr, this);
    }
    return this.m_ejbUserTxn;
  }
  
  public boolean isCallerInRole(Identity aRole)
  {
    boolean inRole = false;
    ICallerContext callerContext = EBHelper.getCallerContext();
    // Without a caller context every role check answers false.
    if (callerContext != null) {
      inRole = callerContext.isCallerInRole(aRole);
    }
    return inRole;
  }
  
  public boolean isCallerInRole(String aRoleName)
  {
    // The role name is wrapped in a NASIdentity and checked through the Identity overload.
    return isCallerInRole(createIdentityByString(aRoleName));
  }
  
  public Principal getCallerPrincipal()
  {
    // The caller Identity is returned as the Principal, or null when there is no caller context.
    return getCallerIdentity();
  }
  
  /**
   * Local interfaces, timers and web service calls came after the bean API this container serves,
   * so these say so with the exception the API gives them.
   */
  public EJBLocalHome getEJBLocalHome()
  {
    throw new IllegalStateException("Local interfaces are not supported");
  }
  
  public EJBLocalObject getEJBLocalObject()
  {
    throw new IllegalStateException("Local interfaces are not supported");
  }
  
  public TimerService getTimerService()
  {
    throw new IllegalStateException("Timers are not supported");
  }
  
  public MessageContext getMessageContext()
  {
    throw new IllegalStateException("Web service calls are not supported");
  }
  
  public Identity getCallerIdentity()
  {
    Identity identity = null;
    ICallerContext callerContext = EBHelper.getCallerContext();
    if (callerContext != null) {
      identity = callerContext.getCallerIdentity();
    }
    return identity;
  }
  
  public boolean getRollbackOnly()
  {
    if (g_userTxnImpl == null) {
      initUserTxnImpl();
    }
    try
    {
      // A SystemException from the check is swallowed, and the method then reports false.
      return g_userTxnImpl.checkIfRolledBack();
    }
    catch (SystemException e) {}
    return false;
  }
  
  public void setRollbackOnly()
  {
    if (g_userTxnImpl == null) {
      initUserTxnImpl();
    }
    // The shared instance is cast to the javax.transaction interface to call setRollbackOnly, and
    // a SystemException is silently ignored.
    try
    {
      ((javax.transaction.UserTransaction)g_userTxnImpl).setRollbackOnly();
    }
    catch (SystemException e) {}
  }
  
  public IEBObjectId getObjectId()
  {
    if (this.m_ebObj != null) {
      // Assumes the stored bean is an EBObject; any other EBObjectBase subclass throws
      // ClassCastException here.
      return ((EBObject)this.m_ebObj).getId();
    }
    return null;
  }
  
  public abstract EJBObject getEJBObject()
    throws IllegalStateException;
  
  public IContext getContext()
  {
    return EBHelper.getContext();
  }
  
  public ICallerContext getCallerContext()
  {
    return EBHelper.getCallerContext();
  }
  
  public Identity createIdentityByString(String aName)
  {
    return new NASIdentity(aName);
  }
  
  static Class loadClass(String className)
  {
    try
    {
      // ClassNotFoundException becomes the unchecked NoClassDefFoundError, which lets this call
      // sit inside the synchronized lock expressions above.
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
