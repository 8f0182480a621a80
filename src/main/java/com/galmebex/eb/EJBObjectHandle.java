/*
 * Serializable EJB Handle that wraps an EBHandle and turns its remote stub back into an EJBObject.
 */
package com.galmebex.eb;

import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

public class EJBObjectHandle
  implements Handle, Serializable
{
  private EBHandle m_handle;
  private transient EJBObject m_ejbObj;
  
  public EJBObjectHandle() {}
  
  public EJBObjectHandle(EBHandle aHandle)
  {
    this.m_handle = aHandle;
  }
  
  public EJBObject getEJBObject()
    throws RemoteException
  {
    if (this.m_ejbObj != null) {
      return this.m_ejbObj;
    }
    // A handle made with the no-arg constructor has no EBHandle and fails here.
    if (this.m_handle == null) {
      throw new RemoteException("Invalid handle");
    }
    // Any failure, including a stub that is not an EJBObject, ends as a RemoteException saying
    // "Invalid handle". The throw inside the try is caught below and replaced by a new exception
    // with the same message.
    try
    {
      EBStubBase stub = this.m_handle.getRemoteStub();
      if ((stub instanceof EJBObject)) {
        return (EJBObject)stub;
      }
      throw new RemoteException("Invalid handle");
    }
    catch (Exception e) {}
    throw new RemoteException("Invalid handle");
  }
}
