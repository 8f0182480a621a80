/*
 * Server-side skeleton for the bootstrap bean. It reports its stub, implementation and transport
 * class names to its base class and runs the implementation's ejbCreate. It forwards getHome to a
 * delegate obtained from EBObjectBase, bracketing the call with beforeUpcall and afterUpcall and
 * then releasing or invalidating the delegate.
 */
package com.galmebex.eb.boot;

import com.galmebex.IEBHome;
import com.galmebex.eb.EBObjectBase;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;

public class ejb_skel_com_galmebex_eb_boot_EBBootstrapImpl extends EBObjectBase
    implements IEBBootstrap
{
    /**
     * Class names returned by getStubClassName and getImplClassName; static, so shared by every
     * skeleton of this type.
     */
    protected static String m_stubClassName = "com.galmebex.eb.boot.ejb_stub_IEBBootstrap";
    protected static String m_implClassName = "com.galmebex.eb.boot.EBBootstrapImpl";
    /**
     * One-element array naming the transport skeleton class; filled in the constructor and
     * returned as is by getTransportInfo.
     */
    protected String m_xInfo[] = new String[1];
    protected EBBootstrapImpl m_Impl;
    protected IEBHome m_Home;

    public ejb_skel_com_galmebex_eb_boot_EBBootstrapImpl()
    {
        m_xInfo[0] = "com.galmebex.eb.boot.ejb_kcp_skel_IEBBootstrap";
        m_Home = null;
    }

    public void finalize()
    {
        super.finalize();
    }

    public String getStubClassName()
    {
        return m_stubClassName;
    }

    public String getImplClassName()
    {
        return m_implClassName;
    }

    public String[] getTransportInfo()
    {
        return m_xInfo;
    }

    public void setImplDelegate(Object impl)
    {
        // The cast throws ClassCastException for anything that is not an EBBootstrapImpl.
        m_Impl = (EBBootstrapImpl)impl;
    }

    public void ejbCreate(Object methodParm)
        throws RemoteException
    {
        try{
            ((EBBootstrapImpl)methodParm).ejbCreate();
            }
        catch(Exception e)
        {
            // Any Exception from the implementation is replaced by a RemoteException carrying only
            // this fixed message, so the original cause is not passed on.
            throw new RemoteException("Stateless session bean's ejbCreate method threw an exception.");
            }
    }

    public EJBHome getHome(String jndiName)
        throws RemoteException
    {
        java.lang.Object result = null;
        EBBootstrapImpl delegate = null;
        // The delegate comes from the base class and must be handed back through
        // releaseDelegateForUpCall unless it is invalidated.
        delegate = (EBBootstrapImpl)super.getDelegateForUpCall();
        try{
            beforeUpcall("getHome", delegate);
            try{
                result = delegate.getHome(jndiName);

                }
            catch(java.rmi.RemoteException re)
            {
                // A RemoteException is reported to afterUpcall and rethrown as is; the delegate is
                // still released by the finally block.
                afterUpcall("getHome", delegate, re);
                throw re;
                }
            catch(java.lang.Throwable exc)
            {
                afterUpcall("getHome", delegate, exc);
                // Any other Throwable invalidates the delegate, and the object invalidateDelegate
                // returns is thrown as a RemoteException; nulling the delegate keeps the finally
                // block from releasing one that was invalidated.
                Object obj = invalidateDelegate(delegate, exc);
                delegate = null;
                throw (RemoteException)obj;
                }
            }
        finally
            {
            if(delegate != null)
                releaseDelegateForUpCall(delegate);
            }
        // Reached only on success, after the finally block has released the delegate; null tells
        // afterUpcall that no exception occurred.
        afterUpcall("getHome", delegate, null);
        return (EJBHome)result;
    }
}
