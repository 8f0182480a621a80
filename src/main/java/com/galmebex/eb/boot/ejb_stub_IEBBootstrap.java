/*
 * Client-side stub for the bootstrap bean that forwards every call to a transport stub. The
 * transport is chosen from the names getTransportStubNames lists and is attached through
 * setTransportStub. Until then m_transportDelegate is null, and every forwarding method throws
 * NullPointerException. EJBObject methods are reached by casting the delegate to EJBObject, while
 * getHome goes through IEBBootstrap directly.
 */
package com.galmebex.eb.boot;

import com.galmebex.eb.EBStubBase;
import com.galmebex.eb.IEBTransportStub;
import com.galmebex.util.Debug;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

public class ejb_stub_IEBBootstrap extends EBStubBase
    implements IEBBootstrap
{
    protected IEBBootstrap m_transportDelegate;

    public ejb_stub_IEBBootstrap()
    {
        m_transportDelegate = null;
    }

    public void finalize()
    {
        try
        {
            // A Throwable from the base finalizer is logged through Debug.out rather than
            // propagated.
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
        // IEBBootstrap.
        m_transportDelegate = (IEBBootstrap)stub;
    }

    public String[] getTransportStubNames()
    {
        String strList[] = new String[1];
        strList[0] = "com.galmebex.eb.boot.ejb_kcp_stub_IEBBootstrap";
        return strList;
    }

    public EJBHome getEJBHome()
        throws RemoteException
    {
        return ((EJBObject)m_transportDelegate).getEJBHome();
    }

    public Object getPrimaryKey()
        throws RemoteException
    {
        return ((EJBObject)m_transportDelegate).getPrimaryKey();
    }

    public void remove()
        throws RemoteException, RemoveException
    {
        ((EJBObject)m_transportDelegate).remove();
    }

    public Handle getHandle()
        throws RemoteException
    {
        return ((EJBObject)m_transportDelegate).getHandle();
    }

    public boolean isIdentical(EJBObject ref)
        throws RemoteException
    {
        return ((EJBObject)m_transportDelegate).isIdentical(ref);
    }

    public EJBHome getHome(String jndiName)
        throws RemoteException
    {
        return m_transportDelegate.getHome(jndiName);
    }
}
