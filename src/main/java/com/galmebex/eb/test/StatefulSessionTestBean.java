package com.galmebex.eb.test;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.SessionSynchronization;

/**
 * This class serves as a general testing class for session beans.  It outputs information to stdout
 * via System.out.println.  The failure flag is to be set in the event that something happens
 * during the test that is unexpected, and that is easily caught.  This is used as a basis for
 * many other session bean tests.
 *
 *
 */

public class StatefulSessionTestBean implements SessionBean, SessionSynchronization, ITestBean
{
    //instance vars

    //the session context passed in by the container
    public transient SessionContext m_ctx;

    //a debug flag that determines whether or not to print out state transitions on the (TCS)
    public boolean m_print = true;

    //set to true to throw IllegalStateExceptions when unaccaptable state transitions occur
    public boolean m_throw = true;


    //state type definition //

    /**
     * State before any callbacks have been executed for this instance
     */
    public static final int NOT_INITIALIZED = 0;


    //after setSessionContext, waiting for ejbCreate
    public static final int CREATE1 = 1;


    /**
     * Bean has been deserialized, but
     * setSessionContext
     * not yet called
     */
    public static final int ACTIVATE1 = 2;

   /**
     * State when setSessionContext has been
     * called after deserialization, but
     * ejbActivate has not been called yet.
     */
    public static final int ACTIVATE2 = 3;


    /**
     * State when ejbPassivate has been called
     * and the bean waits to be serialized.
     */
    public static final int PASSIVATE1 = 4;

    /**
     * State when a business method can be
     * called in this component instance.
     */
    public static final int METHOD_READY = 5;

    /** A transactional state reached via
     * afterBegin(); business methods can
     * still be called.
     */
     public static final int METHOD_READY_IN_TX = 6;

     /** A transactional state reached via
     * beforeCompletion(), waiting for
     * afterCompletion().
     */
     public static final int IN_COMMIT = 7;

     /** Invalid state, representing that the
     * client should never, ever see this
     * bean.
     */
     public static final int INVALID = 999;

    //the state
    private transient int m_state = NOT_INITIALIZED;


    //read accessors

    public int getState()
    {
        return m_state;
    }

    /**
     * Maps a state constant to its name for log lines; any value not defined here yields
     * "<UNKNOWN!>".
     */
    public String printstate (int state)
    {
        switch (state)
        {
            case NOT_INITIALIZED:
                return "NOT_INITIALIZED";

            case CREATE1:
                return "CREATE1";

            case ACTIVATE1:
                return "ACTIVATE1";

            case ACTIVATE2:
                return "ACTIVATE2";



            case METHOD_READY:
                return "METHOD_READY";

            case PASSIVATE1:
                return "PASSIVATE1";

            case METHOD_READY_IN_TX:
                return "METHOD_READY_IN_TX";

            case IN_COMMIT:
                return "IN_COMMIT";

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
     * Records an out-of-order callback. The notify hook runs first, then the log line, then the
     * state is forced to INVALID so every later check on this instance also fails. It throws only
     * when m_throw is set; otherwise the caller keeps running.
     */
    public void violation (String method, int state)
    {
        violationNotify (method, state);

        System.out.println ("TRANSITION ERROR: " +
        this + ", " + method + ": state=" +
        printstate (state));

        // INVALID is set before the throw, so the instance stays invalid even if the caller
        // catches the exception.
        m_state = INVALID;
        if (m_throw)
            throw new IllegalStateException ();
    }

    /**
     * The notify hook runs before m_state changes, so an override still sees the old state in the
     * field.
     */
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

        // Apart from violation, this is the only place the state moves.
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
          // Without this return, a non-throwing violation would fall through and overwrite INVALID
          // with METHOD_READY.
          return;
       }

       this.transition("ejbCreate()",m_state,METHOD_READY);
    }

    /**
     * This method should be called as part of all business methods the bean implements.
     * It checks to ensure that all business methods are called after a create or
     * activate has been called.
     */
    public void ejbMethodTestingHook()
    {
       // Business methods are valid both outside a transaction and inside one started by
       // afterBegin.
       if(m_state != METHOD_READY && m_state != METHOD_READY_IN_TX)
       {
          this.violation("ejbMethodTestingHook()",m_state);
       }
    }

    // special methods //

    /**
    Test to see if readObject() can be called.  This would occur only when
    this bean is deserialized, which must happen in the NOT_INITIALIZED state.
    Once this method has been called, the bean is put into the ACTIVATE1
    state.  */

    private void readObject (ObjectInputStream stream)
    throws IOException, ClassNotFoundException
    {
        // m_state is transient and no constructor of this class runs on deserialization, so it
        // starts at 0, which is NOT_INITIALIZED. m_print and m_throw have not been read from the
        // stream yet and hold false here, so this transition is not printed and a violation does
        // not throw.
        if (m_state != NOT_INITIALIZED)
            violation ("readObject()", m_state);
        else
            transition ("readObject()",
            m_state, ACTIVATE1);

        // Restores only m_print and m_throw. m_state keeps the value set above, and m_ctx stays
        // null until setSessionContext.
        stream.defaultReadObject ();
    }


    /**
    Test to see if writeObject can be called.  This method would occur only
    when the bean is serialized after ejbPassivate.
    After this method is called, the state transitions from PASSIVATE1
    to NOT_INITIALIZED.
    */

    private void writeObject (ObjectOutputStream stream)
    throws IOException, ClassNotFoundException
    {
        // Valid only after ejbPassivate. m_state is transient, so the NOT_INITIALIZED set here is
        // not written; the restored copy starts from 0 on its own.
        if (m_state != PASSIVATE1)
            violation ("writeObject()", m_state);
        else
            transition ("writeObject()",
            m_state, NOT_INITIALIZED);

        stream.defaultWriteObject ();
    }


    /** Can only be called in the NOT_INITIALIZED or ACTIVATE1 state.
    If called in the NOT_INITIALIZED state, this causes a transition
    to the CREATE1 state.  If called in the ACTIVATE1
    state, this causes a transition to the ACTIVATE2 state.
    */
    public void setSessionContext (SessionContext ctx)
    {
        // A fresh instance goes to CREATE1 and waits for ejbCreate; a deserialized one goes to
        // ACTIVATE2 and waits for ejbActivate.
        if (m_state == NOT_INITIALIZED)
          transition ("setSessionContext()",
            m_state, CREATE1);

        else if (m_state == ACTIVATE1)
          transition ("setSessionContext()",
            m_state, ACTIVATE2);

        else
          this.violation ("setSessionContext()",
            m_state);

        // The context is stored even after a violation when m_throw is false.
        m_ctx = ctx;
    }


    /**
    Can only be called in the METHOD_READY state.  This causes a transition
    to the NOT_INITIALIZED state.
    */

    public void ejbRemove ()
    {
        // Removal inside a transaction, from METHOD_READY_IN_TX or IN_COMMIT, counts as a
        // violation.
        if (! (m_state == METHOD_READY))
            violation ("ejbRemove()", m_state);
        else
            transition ("ejbRemove()",
            m_state, NOT_INITIALIZED);
    }


    /**
    This method should only ever be called from the ACTIVATE2 state.
    This simply causes a transition to the METHOD_READY.
    */

    public void ejbActivate ()
    {
        if (m_state != ACTIVATE2)
            violation ("ejbActivate()", m_state);
        else
            transition ("ejbActivate()", m_state,
            METHOD_READY);
    }


    /** This method should only ever be called from the METHOD_READY state.
    This causes a transition to the PASSIVATE1 state.
    */

    public void ejbPassivate ()
    {
        // Passivation is allowed only outside a transaction.
        if (m_state != METHOD_READY)
            violation ("ejbPassivate()", m_state);
        else
            transition ("ejbPassivate()",
            m_state, PASSIVATE1);
    }


    // Starts a transaction; only allowed in METHOD_READY
    public void afterBegin()
    {
        if (m_state != METHOD_READY )
            violation ("afterBegin()", m_state);
        else
            transition ("afterBegin()",
            m_state, METHOD_READY_IN_TX );
    }

    // Called after a transaction is completed. This method may be called
    // from the METHOD_READY_IN_TX or IN_COMMIT state.
    public void afterCompletion(boolean committed)
    {
        // Legal sequences end here: afterBegin, then either beforeCompletion followed by
        // afterCompletion with any outcome, or afterCompletion(false) directly.
        // afterCompletion(true) without beforeCompletion falls to the final violation.
        if (m_state != METHOD_READY_IN_TX &&
            m_state != IN_COMMIT )
        {
            violation ("afterCompletion()", m_state);
            // Returning keeps INVALID when the violation does not throw.
            return;
        }

        // Rolled back without beforeCompletion()
        if( committed == false
            && m_state == METHOD_READY_IN_TX )
        {
            transition("afterCompletion()",
            m_state, METHOD_READY );
        }
        // Else, once transaction is completed
        // the state transitions to METHOD_READY
        else if( m_state == IN_COMMIT )
        {
            transition ("afterCompletion()",
                        m_state,
                        METHOD_READY);
        }
        else
            violation("afterCompletion()", m_state);
    }


    // Only allowed inside a transaction; moves to IN_COMMIT
    public void beforeCompletion()
    {
        if (m_state != METHOD_READY_IN_TX   )
        {
            violation ("beforeCompletion()", m_state);
            return;
        }

        transition ("beforeCompletion()",
                    m_state, IN_COMMIT );
    }
}
