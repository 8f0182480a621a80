package com.galmebex.eb.test;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

//This clas serves as a general testing superclass for session beans.  It outputs information to stdout
//via System.out.println.  The failure flag is to be set in the event that something happens
//during the test that is unexpected, and that is easily caught.  This is used as a basis for
//many other session bean tests.

public class StatelessSessionTestBean implements SessionBean, ITestBean
{
    //instance vars

    //the session context passed in by the container
    public transient SessionContext m_ctx;

    //a debug flag that determines whether or not to print out state transitions on the (TCS)
    public boolean m_print = true;

    //set to true to throw IllegalStateExceptions when unaccaptable state transitions occur
    public boolean m_throw = true;


    //state type definition //

    public static final int NOT_INITIALIZED = 0;
    //after setSessionContext, waiting for ejbCreate
    public static final int CREATE1 = 1;
    /**
     * These numbers differ from the stateful bean, where 2 is ACTIVATE1, so states must not be
     * compared across the two classes.
     */
    public static final int METHOD_READY = 2;
    public static final int INVALID = 999;

    //the state
    private int m_state = NOT_INITIALIZED;

    //read accessors

    public int getState()
    {
        return m_state;
    }

    public String printstate (int state)
    {
        switch (state)
        {
            case NOT_INITIALIZED:
                return "NOT_INITIALIZED";

            case CREATE1:
                return "CREATE1";

            case METHOD_READY:
                return "METHOD_READY";

            case INVALID:
                return "INVALID";

            default:
                return "<UNKNOWN!>";
        }
    }


    //methods//

    private void println (StringBuffer s, String message)
    {
        s.append (message + "<br>");
    }

    // a stub method that does nothing
    public void violationNotify (String method, int state)
    {

    }

    // a stub method that does nothing
    public void transitionNotify (String method, int from, int to)
    {

    }

    /**
     * invalidate the bean.
     */

    public void invalidate ()
    {
        // Sets INVALID directly, with no notify hook and no log line.
        m_state = INVALID;
    }


    public void violation (String method, int state)
    {
        violationNotify (method, state);

        System.out.println ("TRANSITION ERROR: " +
        this + ", " + method + ": state=" +
        printstate (state));

        m_state = INVALID;
        if (m_throw)
            throw new IllegalStateException ();
    }

    public void transition (String method, int state, int newstate)
    {
        transitionNotify (method, state, newstate);

        if (m_print)
        {
              System.out.println ("TRANSITION: " +
              this + ", " + method + ", " +
              printstate (state) + "->" +
              printstate (newstate));
        }

        m_state = newstate;
    }

    /**
     * This method should be called as part of the ejbCreate() method.
     */
    public void ejbCreateTestingHook()
    {
       if(m_state != CREATE1)
       {
          this.violation("ejbCreate()",m_state);
          // Without this return, a non-throwing violation would be overwritten by METHOD_READY.
          return;
       }

       this.transition("ejbCreate()",m_state,METHOD_READY);
    }

    /**
     * This method should be called as part of all business methods the bean implements.
     * It checks to ensure that all business methods are called after a create
     * has been called.
     */
    public void ejbMethodTestingHook()
    {
       if(m_state != METHOD_READY)
       {
          this.violation("ejbMethodTestingHook()",m_state);
       }
    }

    // special methods //


    // All callbacks on a empty two-state SLSB bean
    // is a violation
    private void readObject (ObjectInputStream stream)
        throws IOException, ClassNotFoundException
    {
        // Any deserialization is a violation. m_throw is not restored yet and reads false, so this
        // logs without throwing. defaultReadObject then writes the serialized m_state over
        // INVALID, since m_state is not transient here.
        violation ("readObject()", m_state);

        stream.defaultReadObject ();
    }


    private void writeObject (ObjectOutputStream stream)
        throws IOException, ClassNotFoundException
    {
        // Any serialization is a violation. When m_throw is set the exception ends the write;
        // otherwise INVALID is the state written.
        violation ("writeObject()", m_state);

        stream.defaultWriteObject ();
    }


    /** Can only be called in the NOT_INITIALIZED state
    */

    public void setSessionContext (SessionContext ctx)
    {
        // There is no activation path, so only a fresh instance may receive a context.
        if (m_state == NOT_INITIALIZED)
        transition ("setSessionContext()",
        m_state, CREATE1);
        else
        this.violation ("setSessionContext()",
        m_state);


        m_ctx = ctx;
    }




    public void ejbRemove ()
    {
        if (! (m_state == METHOD_READY ))
            violation ("ejbRemove()", m_state);
        else
            transition ("ejbRemove()",
            m_state, NOT_INITIALIZED);
    }


    // SLSB does not implement it.
    public void ejbActivate ()
    {
        // Activation and passivation never apply to this bean, so any call is a violation.
        violation ("ejbActivate()", m_state);
    }


    // SLSB does not implement it.
    public void ejbPassivate ()
    {
        violation ("ejbPassivate()", m_state);
    }


}
