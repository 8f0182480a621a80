/*
 * Client-side stub for the bootstrap home that forwards remove, getEJBMetaData and create to an
 * attached transport stub. getTransportStubNames names the single kcp transport class, and
 * setTransportStub stores it after casting to IEBBootstrapHome. Every forwarding method needs the
 * transport set first, since the field starts null.
 */
package com.galmebex.eb.boot;

import com.galmebex.eb.EBStubBase;
import com.galmebex.eb.IEBTransportStub;
import com.galmebex.util.Debug;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class ejb_stub_IEBBootstrapHome extends EBStubBase
    implements IEBBootstrapHome
{
    protected IEBBootstrapHome m_transportDelegate;

    public ejb_stub_IEBBootstrapHome()
    {
        m_transportDelegate = null;
    }

    public void finalize()
    {
        try
        {
            super.finalize();
        }
        catch(Throwable e)
        {
            Debug.out("Exception: " + e.toString());
        }
    }

    public void setTransportStub(IEBTransportStub stub)
    {
        // The cast throws ClassCastException unless the transport stub also implements
        // IEBBootstrapHome.
        m_transportDelegate = (IEBBootstrapHome)stub;
    }

    public String[] getTransportStubNames()
    {
        String strList[] = new String[1];
        strList[0] = "com.galmebex.eb.boot.ejb_kcp_stub_IEBBootstrapHome";
        return strList;
    }

    public void remove(Handle handle)
        throws RemoteException, RemoveException
    {
        ((EJBHome)m_transportDelegate).remove(handle);
    }

    public void remove(Object pk)
        throws RemoteException, RemoveException
    {
        ((EJBHome)m_transportDelegate).remove(pk);
    }

    public EJBMetaData getEJBMetaData()
        throws RemoteException
    {
        return ((EJBHome)m_transportDelegate).getEJBMetaData();
    }

    public IEBBootstrap create()
        throws RemoteException, CreateException
    {
        // create is declared on IEBBootstrapHome, so no EJBHome cast is needed here, unlike the
        // inherited remove and getEJBMetaData calls.
        return m_transportDelegate.create();
    }
}
