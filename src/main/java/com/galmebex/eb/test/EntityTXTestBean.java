package com.galmebex.eb.test;

import java.rmi.RemoteException;

import javax.ejb.FinderException;

/**
 * This version of EntityTestBean is for TX attributes testing
 * when every bean method is called without transaction.
 * Actually we can avoid testing a lot of exceptions in EntityTestBean
 * but as tests are already written we will reuse them.
 *
 */

public class EntityTXTestBean extends EntityTestBean {
    //
    // EntityBean interface implementation
    //
        
    public void ejbCreateTestingHook(Object key) 
        throws RemoteException
    {
        // Unlike the parent, this version does not check or record the id, so a duplicate create
        // is not rejected.
        m_key = key;

        if(m_state == POOLED || m_state == CREATE1)
            transition("ejbCreate()", m_state, CREATE1);
        else
            violation("ejbCreate()", m_state);
    }
      
    public void ejbFinderTestingHook(Object key) 
        throws FinderException, RemoteException
    {
        // Finders only check the pooled state here, with no id lookup, so they never throw
        // FinderException from this class.
        if(m_state != POOLED)
            violation("ejbFinderTestingHook()", m_state);
    }

    public void ejbRemove() throws RemoteException
    {
        // These overrides keep the state checks but drop the parent's id-existence checks, because
        // those need the entity context's primary key.
        if(m_state == METHOD_READY)
            transition("ejbRemove()", m_state, POOLED);
        else 
            violation("ejbRemove()", m_state);
    }
      
    public void ejbActivate() throws RemoteException
    {
        if(m_state == POOLED)
            transition("ejbActivate()", m_state, METHOD_READY);
        else
            violation("ejbActivate()", m_state);
    }
      
    public void ejbPassivate() throws RemoteException
    {
        if(m_state == METHOD_READY)
            transition("ejbPassivate()", m_state, POOLED);
        else
            violation("ejbPassivate()", m_state);
    }
      
    public void ejbLoad() throws RemoteException
    {
        if(m_state != METHOD_READY)
            violation("ejbLoad()", m_state);
    }
      
    public void ejbStore() throws RemoteException
    {
        if(m_state != METHOD_READY)
            violation("ejbStore()", m_state);
    }
}
