package com.galmebex.types;

/**
 * Holder for the classes named on the bean compiler's command line.
 */
public final class EJBcStruct {
    private Class m_bean;
    private Class m_home;
    private Class m_remote;

    public EJBcStruct(Class bean, Class home, Class remote) {
        m_bean = bean;
        m_home = home;
        m_remote = remote;
    }

    /**
     * Returns the home interface, then the remote one.
     */
    public Class[] getInterfaces() {
        // A new array on each call, so changing its entries leaves this holder's fields as they
        // were.
        return new Class[] { m_home, m_remote };
    }

    public Class getEJB() {
        return m_bean;
    }
}
