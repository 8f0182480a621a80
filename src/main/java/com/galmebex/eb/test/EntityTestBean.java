/*
 * Test entity bean that records its own lifecycle in m_state and checks every container callback
 * against it. Allowed callbacks call transition, which moves the state: setEntityContext gives
 * POOLED, create gives CREATE1, postCreate gives METHOD_READY, and remove or passivate return it
 * to POOLED. Out-of-order calls go to violation, which sets INVALID. The create, finder, remove,
 * activate, load and store hooks also check or change the static EntityBeanTestIds registry, keyed
 * by m_entityClassname. setEntityClassname must therefore be called first, because that registry's
 * Hashtable rejects a null class name.
 */
package com.galmebex.eb.test;

import com.galmebex.util.Debug;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Enumeration;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;

/**
 * This is a test bean that verifies all callback methods in EntityBean.
 */

public class EntityTestBean implements EntityBean, ITestBean {

    /**
     * Transient, so default serialization skips it. It is null until setEntityContext and again
     * after unsetEntityContext, and the id helpers throw RemoteException while it is null.
     */
    public transient EntityContext m_ctx;
    /**
     * Controls only transition logging; violations are always printed.
     */
    public boolean   m_print = true;
    /**
     * When true, each violation also throws IllegalStateException after the state is set to
     * INVALID.
     */
    public boolean   m_throw = false;
    /**
     * Set by the create hook and compared in the post-create hook, which calls m_key.equals and so
     * needs a create first.
     */
    public Object    m_key;
    
    public static final int NOT_INITIALIZED = 0;
    public static final int POOLED          = 1;
    public static final int CREATE1         = 2;
    public static final int METHOD_READY    = 3;
    /**
     * No check accepts INVALID as a start state, so once it is set every later checked callback
     * also reports a violation.
     */
    public static final int INVALID         = 999;
  
    /**
     * An int field defaults to 0, which is NOT_INITIALIZED, so a new bean expects setEntityContext
     * first.
     */
    protected int       m_state;
    /**
     * Groups ids in the registry by class, so beans with different names have separate key sets.
     */
    private   String    m_entityClassname;
  
    public void EntityTestBean() { m_state=NOT_INITIALIZED; }
  
    public int getState() { return m_state; }
    public void setEntityClassname(String s)  { m_entityClassname = s; }
  
    /**
     * Values outside the five constants print as "<UNKNOWN!>" instead of failing.
     */
    public String printstate(int state) {
        String s;
        switch (state) {
        case NOT_INITIALIZED:        s = "NOT_INITIALIZED"; break;
        case POOLED:        s = "POOLED"; break;
        case CREATE1:       s = "CREATE1"; break;
        case METHOD_READY:  s = "METHOD_READY"; break;
        case INVALID:       s = "INVALID"; break;
        default:            s = "<UNKNOWN!>"; break;
        }
        return s;
    }
  
    private void println(StringBuffer buf,String string) {
        buf.append(string+"<br>");
    }

    // violationNotify() and transitionNotify() are meant to be overridden for
    // testing purposes
    public void violationNotify(String name,int state){}
    public void transitionNotify(String name, int oldstate, int newstate){}
    
    /**
     * The notify hook sees the old state because it runs before the state is changed to INVALID.
     * Throwing happens last, so the state is already INVALID when the exception leaves.
     */
    public void violation(String name,int state) { 
        violationNotify(name,state);
        System.out.println("TRANSITION ERROR: "+this+", "+name+": state="+printstate(state));
        m_state = INVALID;
        if (m_throw) throw new IllegalStateException();
    }
  
    /**
     * As in violation, the notify hook runs before the state changes. An override therefore sees
     * the bean still in the old state.
     */
    public void transition(String name,int state,int newstate) {
        transitionNotify(name,state,newstate);
        if (m_print)
            System.out.println("TRANSITION: "+this+", "+name+", "
                               +printstate(state)+"->"+printstate(newstate));
        m_state=newstate;
    }

    //
    // EntityBean interface implementation
    //
    public void ejbCreateTestingHook(Object key) 
    throws RemoteException
    {
        // The key is stored before the duplicate check, so it is kept even when create fails.
        m_key = key;
        
        // A duplicate key throws before anything is registered or moved, so the state stays as it
        // was, normally POOLED.
        if(isIdExists(key)) {
            throw new RemoteException("Object with key "
                                      + key + " exists");
        }
        
        // The id is registered before the state check, so a create in the wrong state still
        // records the key.
        addId(key);

        if(m_state == POOLED || m_state == CREATE1)
            transition("ejbCreate()", m_state, CREATE1);
        else
            violation("ejbCreate()", m_state);
    }
    
    public void ejbCreateExceptionTestingHook() {
        if (m_state==CREATE1)
            transition("ebjCreateException",m_state,POOLED);
        else
            violation("ejbCreateException",m_state);
    }

    public void ejbPostCreateTestingHook(Object key) 
        throws RemoteException
    {
        // A key mismatch or a missing id is only logged; only the state check can mark the bean
        // INVALID.
        if(!m_key.equals(key)) {
            System.out.println("EntityTestBean: ejbPostCreate: "
                               + "key mismatch " + key + " vs. " 
                               + m_key);
        }
        
        if(!isIdExists(key)) {
            System.out.println("EntityTestBean: ejbPostCrate: "
                               + "key doesn't exist" );
        }

        if(m_state == CREATE1) 
            transition("ejbPostCreate()", m_state, METHOD_READY);
        else
            violation("ejbPostCreate()", m_state);
    }
      
    public void ejbPostCreateExceptionTestingHook() {
        if (m_state==METHOD_READY)
            transition("ebjPostCreateException",m_state,POOLED);
        else
            violation("ejbPostCreateException",m_state);
    }

    public void ejbMethodTestingHook()
    {
        if(m_state != METHOD_READY) {
            violation("ejbMethodTestingHook()", m_state);
        }
    }

    public void ejbMethodTestingHook(String methodName)
    {
        if(m_state != METHOD_READY) {
            violation("ejbMethodTestingHook()", m_state);
        }

        // A null method name skips the log line but still runs the state check.
        if(methodName != null) {
            System.out.println("EntityTestBean: " + methodName + " invoked");
        }
    }

    public void ejbFinderTestingHook(Object id) 
        throws FinderException, RemoteException
    {
        // After a violation the missing-id check still runs, unless m_throw already threw.
        if(m_state != POOLED)
            violation("ejbFinderTestingHook()", m_state);
    
        if(!isIdExists(id)) {
            System.out.println("EntityTestBean: ejbFinderTestingHook: "
                               + "key does not exist: " + id);
            throw new FinderException("Object does not exist (key is " + id + ")");
        }
    }

    public Enumeration ejbFinderAllTestHook() 
        throws FinderException, RemoteException
    {
        if(m_state != POOLED) {
            violation("ejbFinderTestingHook()", m_state);
        }
        
        // Returns null only if this class never had an id added. If every id was later removed, an
        // empty enumeration comes back and no FinderException is thrown.
        Enumeration keys = EntityBeanTestIds.getAll(m_entityClassname);

        if(keys == null) {
            throw new FinderException("ejbFinderAll: no ejb objects found");
        }
        else {
            return keys;
        }
    }

    /**
     * Every deserialization counts as a violation before the default fields are read.
     */
    private void readObject(ObjectInputStream s)
        throws IOException, ClassNotFoundException
    {
        violation("readObject()", m_state);
        s.defaultReadObject();
    }
    
    /**
     * Serializing the bean is also reported as a violation, and then the default fields are
     * written.
     */
    private void writeObject(ObjectOutputStream s)
        throws IOException, ClassNotFoundException
    {
        violation("writeObject()", m_state);
        s.defaultWriteObject();
    }
    
    public void setEntityContext(EntityContext ctx) {
        String methodName = "setEntityContext()";
        // For example, a new bean with state 0 moves to POOLED. A second call sets INVALID
        // instead, but the context is stored either way.
        if (m_state==NOT_INITIALIZED) transition(methodName,m_state,POOLED);
        else violation(methodName,m_state);
        m_ctx = ctx;
    }
  
    public void unsetEntityContext() {
        if (m_state==POOLED) transition("unsetEntityContext()",m_state,NOT_INITIALIZED);
        else violation("unsetEntityContext()",m_state);
        m_ctx = null;
    }
  
    public void ejbRemove() throws RemoteException {
        // A null key means the context's primary key is checked. A missing id throws before
        // removal and before any state change.
        if(!isIdExists(null)) {
            System.out.println("EntityTestBean: ejbRemove: " 
                               + "key doesn't exist");
            throw new RemoteException("Object does not exist");
        }
        
        // remove ID from the table
        removeId(null);
        
        // The id has already been removed at this point, so even an out-of-state remove takes the
        // key out of the registry.
        if(m_state == METHOD_READY)
            transition("ejbRemove()", m_state, POOLED);
        else {
            violation("ejbRemove()", m_state);
        }
    }
      
    public void ejbActivate() throws RemoteException {
        // The existence check comes first, so a missing id throws NoSuchObjectException, a
        // RemoteException subclass, and leaves the state unchanged.
        if(!isIdExists(null))
            throw new NoSuchObjectException("Object " 
                                            + getKey()
                                            +" does not exist");
        if(m_state == POOLED)
            transition("ejbActivate()", m_state, METHOD_READY);
        else
            violation("ejbActivate()", m_state);
    }
      
    public void ejbPassivate() throws RemoteException {
        if(!isIdExists(null))
            throw new NoSuchObjectException("Object " 
                                            + getKey()
                                            +" does not exist");
        if(m_state == METHOD_READY)
            transition("ejbPassivate()", m_state, POOLED);
        else 
            violation("ejbPassivate()", m_state);
    }
      
    public void ejbLoad() throws RemoteException {
        if(!isIdExists(null))
            throw new NoSuchObjectException("Object " 
                                            + getKey()
                                            +" does not exist");
        if(m_state != METHOD_READY) 
            violation("ejbLoad()", m_state);
    }
      
    public void ejbStore() throws RemoteException {
        if(!isIdExists(null))
            throw new NoSuchObjectException("Object " 
                                            + getKey()
                                            +" does not exist");
        if(m_state != METHOD_READY) 
            violation("ejbStore()", m_state);
    }
    
    /**
     * Throws instead of returning false when there is no context. Otherwise it asks the registry
     * under m_entityClassname.
     */
    private boolean isIdExists(Object key)
        throws RemoteException
    {
        if(m_ctx == null) {
            Debug.out("EntityTestBean:checkId: ctx is null");
            throw new RemoteException("ctx is null");
        }

        // For example, ejbLoad passes null, so the check uses the primary key from the bean's
        // current context.
        if(key == null) {
            key = m_ctx.getPrimaryKey();
        }

        return EntityBeanTestIds.contains(m_entityClassname, key);
    }
    
    /**
     * Shares the no-context check with the id helpers so the error messages match.
     */
    public Object getKey()
        throws RemoteException
    {
        if(m_ctx == null) {
            Debug.out("EntityTestBean:checkId: ctx is null");
            throw new RemoteException("ctx is null");
        }
        
        return m_ctx.getPrimaryKey();
    }

    /**
     * A missing class or key is ignored by the registry, so removing an id twice does not fail.
     */
    private void removeId(Object key)
        throws RemoteException
    {
        if(m_ctx == null) {
            Debug.out("EntityTestBean:checkId: ctx is null");
            throw new RemoteException("ctx is null");
        }
        
        if(key == null) {
            key = m_ctx.getPrimaryKey();
        }

        Debug.out("EntityTestBean: removing key: " + key);
        EntityBeanTestIds.remove(m_entityClassname, key);
    }

    private void addId(Object key)
        throws RemoteException
    {
        if(m_ctx == null) {
            Debug.out("EntityTestBean:checkId: ctx is null");
            throw new RemoteException("ctx is null");
        }

        if(key == null) {
            key = m_ctx.getPrimaryKey();
        }

        Debug.out("EntityTestBean: adding key: " + key);
        // The registry stores the key as both key and value, so adding the same id again leaves
        // the same single entry.
        EntityBeanTestIds.put(m_entityClassname, key);
    }

}
