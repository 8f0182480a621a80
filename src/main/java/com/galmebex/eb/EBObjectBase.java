/*
 * Wraps a server-side EJB object and manages the bean instances behind it for stateless and
 * stateful session beans and for entity beans, while tracking the lifecycle of its transport. A
 * skeleton calls getDelegateForUpCall before invoking a bean method, then releaseDelegateForUpCall
 * or invalidateDelegate afterwards. The transaction callbacks afterAssociation, beforeCompletion
 * and afterCompletion drive ejbLoad, ejbStore, the SessionSynchronization calls and the release of
 * instances. Stateful session instances are passivated by Java serialization into the store
 * manager and reactivated on demand, and isTimeout drives passivation and removal. Entity
 * instances are held one per transaction id in m_tidTable and moved to m_txCompleteTable while
 * upcalls outlive their transaction; when both tables drain, removeCOM is requested and a pending
 * transport uninit callback completes.
 */
package com.galmebex.eb;

import com.galmebex.IBuffer;
import com.galmebex.IContext;
import com.galmebex.IEBObjectId;
import com.galmebex.IEBStoreMgr;
import com.galmebex.eb.test.ITestBean;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;
import com.galmebex.util.NASObjectInputStream;
import com.belrovio.server.eb.UncheckedException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.rmi.NoSuchObjectException;
import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.ejb.SessionSynchronization;
import javax.transaction.TransactionRequiredException;

/**
 * base class for EBImpl
 **/

public abstract class EBObjectBase extends EBObject implements EJBObject {
    /**
     * Home that supplies pooled instances, bean flags, timeouts and transaction association;
     * nearly every method dereferences it, so setEBHome must run before transport init or any
     * upcall.
     */
    EBHomeBase m_ebHome;
    /**
     * Transport lifecycle: UNKNOWN goes to INITED in initTransport, to REMOVE_FIRED when removeCOM
     * is requested on empty tables, to UNINIT_FIRED in uninitTransport, then back to UNKNOWN or to
     * REMOVECB_RECEIVED in txportUninitCB.
     */
    private static final int TISKEL_UNKNOWN = 0;
    private static final int TISKEL_INITED = TISKEL_UNKNOWN + 1;
    private static final int TISKEL_REMOVE_FIRED = TISKEL_INITED + 1;
    private static final int TISKEL_UNINIT_FIRED = TISKEL_REMOVE_FIRED + 1;
    private static final int TISKEL_REMOVECB_RECEIVED = TISKEL_UNINIT_FIRED + 1;
    /**
     * Most transitions happen under this object's monitor, and reinitTransport waits on that
     * monitor until the state settles at UNKNOWN or REMOVECB_RECEIVED.
     */
    protected int m_TISkelState;
    /**
     * Idle time accumulated by isTimeout from the elapsed value passed in, and reset to zero by
     * beforeUpcall; it is compared against the home's session and passivation timeouts.
     */
    int m_idleTime;
    /**
     * Cached remote stub, handle and home stub, each filled lazily by a getter using an unlocked
     * check followed by a second check under the monitor.
     */
    EJBObject m_ejbObj;
    EJBObjectHandle m_ejbObjHandle;
    EJBHome m_homeStub;
    /**
     * Stateful session states: INITED is usable, INREMOVE refuses further calls, INTX marks a
     * container transaction, INPASSIVATE means the instance lives in the store, INERROR follows a
     * failed afterBegin or beforeCompletion, TXABORT defers afterCompletion until an upcall
     * returns.
     */
    private static final int STATEFULL_UNKNOWN = 0;
    private static final int STATEFULL_INITED = STATEFULL_UNKNOWN + 1;
    private static final int STATEFULL_INREMOVE = STATEFULL_INITED + 1;
    private static final int STATEFULL_INTX = STATEFULL_INREMOVE + 1;
    private static final int STATEFULL_INPASSIVATE = STATEFULL_INTX + 1;
    private static final int STATEFULL_INERROR = STATEFULL_INPASSIVATE + 1;
    private static final int STATEFULL_TXABORT = STATEFULL_INERROR + 1;
    private int m_statefulState = STATEFULL_INITED;
    /**
     * Transaction id recorded while the state is STATEFULL_INTX; it appears in the RemoveException
     * message and is cleared on completion or after an association error.
     */
    private int m_statefulTid;
    /**
     * Current stateful instance, or null before first use and after passivation or release; it is
     * read without the lock in the fast paths of getStatefulImpl and releaseStatefulImpl.
     */
    Object m_statefulImpl;
    /**
     * Number of upcalls running on the stateful instance; it grows past one only when isThreadSafe
     * is true, otherwise a second concurrent call is rejected.
     */
    protected int m_statefulInUpCall;

    /**
     * One entity instance bound to a transaction, with its entity state (ENTITY_*) and the number
     * of upcalls currently running on it, which decides when it may be released.
     */
    class TidPoolElement {
        Object impl;
        int state;
        int upCallCount;

        /**
         * New elements start in ENTITY_INITED with no upcalls; this is the form used for
         * container-managed instances created in afterAssociationEntity.
         */
        TidPoolElement(Object impl) {
            this.impl = impl;
            state = ENTITY_INITED;
            upCallCount = 0;
        }

        /**
         * Carries over a state from the no-transaction slot, whose values 1 and 2 coincide with
         * ENTITY_INITED and ENTITY_INREMOVE.
         */
        TidPoolElement(Object impl, int state) {
            this.impl = impl;
            this.state = state;
            upCallCount = 0;
        }
    }

    /**
     * Entity states per element: INITED is in use, INREMOVE means ejbRemove ran so the instance is
     * released without passivation, INVALIDATE means it is discarded through invalidateImpl.
     */
    private static final int ENTITY_UNKNOWN = 0;
    private static final int ENTITY_INITED = ENTITY_UNKNOWN + 1;
    private static final int ENTITY_INREMOVE = ENTITY_INITED + 1;
    private static final int ENTITY_INVALIDATE = ENTITY_INREMOVE + 1;
    /**
     * Keyed by an Integer tid; entries are added by afterAssociationEntity and removed by
     * afterCompletionEntity, and its emptiness gates removeCOM and the uninit callback.
     */
    Hashtable m_tidTable; // Hashtable <tid, TidPoolElement>
    /**
     * Keyed by the instance object itself; holds elements whose transaction completed while
     * upcalls were still running, so releaseDelegateForUpCallEntity can release them when the last
     * upcall returns.
     */
    Hashtable m_txCompleteTable;
    /**
     * Instance used by a bean-managed entity upcall made with tid 0; m_noTxInUpCallCount (0 or 1)
     * acts as a lock on this slot, and waiters block in getDelegateForUpCallEntity until it
     * returns to 0.
     */
    Object m_noTxInUpCall;
    int m_noTxInUpCallCount;
    // 0 = unknown state
    // 1 = impl created in noTxUpCall context
    // 2 = impl removed in noTxUpCall context
    int m_noTxInUpCallState = 0;
    /**
     * Entity primary key read from the serialized store key in initTransport; session beans leave
     * it null, and getPrimaryKey refuses them.
     */
    Object m_primaryKey;

    /**
     * The two tables are created once here and are not recreated by init, so the object can be
     * reused only after both have drained.
     */
    public EBObjectBase() {
        m_tidTable = new Hashtable();
        m_txCompleteTable = new Hashtable();
        Debug.out("EBObjectBase: constructed");
    }

    /**
     * Resets per-use fields for reuse of a pooled object and returns 0; the home and the two
     * tables are kept, and the assertions below check that no entity instance is still
     * outstanding.
     */
    public int init() {
        m_ejbObj = null;
        m_ejbObjHandle = null;
        m_homeStub = null;
        m_statefulState = STATEFULL_INITED;
        m_statefulInUpCall = 0;
        m_idleTime = 0;
        m_noTxInUpCall = null;
        m_noTxInUpCallCount = 0;
        m_noTxInUpCallState = 0;
        m_primaryKey = null;
        m_TISkelState = TISKEL_UNKNOWN;
        Debug.assert__2(m_tidTable.size() == 0, "EBObjectBase: m_tidTable is not empty before reuse");
        Debug.assert__2(m_txCompleteTable.size() == 0,
                "EBObjectBase: m_txCompleteTable is not empty before reuse");
        return 0;
    }

    /**
     * initializes the transport for this object.
     **/
    public int initTransport() {
        IEBObjectId objId = getId();
        // initTransport may be called twice (stateful). primaryKey may have been set already
        if (!isSessionBean() && (m_primaryKey == null)) {
            // The store key bytes are deserialized with the context-bound input stream to obtain
            // the primary key object; a null key is only asserted against, not handled.
            byte[] key = objId.getStoreKeyWithCopy();
            Debug.assert__2(key != null, "EBObjectBase: store key (pk) is null");

            try {
                ByteArrayInputStream barr = new ByteArrayInputStream(key);
                IContext context = EBHelper.getContext();
                ObjectInputStream objInStream = new NASObjectInputStream(barr, context);
                m_primaryKey = objInStream.readObject();
                barr.close();
            }
            catch (Exception ex) {
                // A deserialization failure counts as a system exception and returns GXE.ERROR
                // before the transport state changes, so it stays UNKNOWN and initTransport can be
                // tried again.
                m_ebHome.incrSystemExceptionCount();
                Object vals[] = {ex.toString()};
                InterUtil.log(EBHelper.getContext(), "eb", "unserialize_ex2", 4,
                        1, vals);
                EBHelper.logStackTrace(ex);
                return GXE.ERROR;
            }
        }
        Debug.out(5, "EBObjectBase: txport init (" + getImplClassName() + ")");
        // Checking and setting the state under the lock lets only one caller move UNKNOWN to
        // INITED; a second call returns GXE.ERROR without calling initialize.
        synchronized (this) {
            Debug.assert__2(m_TISkelState == TISKEL_UNKNOWN,
                    "EBObjectBase: initTransport: illegal m_TISKelState " + m_TISkelState);
            if (m_TISkelState != TISKEL_UNKNOWN) {
                return GXE.ERROR;
            }
            m_TISkelState = TISKEL_INITED;
        }
        // initialize runs outside the lock; when it returns null or throws, the state is put back
        // to UNKNOWN so a later initTransport or reinitTransport can start again.
        try {
            if (initialize(objId) == null) {
                Debug.out(5, "EBObjectBase: ERROR:Txport init (" + getImplClassName() + ")");
                m_TISkelState = TISKEL_UNKNOWN;
                return GXE.ERROR;
            }
            return 0;
        } catch (Exception ex) {
            m_ebHome.incrSystemExceptionCount();
            Debug.out(5, "EBObjectBase: exception :Txport init ("
                    + getImplClassName()
                    + ")" + ex.getMessage());
            m_TISkelState = TISKEL_UNKNOWN;
            return GXE.ERROR;
        }
    }

    /**
     * reinit transport - may wait for previous uninit to complete.
     */
    public int reinitTransport() {
        // Blocks until a previous uninit has finished, then initializes again; unlike
        // initTransport it does not read the primary key, so the value already held is kept.
        IEBObjectId objId = getId();
        synchronized (this) {
            Debug.assert__2(m_TISkelState != TISKEL_INITED,
                    "EBObjectBase:reinitTransport: illegal m_TISkelState " + m_TISkelState);
            // Woken by the notify in txportUninitCB; the loop rechecks because a wakeup does not
            // guarantee the state reached UNKNOWN or REMOVECB_RECEIVED.
            while ((m_TISkelState != TISKEL_UNKNOWN) && (m_TISkelState != TISKEL_REMOVECB_RECEIVED)) {
                try {
                    this.wait();
                } catch (InterruptedException ex) {
                    m_ebHome.incrSystemExceptionCount();
                    Debug.assert__2(false, "Exception receiving during reinitTransport wait!");
                }
            }
            // Forced to UNKNOWN before initialize so a failure below leaves the transport
            // uninitialised; INITED is written only after initialize succeeds.
            m_TISkelState = TISKEL_UNKNOWN;
        }
        try {
            if (initialize(objId) == null) {
                Debug.out(5, "EBObjectBase: ERROR:Txport init (" + getImplClassName() + ")");
                return GXE.ERROR;
            }
        } catch (Exception ex) {
            m_ebHome.incrSystemExceptionCount();
            Debug.out(5, "EBObjectBase: exception :Txport init (" + getImplClassName() + ")"
                    + ex.getMessage());
            return GXE.ERROR;
        }
        m_TISkelState = TISKEL_INITED;
        return 0;
    }

    /**
     * uninitializes the transport for this object.
     */
    public int uninitTransport() {
        // Accepts INITED or REMOVE_FIRED, marks UNINIT_FIRED under the lock, then uninitializes;
        // clearing m_ejbObj makes getEJBObject fetch a new stub once the transport is INITED
        // again.
        synchronized (this) {
            Debug.assert__2(
                    m_TISkelState == TISKEL_INITED || m_TISkelState == TISKEL_REMOVE_FIRED,
                    "EBObjectBase: uninitTransport: illegal m_TISKelState " + m_TISkelState);
            m_TISkelState = TISKEL_UNINIT_FIRED;
        }
        uninitialize();
        m_ejbObj = null;
        return 0;
    }

    /**
     * callback once the transport uninit is complete.
     */
    public void txportUninitCB() {
        // Completes an uninit: with both tables empty it returns to UNKNOWN and fires
        // uninitTransportCB at once, otherwise it parks in REMOVECB_RECEIVED and
        // afterCompletionEntity fires the callback when the last entity instance is released.
        boolean fireCB = false;
        synchronized (this) {
            Debug.assert__2(m_TISkelState == TISKEL_UNINIT_FIRED,
                    "EBObjectBase: txportUninitCB: illegal m_TISKelState " + m_TISkelState);
            if ((m_tidTable.size() == 0) && (m_txCompleteTable.size() == 0)) {
                fireCB = true;
                m_TISkelState = TISKEL_UNKNOWN;
            } else {
                m_TISkelState = TISKEL_REMOVECB_RECEIVED;
            }
            // Wakes one thread waiting in reinitTransport so it can proceed once the state is
            // UNKNOWN or REMOVECB_RECEIVED.
            this.notify();
        }
        if (fireCB) {
            uninitTransportCB();
        }
    }

    public int destroy() {
        return 0;
    }

    /**
     * Stores a stateful session instance by writing it with ObjectOutputStream and saving the
     * bytes under this object's id; stateless and entity beans return at once, and a nonzero store
     * result is logged with the GUID and raised as IOException.
     */
    private void serializeImpl(Object impl) throws IOException {
        if (isStateless() || !isSessionBean()) {
            return;
        }

        IEBStoreMgr store = EBHelper.getStoreMgr();
        IEBObjectId id = getId();
        Debug.assert__2(store != null,
                "EBObjectBase: can't get storemgr during stateful ebobject store");
        Debug.assert__2(id != null,
                "EBObjectBase: trying to deactivate stateful EJB after id is reset");

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        ObjectOutputStream oStream = new ObjectOutputStream(stream);
        oStream.writeObject(impl);
        oStream.close();
        byte bytes[] = stream.toByteArray();
        Debug.out("EBObjectBase: serializeImpl size is " + bytes.length);
        if (store.store(id, bytes, bytes.length) != 0) {
            GUID guid = id.getGUID();
            Object vals[] = {guid.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "store", 4, 1,
                    vals);
            throw new IOException("EBStore store failure");
        }
    }

    /**
     * Reverses serializeImpl: loads the bytes for this id and reads the instance back through the
     * context-bound input stream; a null buffer becomes IOException, and stateless or entity beans
     * get null.
     */
    private Object unserializeImpl() throws IOException, ClassNotFoundException {
        if (isStateless() || !isSessionBean()) {
            return (null);
        }

        IEBStoreMgr store = EBHelper.getStoreMgr();
        IEBObjectId id = getId();
        Debug.assert__2(id != null,
                "EBObjectBase: trying to activate stateful EJB after id is reset");

        IBuffer buffer;
        if ((buffer = store.load(id)) == null) {
            GUID guid = id.getGUID();
            Object vals[] = {guid.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "load", 4, 1, vals);
            throw new IOException("EBStore load failure");
        }
        byte[] bytes = buffer.getAddress();
        Debug.out("EBObjectBase: unserializeImpl size is " + bytes.length);
        IContext context = EBHelper.getContext();
        ByteArrayInputStream barr = new ByteArrayInputStream(bytes);
        ObjectInputStream objInStream = new NASObjectInputStream(barr, context);
        Object ret = objInStream.readObject();
        barr.close();
        Debug.out("EBObjectBase: unserializeImpl success");
        return (ret);
    }

    /**
     * Delivers setSessionContext with the home associated to transaction 0, so the callback runs
     * with no transaction, and disassociates in finally whether or not it throws; any failure is
     * logged and wrapped in RemoteException.
     */
    private void setSessionContextHelp(SessionContext context, SessionBean impl)
            throws RemoteException {
        try {
            // associate no tx context
            m_ebHome.associateTxaction(0);
            impl.setSessionContext(context);
        } catch (Exception e) {
            Object vals[] = {impl.toString(), e.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "sctxcb_ex", 4,
                    1, vals);
            EBHelper.logStackTrace(e);
            throw (new RemoteException("setSessionContext callback", e));
        } finally {
            m_ebHome.disassociateTxaction();
        }
    }

    /**
     * Returns the stateful instance, activating it if needed: the unlocked fast path returns a
     * held instance, otherwise under the lock a passivated bean is read back from the store,
     * registered with the home, given its context and ejbActivate, while a bean never activated
     * gets a fresh instance from the home. Failures are collected and raised after the lock;
     * stateless and entity beans get null.
     */
    public Object getStatefulImpl() throws RemoteException {
        Object impl = null;
        RemoteException dfreExcep = null;

        if (isStateless() || !isSessionBean()) {
            return (null);
        }
        if (m_statefulImpl != null) {
            return (m_statefulImpl);
        }
        synchronized (this) {
            // An INERROR bean is waiting to be shut down after a failed transaction callback, so
            // no instance is handed out.
            if (m_statefulState == STATEFULL_INERROR) {
                throw new RemoteException(
                        "Error in Implementation..session bean is being removed");
            }
            if (m_statefulImpl != null) { // dbl chk for optimization.
                return (m_statefulImpl);
            }
            Debug.assert__2(
                    !((m_statefulState == STATEFULL_INTX)
                            || (m_statefulState == STATEFULL_TXABORT)),
                    "EBObjectBase: getStatefulImpl: illegal state (intx or txabort) detected");

            // Passivated path: the instance is read back with no transaction associated, so the
            // store load and deserialization run outside any caller transaction.
            if (m_statefulState == STATEFULL_INPASSIVATE) {
                try {
                    // associate no tx context
                    m_ebHome.associateTxaction(0);
                    impl = m_statefulImpl = unserializeImpl();
                } catch (IOException ex) {

                    Object vals[] = {ex.toString()};
                    InterUtil.log(EBHelper.getContext(), "eb", "unserialize_ex", 4,
                            1, vals);
                    EBHelper.logStackTrace(ex);
                    dfreExcep = (new RemoteException("unserialize", ex));
                } catch (ClassNotFoundException ex) {

                    Object vals[] = {ex.toString()};
                    InterUtil.log(EBHelper.getContext(), "eb", "unserialize_ex", 4,
                            1, vals);
                    EBHelper.logStackTrace(ex);
                    dfreExcep = (new RemoteException("unserialize", ex));
                } finally {
                    // dis-associate no-tx context
                    m_ebHome.disassociateTxaction();
                }

                // Each activation step records its failure in dfreExcep but still runs, and the
                // state returns to INITED either way; a recorded failure is handled after the
                // lock.
                if (impl != null) {
                    m_ebHome.setImpl(this, impl);
                    EJBContextImpl context = m_ebHome.getImplContext(impl);
                    try {
                        setSessionContextHelp(context, (SessionBean) impl);
                    } catch (RemoteException sbex) {
                        dfreExcep = sbex;
                    }

                    try {
                        // associate no tx context
                        m_ebHome.associateTxaction(0);
                        ((SessionBean) impl).ejbActivate();
                    } catch (Exception ex) {
                        Object vals[] = {impl.toString(), ex.toString()};
                        InterUtil.log(EBHelper.getContext(), "eb", "activate_ex", 4,
                                1, vals);
                        EBHelper.logStackTrace(ex);
                        dfreExcep = (new RemoteException("ejbActivate() callback", ex));
                    } finally {
                        m_ebHome.disassociateTxaction();
                    }
                    m_statefulState = STATEFULL_INITED;
                }
            } else {
                // Not passivated and no instance held: a new instance comes from the home's pool
                // and only receives setSessionContext here.
                impl = m_statefulImpl = (m_ebHome.getImpl(this));
                if (impl == null) {
                    dfreExcep = new RemoteException("Error initializing EJB Implementation");
                } else {
                    EJBContextImpl context = m_ebHome.getImplContext(impl);
                    try {
                        setSessionContextHelp(context, (SessionBean) impl);
                    } catch (RemoteException rex) {
                        dfreExcep = rex;
                    }
                }
            }
        }
        // On any failure the instance is invalidated and the field cleared before throwing. Trace:
        // if unserializeImpl throws, impl is null and the state stays INPASSIVATE, so the next
        // call reads the store again; if ejbActivate throws, the state is already INITED, so the
        // next call takes a fresh instance from the home.
        if (dfreExcep != null) {
            if (impl != null) {
                m_ebHome.invalidateImpl(impl);
            }
            m_statefulImpl = impl = null;
            throw dfreExcep;
        }
        return impl;
    }

    /**
     * Gives up the stateful instance: unless the bean is being removed or toInvalidate is set, it
     * is passivated and serialized first; a failure in either step switches to invalidation, the
     * instance goes back to the home through releaseImpl or invalidateImpl, and the field is
     * cleared.
     */
    public void releaseStatefulImpl(boolean toInvalidate) throws RemoteException {
        boolean invalidate = toInvalidate;
        Object impl = null;
        RemoteException dfreExcep = null;

        // Unlocked early return, so releasing twice, or after passivation, does nothing.
        if (m_statefulImpl == null) {
            return;
            // impl already released
        }
        synchronized (this) {
            Debug.assert__2(
                    !((m_statefulState == STATEFULL_INTX)
                            || (m_statefulState == STATEFULL_TXABORT)),
                    "EBObjectBase: releaseStatefulImpl: illegal state (intx or txabort) detected");
            impl = m_statefulImpl;
            // With the state INREMOVE and toInvalidate false, passivation is skipped and the
            // instance is handed to releaseImpl as is, which is the path used after ejbRemove.
            if ((m_statefulState != STATEFULL_INREMOVE) && !invalidate) {
                m_statefulState = STATEFULL_INPASSIVATE;

                try {
                    // associate no tx context
                    m_ebHome.associateTxaction(0);
                    ((SessionBean) impl).ejbPassivate();
                } catch (Exception ex) {
                    invalidate = true;
                    Object vals[] = {impl.toString(), ex.toString()};
                    InterUtil.log(EBHelper.getContext(), "eb", "passivate_ex", 4,
                            1, vals);
                    EBHelper.logStackTrace(ex);
                    dfreExcep = (new RemoteException("exception in ejbPassivate()", ex));
                } finally {
                    // dis-associate no-tx context
                    m_ebHome.disassociateTxaction();
                }
                // If not decaching , Serialize bean onto stateid
                if (!invalidate) {
                    try {
                        serializeImpl(impl);
                    } catch (IOException ex) {
                        invalidate = true;
                        Object vals[] = {impl.toString(), ex.toString()};
                        InterUtil.log(EBHelper.getContext(), "eb", "serialize_ex",
                                4, 1, vals);
                        EBHelper.logStackTrace(ex);
                        dfreExcep = (new RemoteException("exception during serialization", ex));

                    }
                }
            }
            // Serialization runs before releaseImpl, so the stored copy exists before the instance
            // is handed back to the home.
            if (invalidate) {
                m_ebHome.invalidateImpl(impl);
            } else {
                m_ebHome.releaseImpl(impl);
            }

            impl = m_statefulImpl = null;
        }
        if (dfreExcep != null) {
            throw dfreExcep;
        }
    }

    /**
     * Obtains an entity instance from the home and runs ejbActivate, then ejbLoad only when a
     * transaction is current (tid not 0); any failure counts as an application exception,
     * invalidates the instance and is raised as RemoteException, keeping a RemoteException thrown
     * by the bean as it is.
     */
    public Object getEntityImpl() throws RemoteException {
        Object impl;
        RemoteException dfreExcep = null;

        if (isSessionBean()) {
            return (null);
        }
        impl = m_ebHome.getImpl(this);
        if (impl == null) {
            throw new RemoteException("Error initializing EJB Implementation");
        }

        try {
            ((EntityBean) impl).ejbActivate();

        } catch (Exception ex) {
            Object vals[] = {impl.toString(), ex.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "activate_ex", 4,
                    1, vals);
            EBHelper.logStackTrace(ex);
            if (ex instanceof RemoteException) {
                dfreExcep = (RemoteException) ex;
            } else {
                dfreExcep = (new RemoteException("ejbActivate() callback", ex));
            }
        }
        if (dfreExcep == null) {
            // load the bean state if tid is non zero
            int tid = m_ebHome.getCurrentTid();
            try {
                if (tid != 0) {
                    ((EntityBean) impl).ejbLoad();
                }
            } catch (Exception ex) {
                Object vals[] = {impl.toString(), ex.toString()};
                InterUtil.log(EBHelper.getContext(), "eb", "load_ex", 4,
                        1, vals);
                EBHelper.logStackTrace(ex);
                if (ex instanceof RemoteException) {
                    dfreExcep = (RemoteException) ex;
                } else {
                    dfreExcep = (new RemoteException("ejbLoad() callback", ex));
                }
            }
        }

        if (dfreExcep != null) {
            m_ebHome.incrApplicationExceptionCount();
            m_ebHome.invalidateImpl(impl);
            throw dfreExcep;

        }
        return impl;
    }

    /**
     * Runs ejbPassivate and then returns the instance to the pool; an exception from either call
     * invalidates the instance and is raised, so callers that ignore the RemoteException can rely
     * on the instance already being discarded.
     */
    public void releaseEntityImpl(Object impl) throws RemoteException {

        Debug.assert__2(!isSessionBean(), "releaseEntityImpl: called for session bean!");

        try {
            ((EntityBean) impl).ejbPassivate();
            m_ebHome.releaseImpl(impl);
        } catch (Exception ex) {
            m_ebHome.incrApplicationExceptionCount();
            Object vals[] = {impl.toString(), ex.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "passivate_ex", 4,
                    1, vals);
            EBHelper.logStackTrace(ex);
            m_ebHome.invalidateImpl(impl);
            throw new RemoteException("ejbPassivate() callback", ex);
        }
    }

    public boolean isStateless() {
        return (m_ebHome.isStateless());
    }

    public boolean isSessionBean() {
        return (m_ebHome.isSessionBean());
    }

    /**
     * returns true if concurrent upcalls on a stateful session bean are allowed.
     **/
    public boolean isThreadSafe() {
        return (m_ebHome.isThreadSafe());
    }

    public boolean isBeanManaged() {
        return (m_ebHome.isBeanManaged());
    }

    /**
     * Read per upcall in getDelegateForUpCallEntity to decide whether nested calls on the same
     * transaction's instance are allowed.
     */
    public boolean isReentrant() {
        return (m_ebHome.isReentrant());
    }

    /**
     * sets EBHome.
     **/
    public void setEBHome(EBHomeBase ebHome) {
        m_ebHome = ebHome;
    }

    /**
     * Called periodically with the elapsed time; returns 0 for no action, 1 after passivation and
     * 2 when the bean should be removed. Stateless beans return 0 without counting, entity beans
     * only accumulate and log, and a stateful bean is considered only when no upcall runs and it
     * is not in remove, transaction or error.
     */
    public int isTimeout(int time) {

        // Any value of the disablePassivation system property turns off both passivation and
        // session timeout.
        if (System.getProperty("disablePassivation") != null) {
            // just skip the whole thing.
            Debug.out("EBObjectBase:isTimeout: passivation disabled, skipping..");
            return 0;
        }

        if (isStateless()) {
            return 0;
        }

        synchronized (this) {
            m_idleTime += time;
            if (isSessionBean()) {
                Debug.out(6, "EBObjectBase: isTimeout: idleTime "
                        + m_idleTime + " vs. sessionVal " + m_ebHome.getSessionTimeout()
                        + "vs. passivation val " + m_ebHome.getPassivationTimeout() + " this = "
                        + this);
            } else {
                Debug.out(6, "EBObjectBase: isTimeout : idleTime "
                        + m_idleTime + " vs. txport timeout "
                        + m_ebHome.getTransportTimeout() + " this = " + this);
            }
            if (isSessionBean()) {
                if ((m_statefulInUpCall == 0) && (m_statefulState != STATEFULL_INREMOVE)
                        && (m_statefulState != STATEFULL_INTX)
                        && (m_statefulState != STATEFULL_INERROR)
                ) {
                    // Session timeout is tested before passivation timeout. Example with session
                    // 600, passivation 120 and 60 per tick: at idle 180 the bean is passivated and
                    // 1 returned; later ticks return 1 again because the release finds no
                    // instance, until idle 660 removes it and returns 2.
                    if (m_idleTime > m_ebHome.getSessionTimeout()) {
                        Object impl = null;
                        boolean error = false;

                        Debug.out("EBObjectBase: isTimeout: session timeout for " + this);
                        try {
                            // A passivated bean is read back here so ejbRemove can run on it; if
                            // that fails the bean is still marked for removal and 2 is returned
                            // without ejbRemove.
                            impl = getStatefulImpl();
                        } catch (RemoteException rex) {
                            m_ebHome.incrApplicationExceptionCount();
                            error = true;
                        }

                        // Set before ejbRemove so concurrent upcalls are refused and
                        // releaseStatefulImpl below skips passivation.
                        m_statefulState = STATEFULL_INREMOVE;

                        if (!error) {
                            try {
                                // associate no tx context
                                m_ebHome.associateTxaction(0);
                                ((SessionBean) impl).ejbRemove();
                            } catch (Exception ex) {
                                m_ebHome.incrApplicationExceptionCount();
                                error = true;
                                Object vals[] = {m_statefulImpl.toString(), ex.toString()};
                                InterUtil.log(EBHelper.getContext(), "eb", "remove_ex",
                                        4, 1, vals);
                                EBHelper.logStackTrace(ex);
                            } finally {
                                // dis-associate no-tx context
                                m_ebHome.disassociateTxaction();
                            }
                            try {
                                // With the state INREMOVE, error false hands the instance back
                                // through releaseImpl and error true invalidates it.
                                releaseStatefulImpl(error);
                            } catch (RemoteException ex) {
                                m_ebHome.incrApplicationExceptionCount();
                            }
                        }
                        return 2;
                    }
                    if (m_idleTime > m_ebHome.getPassivationTimeout()) {
                        int retVal = 1;
                        Debug.out("EBObjectBase: isTimeout: passivation timeout for " + this);
                        try {
                            // releaseStatefulImpl has already invalidated the instance when it
                            // throws, so the bean is marked for removal and 2 is reported.
                            releaseStatefulImpl(false);
                        } catch (RemoteException ex) {
                            retVal = 2;
                            m_statefulState = STATEFULL_INREMOVE;
                        }
                        return (retVal);
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Stateless objects share the home's stateless stub; other objects need the transport in
     * INITED before a stub is taken, and otherwise get IllegalStateException.
     */
    public EJBObject getEJBObject() throws java.lang.IllegalStateException {
        if (m_ejbObj != null) {
            return (m_ejbObj);
        }
        synchronized (this) {
            if (m_ejbObj == null) {
                if (isStateless()) {
                    m_ejbObj =
                            (EJBObject) m_ebHome.getStatelessEBObjectStub();
                    if (m_ejbObj == null) {
                        throw new IllegalStateException("Transport not initialized yet");
                    }
                    return (m_ejbObj);
                }
                if (m_TISkelState != TISKEL_INITED) {
                    throw new IllegalStateException("Transport not initialized yet");
                }
                m_ejbObj = (EJBObject) getStub();
            }
        }
        return (m_ejbObj);
    }

    /**
     * Caches the home's stub cast to EJBHome; returns null when no home is set.
     */
    public EJBHome getEJBHome() {
        Debug.out(6, "EBObjectBase: getEJBHome called");
        if (m_homeStub != null) {
            return (m_homeStub);
        }
        synchronized (this) {
            if (m_homeStub == null) {
                if (m_ebHome == null || !(m_ebHome.getStub() instanceof EJBHome)) {
                    Debug.assert__2(false, "EBObjectBase: home not set");
                }

                if (m_ebHome != null) {
                    return (m_homeStub = (EJBHome) m_ebHome.getStub());
                }
            }
        }
        Debug.out("EBObjectBase: home is null!");
        return (null);
    }

    public Object getPrimaryKey() throws IllegalStateException, RemoteException {

        // Session beans have no primary key; an entity whose initTransport did not read one gets
        // IllegalStateException.
        if (isSessionBean()) {
            throw new RemoteException("Session beans do not export primary key");
        }
        if (m_primaryKey == null) {
            throw new IllegalStateException("Internal error:EJB not initialized");
        }
        return (m_primaryKey);
    }

    /**
     * Stateless objects use the handle of the home's shared stateless skeleton, others their own
     * handle; the result is wrapped in EJBObjectHandle and cached.
     */
    public Handle getHandle() {

        if (m_ejbObjHandle != null) {
            return (m_ejbObjHandle);
        }
        synchronized (this) {
            if (m_ejbObjHandle == null) {

                if (isStateless()) {
                    EBSkelBase skel = m_ebHome.getStatelessEBObjectSkel();
                    m_ejbObjHandle = new EJBObjectHandle(skel.getEBHandle());
                    return (m_ejbObjHandle);
                } else {
                    this.m_ejbObjHandle = new EJBObjectHandle(getEBHandle());
                }
            }
        }
        return (m_ejbObjHandle);
    }

    /**
     * Compares handles, so two stubs for the same object match; any EJBObject that is not an
     * EBStubBase yields false.
     */
    public boolean isIdentical(javax.ejb.EJBObject obj) {
        if (obj instanceof EBStubBase) {
            EBHandle thisHandle;
            if (isStateless()) {
                thisHandle = m_ebHome.getStatelessEBObjectSkel().getEBHandle();
            } else {
                thisHandle = getEBHandle();
            }
            return thisHandle.isIdentical(((EBStubBase) obj).getBaseHandle());
        }
        return false;
    }

    /**
     * Removes a stateful bean: a repeat call after removal began returns quietly, while a bean in
     * an upcall, in a transaction or in error is refused. The instance is activated first
     * (possibly from the store) so ejbRemove can run, and the finally block releases it and calls
     * removeCOM even when ejbRemove throws.
     */
    private void removeSessionBean() throws RemoveException, RemoteException {
        Object impl = null;

        Debug.out("EBObjectBase: removeSessionBean called"
                + " state " + m_statefulState
                + " upcall  "
                + m_statefulInUpCall);

        if (m_statefulState == STATEFULL_INREMOVE) {
            return;
        }

        synchronized (this) {
            if (m_statefulInUpCall != 0) {
                throw new RemoveException("Can't remove EJB, object is in use");
            }
            if (m_statefulState == STATEFULL_INTX) {
                throw new RemoveException("bean participating in transaction :"
                        + m_statefulTid);
            }
            if (m_statefulState == STATEFULL_INERROR) // afterBegin failed and
                // txabort happened
            {
                throw new RemoveException("Error in Implementation..session bean is being removed");
            }
            // If activation fails the bean cannot run ejbRemove, so shutdownStateful discards it
            // and removes the object before the error is rethrown.
            try {
                impl = getStatefulImpl();
            } catch (RemoteException dfre) {
                shutdownStateful();
                throw (dfre);
            }
            // Marked under the lock before ejbRemove so concurrent upcalls and timeouts see the
            // bean as being removed.
            m_statefulState = STATEFULL_INREMOVE;
        }

        try {
            ((SessionBean) impl).ejbRemove();
        } catch (Exception ex) {
            m_ebHome.incrApplicationExceptionCount();
            Object vals[] = {impl.toString(), ex.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "remove_ex", 4, 1,
                    vals);
            EBHelper.logStackTrace(ex);
            throw new RemoteException("ejbRemove() callback", ex);
        } finally {
            releaseStatefulImpl(false);
            super.removeCOM();
        }
    }

    /**
     * Removes an entity bean through the normal upcall path so upcall counts stay balanced: the
     * instance is marked as removed (entity state INREMOVE, or slot state 2 for bean-managed),
     * ejbRemove runs, and releaseDelegateForUpCallEntity gets the error flag so a failing
     * ejbRemove invalidates the instance.
     */
    private void removeEntityBean() throws RemoveException, RemoteException {
        Object impl;
        boolean error = false;

        impl = getDelegateForUpCall();
        if (impl == null) // already removed
        {
            throw new RemoveException("object already removed");
        }
        int tid = m_ebHome.getCurrentTid();
        if (isBeanManaged()) {
            Debug.assert__2(tid == 0, "removeEntityBean: pre-existing tx context"
                    + " prior to ejbRemove for Bean Managed");
            Debug.assert__2(
                    (impl == m_noTxInUpCall) && (m_noTxInUpCallState == 1),
                    "removeEntityBean: impl is not m_noTxInUpCall in Bean Managed");
            // State 2 equals ENTITY_INREMOVE, so the release that follows hands the instance to
            // releaseImpl without passivation.
            m_noTxInUpCallState = 2;
        } else {
            TidPoolElement elem = (TidPoolElement) m_tidTable.get(new Integer(tid));
            if (elem == null) {
                Debug.assert__2(false, "removeEntityBean: can't find impl");
            } else {
                Debug.assert__2((elem.state == ENTITY_INITED), "illegal impl state");
                // From here getDelegateForUpCallEntity refuses further calls in this transaction
                // with NoSuchObjectException, and afterCompletionEntity releases without
                // passivating.
                elem.state = ENTITY_INREMOVE;
            }
        }

        try {
            ((EntityBean) impl).ejbRemove();
        } catch (Exception ex) {
            m_ebHome.incrApplicationExceptionCount();
            error = true;
            Object vals[] = {impl.toString(), ex.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "remove_ex", 4, 1,
                    vals);
            EBHelper.logStackTrace(ex);
            throw new RemoteException("ejbRemove() callback", ex);
        } finally {
            releaseDelegateForUpCallEntity(impl, error);
        }
    }

    /**
     * removes the bean; does nothing for stateless session beans.
     **/
    public void remove() throws RemoveException, RemoteException {

        // Stateless beans have no per-client instance, so removal does nothing.
        if (isStateless()) {
            return;
        }

        if (isSessionBean()) {
            removeSessionBean();
        } else {
            removeEntityBean();
        }
    }

    /**
     * Runs the test hook when debugging is on and the skeleton implements ITestBean, then resets
     * the idle timer so isTimeout measures time since the last call.
     */
    public void beforeUpcall(String ifaceName, Object skelObj) throws RemoteException {

        if (Debug.on) {
            if (skelObj instanceof ITestBean) {
                ((ITestBean) skelObj).ejbMethodTestingHook();
            }
        }
        if (isStateless()) {
            return;
        }
        synchronized (this) {
            // Reset idle timer
            m_idleTime = 0;
        }
    }

    public void afterUpcall(String ifaceName, Object skelObj, Throwable th)
            throws RemoteException {
        return;
    }

    /**
     * returns the delegate instance for a session bean upcall.
     **/
    private Object getDelegateForUpCallSession() throws RemoteException {
        if (isStateless()) {
            Object impl = m_ebHome.getImpl(this);
            if (impl == null) {
                throw new RemoteException("Error initializing EJB Implementation");
            }
            return (impl);
        }
        synchronized (this) {
            if ((m_statefulState == STATEFULL_INREMOVE) // covers the case: remove in
                    || (m_statefulState == STATEFULL_INERROR)) // covers the case.
            // error in afterBegin
            // and tx is aborted and
            // ejbRemove is expected.
            {
                throw new RemoteException("Error: Object is being removed");
            }
            if (isThreadSafe() == true) {
                m_statefulInUpCall++;
            } else {
                if (m_statefulInUpCall > 0) {
                    throw new RemoteException("Reentrant call on object :" + this);
                }
                m_statefulInUpCall = 1;
            }
        }
        try {
            return getStatefulImpl();
        } catch (RemoteException dfre) {
            shutdownStateful();
            throw (dfre);
        }
    }

    /**
     * With a transaction, returns the instance that afterAssociation bound to the tid, refusing
     * removed or invalidated ones and counting the upcall. With tid 0 only bean-managed beans
     * proceed: calls queue for the single no-transaction slot, which is filled by getEntityImpl
     * (activate without ejbLoad) and marked state 1.
     */
    private Object getDelegateForUpCallEntity() throws RemoteException {
        int tid;
        TidPoolElement elem;

        tid = m_ebHome.getCurrentTid();

        // handle case in which invoked method is not in tx context.
        if (tid != 0) {
            elem = (TidPoolElement) m_tidTable.get(new Integer(tid));
            Debug.assert__2(elem != null,
                    "EBObjectBase: getDelegateForUpCall: no delegate for tid :" + tid);
            Debug.out(10, "EBObjectBase: getDelegateforUpCall: found delegate");

            synchronized (this) {
                switch (elem.state) {
                    case ENTITY_INREMOVE:
                        throw new NoSuchObjectException("entity bean for tx "
                                + tid + " was previously removed");
                    case ENTITY_INVALIDATE:
                        throw new NoSuchObjectException("entity bean for tx "
                                + tid + " was previously invalidated");
                    case ENTITY_INITED:
                    default:
                        // Reentrant beans count nested calls; otherwise a second call while one is
                        // running on this transaction's instance is rejected.
                        if (isReentrant()) {
                            elem.upCallCount++;
                        } else {
                            if (elem.upCallCount > 0) {
                                Debug.out(
                                        "EBObjectBase: getDelegateForUpCall: ERROR reentrant call ("
                                                + elem.upCallCount + ")");
                                throw new RemoteException("Reentrant call on object :" + elem.impl);
                            }
                            elem.upCallCount = 1;
                        }
                }
                return (elem.impl);
            }
        }
        // else call in tid = 0 scenario
        if (!isBeanManaged()) {
            Debug.out("EBObjectBase: getDelegateForUpCall: ERROR : no tx ctx");
            throw new javax.transaction.TransactionRequiredException("Container managed "
                    + "transaction bean method call without transaction context");
        }

        Exception dfreEx = null;
        synchronized (this) {
            // Serializes no-transaction calls on this object; waiters are woken by notifyAll from
            // releaseDelegateForUpCallEntity, afterAssociationEntity or a failed fill below.
            while (m_noTxInUpCallCount != 0) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    m_ebHome.incrSystemExceptionCount();
                    Debug.out("EBObjectBase: wait interrupted");
                }
            }
            m_noTxInUpCallCount = 1;
        }

        Debug.assert__2(m_noTxInUpCall == null, "getDelegateForUpCallEntity: m_noTxInUpCall != null");
        try {
            // getEntityImpl runs outside the lock while the count of 1 keeps other callers
            // waiting.
            m_noTxInUpCall = getEntityImpl();
            m_noTxInUpCallState = 1;
        } catch (Exception ex) {
            m_noTxInUpCall = null;
            dfreEx = ex;
        }
        synchronized (this) {
            // On failure the slot is freed and waiters woken before the error is raised, wrapping
            // a non-remote exception in RemoteException.
            if (m_noTxInUpCall == null) {
                m_noTxInUpCallCount = 0;
                this.notifyAll();
                if (dfreEx instanceof RemoteException) {
                    throw (RemoteException) dfreEx;
                } else {
                    throw new RemoteException(
                            "Fatal Error occured during Implementation instance initialization",
                            dfreEx);
                }
            }
        }
        return (m_noTxInUpCall);
    }

    /**
     * Entry point before each bean method; a successful call must be matched by
     * releaseDelegateForUpCall or invalidateDelegate so upcall counts and the no-transaction slot
     * are given back.
     */
    public Object getDelegateForUpCall() throws RemoteException {
        Debug.out(10, "EBObjectBase: getDelegateForUpCall called"
                + " (tid:" + m_ebHome.getCurrentTid() + ")");
        if (isSessionBean()) {
            return getDelegateForUpCallSession();
        } else {
            return getDelegateForUpCallEntity();
        }
    }

    /**
     * Stateless instances go back to the pool or are invalidated on error. For stateful beans the
     * upcall count drops, and if this was the last upcall after a transaction rollback
     * (STATEFULL_TXABORT), the deferred afterCompletion(false) is delivered here; an error shuts
     * the bean down.
     */
    private void releaseDelegateForUpCallSession(Object impl, boolean error)
            throws RemoteException {

        if (isStateless()) {
            if (error) {
                m_ebHome.invalidateImpl(impl);
            } else {
                m_ebHome.releaseImpl(impl);
            }
            return;
        } else {
            synchronized (this) {
                Debug.assert__2(
                        m_statefulInUpCall != 0,
                        "releaseDelegateForUpCallSession: m_statefulInUpCall is zero!");
                m_statefulInUpCall--;

                // afterCompletionSession sets TXABORT instead of calling afterCompletion when an
                // upcall is still running; the state returns to INITED once the deferred call is
                // made.
                if ((m_statefulInUpCall == 0) && (m_statefulState == STATEFULL_TXABORT)) {
                    if (impl instanceof javax.ejb.SessionSynchronization) {
                        try {
                            ((SessionSynchronization) impl).afterCompletion(false);
                        } catch (Exception ex) {
                            m_ebHome.incrApplicationExceptionCount();
                            error = true;
                            Object vals[] = {impl.toString(), ex.toString()};
                            InterUtil.log(EBHelper.getContext(), "eb", "afterCompletion_ex",
                                    4, 1, vals);
                            EBHelper.logStackTrace(ex);
                        }
                    }
                    m_statefulState = STATEFULL_INITED;
                }
            }
        }
        if (error) {
            shutdownStateful();
        }
    }

    /**
     * Returns an entity instance after an upcall. The bean-managed no-transaction slot is freed
     * and its instance released at once; otherwise the element is found by tid, or in
     * m_txCompleteTable when the transaction already completed, its count drops, and it is
     * released only when the last upcall on a completed transaction returns.
     */
    private void releaseDelegateForUpCallEntity(Object impl, boolean error)
            throws RemoteException {

        boolean releaseNow = false;
        int state = 0;
        int tid = m_ebHome.getCurrentTid();
        TidPoolElement elem;

        // Only matches while the slot still holds this instance; once afterAssociationEntity has
        // moved it into m_tidTable, its release goes through the tid path below.
        if (isBeanManaged() && impl.equals(m_noTxInUpCall)) {
            Debug.assert__2(
                    m_noTxInUpCallCount == 1,
                    "releaseDelegateForUpCallEntity: illegal reentrant call "
                            + "(which could deadlock) for bean managed entity bean");
            releaseNow = true;
            m_noTxInUpCall = null;
            // Slot state 1 or 2 is read as ENTITY_INITED or ENTITY_INREMOVE below; an error
            // overrides it with ENTITY_INVALIDATE.
            state = m_noTxInUpCallState;
            if (error) {
                state = ENTITY_INVALIDATE;
            }
            m_noTxInUpCallState = 0;
            synchronized (this) {
                m_noTxInUpCallCount = 0;
                this.notifyAll();
            }
        } else {
            boolean removeCOM = false;
            synchronized (this) {
                elem = (TidPoolElement) m_tidTable.get(new Integer(tid));
                if (elem == null) {
                    // The tid entry is gone because afterCompletionEntity moved it here while
                    // upcalls ran, so this release may be the one that frees it.
                    elem = (TidPoolElement) m_txCompleteTable.get(impl);
                    removeCOM = true;
                }
                Debug.assert__2(elem != null,
                        "EBObjectBase: releaseDelegateForUpCall: impl not found "
                                + "in tidtable or txCompleteTable");
                Debug.assert__2((elem.upCallCount > 0),
                        "EBObjectBase:releaseDelegateForUpCall: upcallcnt mismatch, cnt = "
                                + elem.upCallCount);
                elem.upCallCount--;
                if (error) {
                    elem.state = ENTITY_INVALIDATE;
                }
                // the transaction already completed; release once the last upcall returns
                if ((elem.upCallCount == 0) && removeCOM) {
                    m_txCompleteTable.remove(impl);
                    releaseNow = true;
                    state = elem.state;
                }
            }
        }

        // INVALIDATE discards, INREMOVE returns to the pool without passivation, anything else
        // passivates first; a releaseEntityImpl failure has already invalidated the instance.
        if (releaseNow) {
            if (state == ENTITY_INVALIDATE) {
                m_ebHome.invalidateImpl(impl);
            } else if (state == ENTITY_INREMOVE) {
                m_ebHome.releaseImpl(impl);
            } else {
                try {
                    releaseEntityImpl(impl);
                } catch (RemoteException ex) {
                    // exception already logged and invalidateImpl already done.
                }
            }
            boolean removeCOM = false;
            synchronized (this) {
                Debug.assert__2(
                        m_TISkelState != TISKEL_REMOVECB_RECEIVED,
                        "EBObjectBase:releaseDelegate: illegal m_TISKelState "
                                + m_TISkelState);
                // With no entity instance outstanding and the transport INITED, removal of the
                // object is requested once, by moving to REMOVE_FIRED.
                if ((m_tidTable.size() == 0) && (m_txCompleteTable.size() == 0)
                        && (m_TISkelState == TISKEL_INITED)) {

                    m_TISkelState = TISKEL_REMOVE_FIRED;
                    removeCOM = true;
                }
            }
            if (removeCOM) {
                super.removeCOM();
            }
        }
    }

    /**
     * Normal completion of an upcall; a null object is ignored.
     */
    public void releaseDelegateForUpCall(Object skelObject) throws RemoteException {
        if (skelObject == null) {
            return;
        }
        Debug.out(10, "EBObjectBase: releaseDelegateForUpCall called" + " (tid:"
                + m_ebHome.getCurrentTid() + ")");
        if (isSessionBean()) {
            releaseDelegateForUpCallSession(skelObject, false);
        } else {
            releaseDelegateForUpCallEntity(skelObject, false);
        }
    }

    /**
     * Wraps what the bean threw in an UncheckedException (keeping an Exception as its cause, or
     * only the text of an Error), logs it under separate keys, and releases the instance with the
     * error flag so it is invalidated or the stateful bean shut down; the exception is returned
     * for the caller to throw.
     */
    public RemoteException invalidateDelegate(Object impl, Throwable th) {
        RemoteException dfreExcep = null;
        if (th instanceof Exception) {
            Object vals[] = {impl.toString(), th.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "invalidate_delegate",
                    2, 1, vals);
            EBHelper.logStackTrace(th);
            dfreExcep = new UncheckedException("unchecked exception thrown by impl " + impl,
                    (Exception) th);
        }
        else {
            Object vals[] = {impl.toString(), th.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "invalidate_delegate2",
                    4, 1, vals);
            EBHelper.logStackTrace(th);
            dfreExcep = new UncheckedException("java.lang.Error thrown by impl " + impl
                    + ", err = " + th);
        }
        // Release failures are swallowed because the instance has already been invalidated and the
        // error logged.
        try {
            if (isSessionBean()) {
                releaseDelegateForUpCallSession(impl, true);
            } else {
                releaseDelegateForUpCallEntity(impl, true);
            }
        }
        catch (RemoteException rex) {
            // exception in removal. ignore here, because exception already logged
            // and invalidated.
        }
        return dfreExcep;
    }

    /**
     * afterAssociation handling for session beans
     **/
    private int afterAssociationSession(int tid) {

        int retVal = 0;
        Object impl = null;

        if (isStateless()) {
            return 0;
        }

        synchronized (this) {
            // A bean already being removed does not join the transaction.
            if (m_statefulState == STATEFULL_INREMOVE) {
                return (0);
            }
            if (isBeanManaged()) {
                m_statefulState = STATEFULL_INTX;
                m_statefulTid = tid;
                return (0);
            }
            try {
                impl = getStatefulImpl();
                m_statefulState = STATEFULL_INTX;
                m_statefulTid = tid;
            } catch (RemoteException rex) {
                m_ebHome.incrApplicationExceptionCount();
                retVal = GXE.FAIL;
            }
        }
        if ((retVal != GXE.FAIL) && (impl instanceof SessionSynchronization)) {
            try {
                ((SessionSynchronization) impl).afterBegin();
            } catch (Exception ex) {
                m_ebHome.incrApplicationExceptionCount();
                Object vals[] = {impl.toString(), ex.toString()};
                InterUtil.log(EBHelper.getContext(), "eb", "afterBegin_ex", 4,
                        1, vals);
                EBHelper.logStackTrace(ex);
                retVal = GXE.FAIL;
            }
        }
        if (retVal == GXE.FAIL) {

            retVal = m_ebHome.abortTxaction(tid);
            if (retVal != 0) {
                Object vals[] = {"Error while aborting transaction errno " + retVal};
                InterUtil.log(EBHelper.getContext(), "eb", "afterBegin", 4, 1,
                        vals);
            }

            synchronized (this) {
                m_statefulState = STATEFULL_INERROR;
                m_statefulTid = 0;
            }
        }
        return 0;
    }

    /**
     * Binds one entity instance to the tid; a second association for the same tid does nothing.
     * Container-managed beans get a new instance that is activated and loaded, and a failure
     * aborts the transaction without adding an entry. Bean-managed beans began the transaction
     * inside a no-transaction upcall, so the slot's instance moves into the table.
     */
    private int afterAssociationEntity(int tid) {
        Debug.out("EBObjectBase: afterAssociation tcount " + m_tidTable.size());
        TidPoolElement elem;

        Object impl2Use = null;
        elem = (TidPoolElement) m_tidTable.get(new Integer(tid));
        if (elem != null) {
            return 0;
        }
        if (!isBeanManaged()) {

            try {
                impl2Use = getEntityImpl();
            } catch (RemoteException ex) {
                int retVal = m_ebHome.abortTxaction(tid);
                if (retVal != 0) {
                    Object vals[] = {"Error while aborting transaction errno "
                            + retVal};
                    InterUtil.log(EBHelper.getContext(), "eb", "afterAssociation", 4,
                            1, vals);
                }
                return 0;
            }
        } else {
            synchronized (this) {
                Debug.assert__2(m_noTxInUpCall != null,
                        "EBObjectBase: afterAssociation: beanManaged but not yet in upCall");
                // upCallCount 1 accounts for the upcall still running, and the slot state (1 or 2)
                // becomes the entity state; freeing the slot lets queued no-transaction calls
                // continue.
                elem = new TidPoolElement(m_noTxInUpCall, m_noTxInUpCallState);
                elem.upCallCount = 1;
                m_noTxInUpCall = null;
                m_noTxInUpCallCount = 0;
                m_noTxInUpCallState = 0;
                this.notifyAll();
            }
        }

        if (elem == null) {
            elem = new TidPoolElement(impl2Use);
        }
        Debug.out("EBObjectBase: afterAssociation : upcallCount " + elem.upCallCount);
        synchronized (this) {
            // From here getDelegateForUpCallEntity, beforeCompletionEntity and
            // afterCompletionEntity find the instance by this tid.
            m_tidTable.put(new Integer(tid), elem);
        }
        return 0;
    }

    public int afterAssociation(int tid) {

        Debug.out("EBObjectBase:afterAssociation called for " + tid);
        if (isSessionBean()) {
            return afterAssociationSession(tid);
        } else {
            return afterAssociationEntity(tid);
        }
    }

    /**
     * Only container-managed stateful beans get beforeCompletion; a bean already in error is left
     * for afterCompletion to shut down. A failure aborts the transaction and sets INERROR, so
     * afterCompletionSession shuts the bean down.
     */
    private int beforeCompletionSession(int tid) {

        Object impl = null;
        int retVal = 0;

        if (isStateless()) {
            return 0;
        }
        if (isBeanManaged()) {
            return 0;
        }
        synchronized (this) {
            if (m_statefulState == STATEFULL_INERROR) {
                return 0;
            }
            Debug.assert__2((m_statefulState == STATEFULL_INTX),
                    "EBObjectBase: beforeCompletionSession: not in STATEFULL_INTX state!");
        }

        try {
            impl = getStatefulImpl();
        } catch (RemoteException rex) {
            m_ebHome.incrApplicationExceptionCount();
            retVal = GXE.FAIL;
        }
        Debug.assert__2(
                m_statefulInUpCall == 0,
                "EBObjectBase: beforeCompletion call for container managed tx for stateful when the upcall is not complete!");
        if ((retVal != GXE.FAIL) && (impl instanceof SessionSynchronization)) {
            try {
                ((SessionSynchronization) impl).beforeCompletion();
            } catch (Exception ex) {
                m_ebHome.incrApplicationExceptionCount();
                Object vals[] = {impl.toString(), ex.toString()};
                InterUtil.log(EBHelper.getContext(), "eb", "beforeCompletion_ex",
                        4, 1, vals);
                EBHelper.logStackTrace(ex);
                retVal = GXE.FAIL;
            }
        }
        if (retVal == GXE.FAIL) {
            int rval = m_ebHome.abortTxaction(tid);
            if (rval != 0) {
                Object vals[] = {"Error while aborting transaction errno "
                        + rval};
                InterUtil.log(EBHelper.getContext(), "eb", "beforeCompletion", 4,
                        1, vals);
            }

            synchronized (this) {
                m_statefulState = STATEFULL_INERROR;
            }
        }
        return 0;
    }

    /**
     * Runs ejbStore for an instance still in ENTITY_INITED; removed or invalidated instances are
     * not stored. A failure marks the instance INVALIDATE and aborts the transaction, so
     * afterCompletion discards it instead of passivating it.
     */
    private int beforeCompletionEntity(int tid) {

        TidPoolElement elem;

        elem = (TidPoolElement) m_tidTable.get(new Integer(tid));
        Debug.assert__2(
                elem != null,
                "EBObjectBase: beforeCommit: no impl instance found for tid "
                        + tid);
        try {
            if ((elem.state == ENTITY_INITED) && (elem.impl instanceof EntityBean)) {
                ((EntityBean) elem.impl).ejbStore();
            }
        } catch (Exception ex) {
            m_ebHome.incrApplicationExceptionCount();
            Object vals[] = {elem.impl.toString(), ex.toString()};
            InterUtil.log(EBHelper.getContext(), "eb", "beforeCompletion_ex", 4,
                    1, vals);
            EBHelper.logStackTrace(ex);
            elem.state = ENTITY_INVALIDATE;
            if (m_ebHome.abortTxaction(tid) != 0) {
                Object vals1[] = {elem.impl.toString(), " failure during transaction abort"};
                InterUtil.log(EBHelper.getContext(), "eb", "beforeCompletion_ex", 4,
                        1, vals1);
            }
        }
        return 0;
    }

    public int beforeCompletion(int tid) {
        Debug.out("EBObjectBase:beforeCompletion called for " + tid);
        if (isSessionBean()) {
            return beforeCompletionSession(tid);
        } else {
            return beforeCompletionEntity(tid);
        }
    }

    /**
     * Ends a stateful bean's transaction: removed beans are skipped, bean-managed beans leave
     * INTX, and a bean in error is shut down. Otherwise the bean returns to INITED and receives
     * afterCompletion(commit), unless an upcall is still running on rollback, in which case the
     * call is deferred through STATEFULL_TXABORT.
     */
    private int afterCompletionSession(int tid, boolean commit) {
        Object impl = null;
        int retVal = 0;

        if (isStateless()) {
            return 0;
        }
        synchronized (this) {
            if (m_statefulState == STATEFULL_INREMOVE) {
                // bean may have been removed in middle of tx
                return 0;
            }

            if (isBeanManaged()) {
                if (m_statefulState == STATEFULL_INTX) {
                    m_statefulState = STATEFULL_INITED;
                    m_statefulTid = 0;
                }
                return 0;
            }
            if (m_statefulState == STATEFULL_INERROR) {
                retVal = GXE.FAIL;
            }
            else {
                Debug.assert__2(
                        (m_statefulState == STATEFULL_INTX),
                        "EBObjectBase: afterCompletionSession: not in STATEFULL_INTX state!");
                try {
                    impl = getStatefulImpl();
                    m_statefulState = STATEFULL_INITED;
                    m_statefulTid = 0;
                } catch (RemoteException rex) {
                    m_ebHome.incrApplicationExceptionCount();
                    retVal = GXE.FAIL;
                }
            }
        }

        if ((retVal != GXE.FAIL) && (impl instanceof SessionSynchronization)) {
            synchronized (this) {
                Debug.assert__2(
                        ((m_statefulInUpCall == 0) || !commit),
                        "EBObjectBase: afterCompletion " + " commit call for container managed tx "
                                + "for stateful when the upcall is not complete!");
                // The deferred afterCompletion(false) is delivered by
                // releaseDelegateForUpCallSession when the running upcall returns.
                if (m_statefulInUpCall != 0) {
                    m_statefulState = STATEFULL_TXABORT;
                    return 0;
                }
            }

            try {
                ((SessionSynchronization) impl).afterCompletion(commit);
            } catch (Exception ex) {
                m_ebHome.incrApplicationExceptionCount();
                Object vals[] = {impl.toString(), ex.toString()};
                InterUtil.log(EBHelper.getContext(), "eb", "afterCompletion_ex", 4,
                        1, vals);
                EBHelper.logStackTrace(ex);
                retVal = GXE.FAIL;
            }
        }
        if (retVal == GXE.FAIL) {
            shutdownStateful();
        }
        return 0;
    }

    /**
     * Finishes an entity transaction: the tid entry is removed, and if upcalls still run it moves
     * to m_txCompleteTable for a later release; otherwise the instance is passivated, returned or
     * invalidated by its state. When both tables are empty, removal is requested, or a parked
     * uninit callback is fired.
     */
    private int afterCompletionEntity(int tid, boolean commit) {
        TidPoolElement elem;

        elem = (TidPoolElement) m_tidTable.get(new Integer(tid));
        // A missing entry is asserted against only on commit; on rollback it is accepted, as when
        // afterAssociationEntity aborted without adding one.
        if (elem == null) {
            // no impl was associated with this tid
            if (commit) {
                Debug.assert__2(false, "no impl instance found for tid " + tid);
            }
            return 0;
        }
        synchronized (this) {
            Debug.assert__2(
                    (elem.upCallCount == 0)
                            || ((elem.upCallCount > 0)
                            && ((isBeanManaged()) || (!isBeanManaged() && !commit))),
                    "upcall count mismatch in tx table: count is " + elem.upCallCount
                            + " for tid " + tid);

            m_tidTable.remove(new Integer(tid));
            Debug.out("EBObjectBase: afterCompletion tcount " + m_tidTable.size());
            if (elem.upCallCount > 0) {
                // upcalls are still running; releaseDelegateForUpCall releases
                // the impl from this table later
                m_txCompleteTable.put(elem.impl, elem);
                return 0;
            }
        }

        if (elem.impl != null) {
            try {
                switch (elem.state) {
                    case ENTITY_INITED:
                        releaseEntityImpl(elem.impl);
                        break;
                    case ENTITY_INREMOVE:
                        m_ebHome.releaseImpl(elem.impl);
                        break;
                    case ENTITY_INVALIDATE:
                        m_ebHome.invalidateImpl(elem.impl);
                        break;
                    default:
                        Debug.assert__2(false, "afterCompletionEntity: invalide impl state");
                }
            } catch (RemoteException re) {
                // exception already logged
            }
        }

        boolean removeCOM = false;
        boolean uninitCB = false;
        synchronized (this) {
            // INITED requests removal once; REMOVECB_RECEIVED means txportUninitCB arrived earlier
            // while instances were outstanding, so its callback completes here.
            if ((m_tidTable.size() == 0) && (m_txCompleteTable.size() == 0)) {
                if (m_TISkelState == TISKEL_INITED) {
                    m_TISkelState = TISKEL_REMOVE_FIRED;
                    removeCOM = true;
                } else if (m_TISkelState == TISKEL_REMOVECB_RECEIVED) {
                    uninitCB = true;
                    m_TISkelState = TISKEL_UNKNOWN;
                }
            }
        }
        if (removeCOM) {
            super.removeCOM();
        }
        if (uninitCB) {
            this.uninitTransportCB();
        }
        return 0;
    }

    /**
     * An outcome of 1 means commit; any other value is treated as rollback.
     */
    public int afterCompletion(int tid, int xaOutcome) {
        boolean commit;

        Debug.out("EBObjectBase:afterCompletion called for " + tid);
        commit = ((xaOutcome == 1) ? true : false);
        if (isSessionBean()) {
            return afterCompletionSession(tid, commit);
        } else {
            return afterCompletionEntity(tid, commit);
        }
    }

    /**
     * Tears down a stateful bean without ejbRemove: a bean already being removed is left alone,
     * otherwise it is marked INREMOVE, its instance invalidated without passivation, and the
     * object removed; release errors are ignored.
     */
    public void shutdownStateful() {
        Debug.assert__2(isSessionBean() && !isStateless(),
                "Internal stateful session bean state error");
        synchronized (this) {
            if (m_statefulState == STATEFULL_INREMOVE) {
                return;
            }
            m_statefulState = STATEFULL_INREMOVE;
        }
        try {
            releaseStatefulImpl(true);
        } catch (RemoteException rex) {
        }

        super.removeCOM();
    }

    /**
     * Subclasses create the bean from the given parameters.
     */
    public abstract void ejbCreate(Object params) throws RemoteException;

}
