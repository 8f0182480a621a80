/*
 * Serializable bean metadata: a home handle plus class names and the session and stateless flags.
 * The home stub and the Class objects are resolved only when first asked for, then cached in
 * transient fields, so a deserialized copy resolves them again. Each getter checks the cache, then
 * checks again under a lock on this before loading.
 */
package com.galmebex.eb;

import java.io.Serializable;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;

public class EJBMetaDataImpl
  implements EJBMetaData, Serializable
{
  EBHandle m_ebHomeHandle;
  String m_homeInterfacename;
  String m_primaryKeyClassname;
  String m_ejbInterfacename;
  boolean m_isSession;
  boolean m_isStateless;
  transient EJBHome m_ejbHome = null;
  transient Class m_homeClass = null;
  transient Class m_keyClass = null;
  transient Class m_ejbClass = null;
  
  public EJBMetaDataImpl()
  {
    // A default instance reports a stateful session bean, since m_isStateless stays false.
    this.m_isSession = true;
  }
  
  public EJBMetaDataImpl(EBHandle aHomeHandle, String aHomeInterfaceClassname, String aPrimaryKeyClassname, String anEjbInterfaceClassname, boolean aIsSession, boolean aIsStateless)
  {
    this.m_isStateless = aIsStateless;
    this.m_ebHomeHandle = aHomeHandle;
    this.m_homeInterfacename = aHomeInterfaceClassname;
    this.m_primaryKeyClassname = aPrimaryKeyClassname;
    this.m_ejbInterfacename = anEjbInterfaceClassname;
    this.m_isSession = aIsSession;
  }
  
  public EJBHome getEJBHome()
  {
    if (this.m_ejbHome != null) {
      return this.m_ejbHome;
    }
    synchronized (this)
    {
      if (this.m_ejbHome == null)
      {
        try
        {
          // If the stub is not an EJBHome, or resolving it throws, the method returns null and
          // caches nothing, so the next call tries again.
          EBStubBase stub = this.m_ebHomeHandle.getRemoteStub();
          if ((stub instanceof EJBHome)) {
            this.m_ejbHome = ((EJBHome)stub);
          }
        }
        catch (Exception e)
        {
          return null;
        }
      }
      return this.m_ejbHome;
    }
  }
  
  public Class getHomeInterfaceClass()
  {
    if (this.m_homeClass != null) {
      return this.m_homeClass;
    }
    synchronized (this)
    {
      if (this.m_homeClass == null) {
        try
        {
          // A missing class is swallowed: the method returns null, and a later call retries the
          // load.
          this.m_homeClass = EBHelper.classForName(this.m_homeInterfacename);
        }
        catch (ClassNotFoundException e) {}
      }
    }
    return this.m_homeClass;
  }
  
  public Class getPrimaryKeyClass()
  {
    // Session beans fail here before any cache or lookup, even when a key class name was given.
    if (this.m_isSession) {
      throw new RuntimeException("Session beans do not have a primary key class");
    }
    if (this.m_keyClass != null) {
      return this.m_keyClass;
    }
    // A null class name returns null rather than throwing.
    if (this.m_primaryKeyClassname == null) {
      return null;
    }
    synchronized (this)
    {
      if (this.m_keyClass == null) {
        try
        {
          this.m_keyClass = EBHelper.classForName(this.m_primaryKeyClassname);
        }
        catch (ClassNotFoundException e)
        {
          // Unlike the home and remote getters, a missing key class is an error, reported as a
          // RuntimeException naming the class.
          throw new RuntimeException(new StringBuffer().append("Unable to load class ").append(this.m_primaryKeyClassname).toString());
        }
      }
    }
    return this.m_keyClass;
  }
  
  public Class getRemoteInterfaceClass()
  {
    if (this.m_ejbClass != null) {
      return this.m_ejbClass;
    }
    synchronized (this)
    {
      if (this.m_ejbClass == null) {
        try
        {
          this.m_ejbClass = EBHelper.classForName(this.m_ejbInterfacename);
        }
        catch (ClassNotFoundException e) {}
      }
    }
    return this.m_ejbClass;
  }
  
  public boolean isSession()
  {
    return this.m_isSession;
  }
  
  public boolean isStatelessSession()
  {
    // The stateless flag counts only for session beans; an entity bean built with aIsStateless
    // true still reports false.
    return this.m_isSession && this.m_isStateless;
  }
}
