/*
 * Base for serializable client stubs that pair an object id with transport stubs. Subclasses name
 * the transport stub classes and receive the one in use through setTransportStub. Only the id
 * holder and the stub array are serialized. readObject rebuilds the transient id from the holder,
 * and the handle is created lazily by getBaseHandle, so both come back after deserialization. Call
 * one of the initialize methods before using the id or the handle.
 */
package com.galmebex.eb;

import com.galmebex.IEBObjectId;
import com.galmebex.util.Debug;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.rmi.RemoteException;

import javax.ejb.HomeHandle;

public abstract class EBStubBase
  implements Serializable
{
  /**
   * Serialized form of the id; the live IEBObjectId in m_objId is transient and derived from this
   * holder.
   */
  private EBObjectIdHolder m_objIdHolder;
  private transient IEBObjectId m_objId;
  private transient EBHandle m_handle = null;
  private IEBTransportStub[] m_stubs;
  
  private void readObject(ObjectInputStream aStream)
    throws IOException, ClassNotFoundException
  {
    aStream.defaultReadObject();
    // Must run after defaultReadObject, which restores m_objIdHolder. m_handle stays null until
    // getBaseHandle is next called.
    this.m_objId = this.m_objIdHolder.getComObjectId();
  }
  
  public EBStubBase()
  {
    this.m_objId = null;
  }
  
  public void initialize(IEBObjectId aId, IEBTransportStub[] aStubs)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    this.m_objId = aId;
    this.m_objIdHolder = new EBObjectIdHolder(aId);
    
    this.m_stubs = aStubs;
    // Only index 0 is used. A null array gives setTransportStub a null stub, and a non-null array
    // must hold at least one element.
    int i = 0;
    IEBTransportStub transportStub = null;
    if (this.m_stubs != null) {
      transportStub = this.m_stubs[i];
    }
    setTransportStub(transportStub);
    Debug.out(5, "EBStubBase:initialize done on stub " + this);
  }
  
  public void initialize(IEBObjectId aId)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    this.m_objId = aId;
    this.m_objIdHolder = new EBObjectIdHolder(aId);
    
    String[] stubNames = getTransportStubNames();
    // The array is sized for every name, but only slot 0 is instantiated and initialized; any
    // other slots stay null.
    this.m_stubs = new IEBTransportStub[stubNames.length];
    
    int i = 0;
    Class stubClass = EBHelper.classForName(stubNames[i]);
    Object stub = stubClass.newInstance();
    this.m_stubs[i] = ((IEBTransportStub)stub);
    // The new transport stub gets the same id before it is handed to the subclass.
    this.m_stubs[i].initialize(this.m_objId);
    
    setTransportStub(this.m_stubs[i]);
    Debug.out(5, "EBStubBase: finder initialize done on stub " + this);
  }
  
  public EBHandle getBaseHandle()
  {
    if (this.m_handle == null)
    {
      // Checked again under the lock so that concurrent callers create at most one EBHandle per
      // stub.
      synchronized (this)
      {
        if (this.m_handle == null) {
          this.m_handle = new EBHandle(this.m_objId, this);
        }
      }
    }
    return this.m_handle;
  }
  
  public IEBObjectId getObjectId()
  {
    return this.m_objId;
  }
  
  /**
   * For the generated home stubs: the bean API they were written for had no home handles.
   */
  public HomeHandle getHomeHandle()
    throws RemoteException
  {
    throw new RemoteException("Home handles are not supported");
  }
  
  public abstract String[] getTransportStubNames();
  
  public abstract void setTransportStub(IEBTransportStub aTransportStub);
}
