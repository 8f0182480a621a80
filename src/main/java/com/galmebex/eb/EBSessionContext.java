package com.galmebex.eb;

import javax.ejb.EJBObject;
import javax.ejb.SessionContext;

//
// Class which implements SessionContext object that is associated
// with session beans.
//
public class EBSessionContext extends EJBContextImpl implements SessionContext {
    public void setEBObject(EBObjectBase ebObj) {
        m_ebObj = ebObj;
        // The bean object is kept here as well as in the superclass, so getEJBObject can reach the
        // skeleton's stub.
        super.setEBObject(ebObj);;
    }

    /**
     * Returns null until setEBObject has been called. The cast requires the bean object to be an
     * EBSkelBase, and the result may still be null if the skeleton has no stub yet.
     */
    public EJBObject getEJBObject() {
        if ( null != m_ebObj ) {
            return (EJBObject)((EBSkelBase)m_ebObj).getStub();
        } 
        return  null;
    }

    protected transient EBObjectBase m_ebObj;

}
