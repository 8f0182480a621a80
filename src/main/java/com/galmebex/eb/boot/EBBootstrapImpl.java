/*
 * Session bean that resolves an EJB home from a GUID string. getHome gets the activator callback
 * from EBHelper, asks it for the home skeleton matching the GUID, and returns that skeleton's stub
 * if the stub is an EJBHome. Each failed step is logged through Debug and reported to the caller
 * as a RemoteException. The lifecycle callbacks do nothing except store the session context.
 */
package com.galmebex.eb.boot;

import com.galmebex.IEBActivatorCB;
import com.galmebex.eb.EBHelper;
import com.galmebex.eb.EBSkelBase;
import com.galmebex.eb.EBStubBase;
import com.galmebex.types.GUID;
import com.galmebex.util.Debug;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

public class EBBootstrapImpl implements SessionBean {

    /**
     * Set by setSessionContext and never read here; transient, so default serialization does not
     * carry it.
     */
    protected transient SessionContext m_ctx;

    public void ejbRemove() {
    }

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void setSessionContext(SessionContext ctx) {
        m_ctx = ctx;
    }

    public void ejbCreate()
            throws RemoteException, CreateException
    {
    }

    public EJBHome getHome(String strGUID) throws RemoteException {
        EJBHome home = null;

        Debug.out("BootImpl: attempting to activate home " + strGUID);

        IEBActivatorCB activator = EBHelper.getEBActivatorCB();
        if (activator == null) {
            Debug.out("BootImpl: getEJBHomeRef: can't get activator handle");
            throw new RemoteException("Can't get activator handle");
        }

        // A GUID whose isNull() is true counts as bad input and stops the lookup before the
        // activator is asked for a home.
        GUID  guid = new GUID(strGUID);
        if (guid.isNull()) {
            Debug.out("BootImpl: Bad GUID in home factory");
            throw new RemoteException("Bad GUID in boostrap");
        }

        EBSkelBase homeBase = (EBSkelBase) activator.getEBHome(guid);
        EBStubBase stubBase = homeBase.getStub();

        // Only an EJBHome stub can be returned; any other stub type, including null, fails
        // instanceof and is rejected.
        if (stubBase instanceof EJBHome) {
            home = (EJBHome) stubBase;
            Debug.out("BootImpl: home factory impl returning valid stub");
        }
        else {
            Debug.out("BootImpl: Bad stub in home factory");
            throw new RemoteException("Bad stub in bootstrap");
        }
        return home;
    }

}
