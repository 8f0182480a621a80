package com.galmebex.eb;

/**
 * This class contains deployment restrictions which are associated only with session
 * beans.  Information such as stateful vs. stateless goes here.
 *
 * @see EBDeploymentDescriptor
 */
public class EBSessionDescriptor extends EBDeploymentDescriptor {

    //
    // Bean has no state
    //
    static final public int STATELESS_SESSION =  0;
    //
    // Bean maintains conversational state
    //
    static final public int STATEFUL_SESSION  = 1;
    
    public EBSessionDescriptor() {
    }

    public int getSessionTimeout() {
        return m_timeout;
    }

    public void setSessionTimeout(int to) {
        m_timeout = to;
    }

    public int getStateManagementType() {
        return m_statetype;
    }

    /**
     * The value is not range-checked, so anything other than STATELESS_SESSION or STATEFUL_SESSION
     * is stored as is.
     */
    public void setStateManagementType(int type) {
        m_statetype = type;
    }

    public boolean getIsThreadSafe() {
        return m_isThreadSafe;
    }

    public void setIsThreadSafe(boolean b) {
        m_isThreadSafe = b;
    }

    //##############################################################
    //
    // PRIVATE PROPERTIES 
    //
    //##############################################################

    /**
     * The session timeout, in seconds.
     */
    private int m_timeout = 0;

    private boolean m_isThreadSafe;

    /**
     * New descriptors default to stateful, with a 0-second timeout and not thread safe.
     */
    private int m_statetype = EBSessionDescriptor.STATEFUL_SESSION;
}
