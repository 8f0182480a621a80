package com.galmebex.eb;

import com.galmebex.IEBMetaAdmin;
import com.galmebex.IEBMetaControl;
import com.galmebex.IEBMetaEntity;
import com.galmebex.IEBMetaMgr;
import com.galmebex.IEBMetaSession;
import com.galmebex.IEBObject;
import com.galmebex.IEBObjectId;
import com.galmebex.ITxnMgr;
import com.galmebex.ITxnMgrModule;
import com.galmebex.IValList;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.ejb.SessionBean;
import javax.transaction.TransactionRequiredException;

/** This class is the base class for the EJB Home interface Implementation
 */
public abstract class EBHomeBase extends EBHome implements EJBHome 
{
	static final int DEFAULT_SESSION_TIMEOUT = 7200; // 2 hours
	static final int DEFAULT_PASSIVATION_TIMEOUT = 180; // 3 mins
	static final int DEFAULT_TXPORT_TIMEOUT = 180; // 3 mins
	static final int DEFAULT_IMPL_FREE_POOL_MAX = 10;
	static final int DEFAULT_IMPL_POOL_MAX = 1000000;
	// hashtable of EBObjects created by the homes
	protected static Hashtable m_ebobjs = new Hashtable();
	
	// cached handle to the EJBMetaData object for *this* home
	EJBMetaData m_ejbMetaData;   
	
	EBStubBase m_statelessEBStub;
	IEBObject m_mainStatelessEBObj;   // the pre-activated stateless EBObject
	IEBMetaMgr m_mmgr;
	IEBMetaAdmin m_madmin;
	
	// whether the generated code is for a stateless bean
	protected boolean m_isCompiledAsStateless = false;
	boolean m_isStateless = false; // from meta data
	boolean m_isThreadSafe = false;
	boolean m_isSessionBean = false;
	// following 2 Meta references are mutually exclusive.
	IEBMetaSession m_sessMeta;
	IEBMetaEntity   m_entityMeta;
	
	boolean m_txportInited = false;
	
	// cached EBObject Info
	int m_sessionTimeout;
	int m_passivationTimeout;
	int m_transportTimeout;
	
	String m_primaryKeyClassName;
	String m_remoteInterfaceName;
	String m_homeInterfaceName;
	String m_ebSkelClassName;  // need these metadata items here for ejbmetadata
	String m_ebStubClassName;  // need these metadata items here for ejbmetadata
	String m_implClassName;    // ditto for ejbmetadata
	
	    
	ITxnMgr m_txnMgr; // handle to the transaction manager.
        
	boolean m_isBeanManaged = false;  // cached from meta data
	boolean m_isReentrant = false;    // cached from meta data
	
	Vector m_freeImpls;
	Hashtable m_busyImpls;   // hashtable of busy impl's
	
	// property attributes that may need to be put in the execution context
	// of the actual impl
	Properties m_envProps;
	
	int m_metaVersion; 
	// variables used to handle load in the EBImpl pool
	int m_implFreePoolMax; // max number of free impls - free pool size
	int m_implPoolMax;    // max number of impls allocated.
	int m_implPoolAllocError;   // errors in allocating new impl's
	
	// number of system exceptions (TI, protocol, operating system errors)
	int m_systemExceptionCount;
	
	// number of application - defined exceptions
	int m_applExceptionCount; 
	
	/**
	 * Pairs one bean instance with its EJB context so the pool can rebind the same instance to a
	 * different EBObject without recreating the context.
	 */
	class ImplPoolElement 
	{
		Object impl = null;
		EJBContextImpl ctx = null;

		ImplPoolElement(String className, EBObjectBase ebObject) 
		{
			try 
			{
				impl = EBHelper.classForName(className).newInstance();
			}
			catch(ClassNotFoundException e) 
			{
				m_systemExceptionCount++;
				InterUtil.log(EBHelper.getContext(),"eb","EBHome_ImplPoolElement:class not found",4,1,
								new Object[] {className,e.toString()} );
				EBHelper.logStackTrace(e);				
			}
			catch(Exception e)
			{
				m_systemExceptionCount++;
				
				InterUtil.log(EBHelper.getContext(), "eb",	"EBHome_ImplPoolElement:error in impl create",4,1,
								new Object[]{className,e.toString()});
				EBHelper.logStackTrace(e);				
			}
			// setupContext runs even when newInstance failed and impl is null; in that case impl
			// matches neither bean interface and the else branch calls impl.toString(), so a null
			// impl reaches that log call.
			setupContext(ebObject);

			boolean trans_started = false;
			
			try
			{
				// Only stateless session impls get ejbCreate here, inside transaction 0; stateful
				// and entity impls are created by the caller through other paths.
				if (isStateless()) // then call ejbCreate on sess
				{
					// The flag is set before associateTxaction so the finally block disassociates
					// even if associateTxaction or ejbCreate throws.
					trans_started = true;
					associateTxaction(0);
					ebObject.ejbCreate(impl);
				}
			}
			catch(RemoteException e)
			{
				m_applExceptionCount++;
				
				InterUtil.log(EBHelper.getContext(), "eb", "EBHome_ImplPoolElement:exception in ejbCreate",4,1,
								new Object[]{className,e.toString()});
				EBHelper.logStackTrace(e);
				// A failed ejbCreate leaves impl null, which getImpl reads as "do not pool this
				// element".
				impl = null;
			}
			finally
			{
				if (trans_started)
					disassociateTxaction();
			}

			Debug.out("EBHomeBase: ImplPoolElement: ctx is " + ctx);
		}

		ImplPoolElement(Object impl, EBObjectBase ebObject)
		{
			this.impl = impl;
			setupContext(ebObject);
		}



		private void setupContext(EBObjectBase ebObject)
		{
			boolean trans_started = false;
			
			try 
			{
				if(impl instanceof SessionBean) 
				{
					EBSessionContext sessionContext = new EBSessionContext();
					sessionContext.setEBObject(ebObject);
					sessionContext.setEnvProperties(getEnvProperties());
					// setSessionContext is only called here for stateless beans; a stateful
					// SessionBean receives the context object but setSessionContext is not invoked
					// in this method.
					if (isStateless())
					{
						trans_started = true;
						associateTxaction(0);
						((SessionBean)impl).setSessionContext(sessionContext);
					}
					ctx = sessionContext;
				} 
				else if(impl instanceof EntityBean) 
				{
					EBEntityContext eContext = new EBEntityContext();
					eContext.setEBObject(ebObject);
					eContext.setEnvProperties(getEnvProperties());
					((EntityBean)impl).setEntityContext(eContext);
					ctx = eContext;
				} 
				else 
				{
					// should not happen
					InterUtil.log(EBHelper.getContext(), "eb", "EBHome_setupContext:impl is neither session nor entity bean", 4,1,
									new Object[]{impl.toString()});

				}
			}
			catch(RemoteException e)
			{
				// drop the context and the impl so a broken impl is not pooled
				
				m_applExceptionCount++;
				
				InterUtil.log(EBHelper.getContext(), "eb", 
								"EBHome_setupContext:EJB Impl setXXXContext threw Exception :" + e, 4,1,
								new Object[]{impl.toString()});
				EBHelper.logStackTrace(e);
				// Clearing both fields keeps a bean whose setXXXContext threw out of m_busyImpls,
				// since setImpl and getImpl test impl for null.
				ctx = null;
				impl = null;
			}
			finally
			{
				if (trans_started)
					disassociateTxaction();
			}
		}
          
		void setEBObject(EBObjectBase eo) // change the associated ebobject id.
		{
			// ctx may be null when setupContext failed or impl was neither bean type; callers only
			// reach this on elements that were pooled with a live impl.
			ctx.setEBObject(eo);
		}
	}

///////////////////////// Constructor
	
public EBHomeBase() 
{
	m_freeImpls = new Vector();
	m_busyImpls = new Hashtable();
}
	

public EBHomeBase(String ebSkelClassName,String ebStubClassName, 
					boolean isCompiledAsStateless) 
{
	super();
	m_isCompiledAsStateless = isCompiledAsStateless;
	m_freeImpls = new Vector();
	m_busyImpls = new Hashtable();
	m_ebSkelClassName = ebSkelClassName;
	m_ebStubClassName = ebStubClassName;
	
	Debug.out(5,"EBHomeBase constructed(ebskel is " + m_ebSkelClassName + ")");
	
	m_implClassName = getEJBImplClassName();
    ITxnMgrModule txnmodule = (ITxnMgrModule)Util.dictionaryGet((COM)EBHelper.getContext(),
																"com.galmebex.ITxnMgrModule");
    if (txnmodule != null)
		m_txnMgr = txnmodule.getTxnMgr();
	Debug.out( "EBHomeBase : txnmgr is " + m_txnMgr);
}
	
////////////////////////////  metadata related functions ..............
	
private void refreshMeta() 
{
	// If neither descriptor has been loaded yet, initMeta has not run successfully; cached values
	// are returned unchanged rather than reloading here.
	if ( (m_sessMeta == null) && (m_entityMeta == null) )
	{
		InterUtil.log(EBHelper.getContext(), "eb",
						"EBHomeBase_refreshMeta:Error in getting meta data", 4,1,
						new Object[]{m_ebSkelClassName});
		return;
	}

	if (m_sessMeta != null)
	{
		// A version change in the meta data triggers a partial reload (shouldRefresh true), so
		// timeouts, pool limits and environment properties follow runtime edits.
		if (m_sessMeta.getVersion() != m_sessMeta.getCurrentVersion())
		{
			initMeta(true);
		}
	}
	else if (m_entityMeta.getVersion() != m_entityMeta.getCurrentVersion())
	{
		initMeta(true);
	}
} 

// Loads the meta data of this home. When shouldRefresh is true only the
// values that may change at runtime (timeouts, properties, pool limits)
// are reloaded; bean type, interface names and the control descriptor
// are kept.
private int initMeta(boolean shouldRefresh) 
{
	if(m_mmgr == null)
		m_mmgr = (IEBMetaMgr)Util.dictionaryGet((COM)EBHelper.getContext(), 
												"com.galmebex.IEBMetaMgr");
	
	if (m_madmin == null)
		m_madmin  = (IEBMetaAdmin)Util.dictionaryGet((COM)EBHelper.getContext(), 
													 "com.galmebex.IEBMetaAdmin");
	
	GUID guid = getId().getGUID();
	IEBMetaControl control = null;
		
	// Pool limits are reset from the admin defaults on every load and refresh, so values set
	// through setEBImplFreePoolMax or setEBImplPoolMax are overwritten when meta data changes.
	m_implFreePoolMax = m_madmin.getDefaultEJBImplFreePoolMax();
	m_implPoolMax = m_madmin.getDefaultEJBImplPoolMax();
	// A zero from the admin defaults means "unset"; e.g. a free pool max of 0 becomes 10.
	if (m_implFreePoolMax == 0)
		m_implFreePoolMax = DEFAULT_IMPL_FREE_POOL_MAX;
	if (m_implPoolMax == 0)
		m_implPoolMax = DEFAULT_IMPL_POOL_MAX;

	Debug.out(4,"EBHomeBase: initMeta: m_implFreePoolMax " + 
			  m_implFreePoolMax + " : " + m_implPoolMax);
	
	
	m_sessMeta = m_mmgr.getSessionDescriptor(guid, true, null, 0);
	
	IValList props = null;
	
	if (m_sessMeta == null)   // try entity bean
	{
		// Bean type flags are only set on the first load; a refresh must not flip a home between
		// session and entity.
		if (!shouldRefresh)  // these should not change at runtime
		{
			m_isSessionBean = false;
			m_isStateless = false;   // there is no such meta for entity!
			m_isThreadSafe = false;
		}
		
		m_entityMeta = m_mmgr.getEntityDescriptor(guid, true,null,0);
		if (!shouldRefresh)
		{
			m_primaryKeyClassName = m_entityMeta.getPrimaryKeyClassName();
			m_remoteInterfaceName = m_entityMeta.getRemoteInterfaceClassName();
			m_homeInterfaceName = m_entityMeta.getHomeInterfaceClassName();
			control = m_entityMeta.getControlDescriptorByMethod(null,null,0);
		}
		m_passivationTimeout = m_entityMeta.getPassivationTimeout();
		// The fallback is two-step: a non-positive bean value takes the server default, and a
		// server default of 0 takes the built-in 180 seconds. A negative server default is kept as
		// is.
		if (m_passivationTimeout <= 0)
			m_passivationTimeout = m_madmin.getDefaultPassivationTimeout();
		if (m_passivationTimeout == 0)
			m_passivationTimeout = DEFAULT_PASSIVATION_TIMEOUT;
		m_isReentrant = m_entityMeta.getIsReentrant();
		props = m_entityMeta.getProperties();
		m_transportTimeout = m_madmin.getDefaultTransportTimeout();
		if(m_transportTimeout == 0)
			m_transportTimeout = DEFAULT_TXPORT_TIMEOUT;
	}
	else    // session metadata has everything
	{
		if (!shouldRefresh)
		{
			m_isSessionBean = true;
			
			// 1 = stateless session bean
			if (m_sessMeta.getStateManagementType() == 1)
			{
				// Check if the generated code & properties file matches
				if (!m_isCompiledAsStateless)
				{
					m_systemExceptionCount++;
					InterUtil.log(null,"eb",
								  "Stateless vs. Stateful - Codegen vs. Properties file mismatch : home_initMeta1", 4,1,
									new Object[]{m_implClassName}
									);
					return GXE.ERROR;
				}
				m_isStateless = true;
			}
			else
			{
				// Check if the generated code & properties file matches
				if(m_isCompiledAsStateless)
				{
					m_systemExceptionCount++;
					InterUtil.log(null,"eb", "Stateless vs. Stateful - Codegen vs. Properties file mismatch : home_initMeta2", 4,1,
									new Object[]{m_implClassName}
									);
					return GXE.ERROR;
				}
				m_isStateless = false;
			}
			m_isThreadSafe = m_sessMeta.getIsThreadSafe();
			m_remoteInterfaceName = m_sessMeta.getRemoteInterfaceClassName();
			m_homeInterfaceName = m_sessMeta.getHomeInterfaceClassName();
			m_isReentrant = false;
			control =  m_sessMeta.getControlDescriptorByMethod(null,null,0);
		}
		
		m_passivationTimeout = m_sessMeta.getPassivationTimeout();
		if(m_passivationTimeout <= 0)
			m_passivationTimeout = m_madmin.getDefaultPassivationTimeout();
		if (m_passivationTimeout == 0)
			m_passivationTimeout = DEFAULT_PASSIVATION_TIMEOUT;
		m_sessionTimeout = m_sessMeta.getSessionTimeout();
		if(m_sessionTimeout <= 0)
			m_sessionTimeout = m_madmin.getDefaultSessionTimeout();
		if (m_sessionTimeout == 0)
			m_sessionTimeout = DEFAULT_SESSION_TIMEOUT;
		props = m_sessMeta.getProperties();
	}

	// Without a control descriptor m_isBeanManaged keeps its current value
	if(control != null) 
	{
		// transaction attribute 1 = bean managed
		if(control.getTransactionAttribute()==1)
			m_isBeanManaged = true;
		else
			m_isBeanManaged = false;
	}
	// A new Properties object is built on each load, so references returned earlier by
	// getEnvProperties keep the old values.
	m_envProps = new Properties();
	try 
	{
		if (props != null)
			EBMetaUtil.valListToProperties(props, m_envProps);
	}
	catch(EBDeployException e) 
	{
		InterUtil.log(EBHelper.getContext(), "eb", "EBHomeBase_initMeta:Error in getting environment properties", 4,1, 
						new Object[]{m_ebSkelClassName,	e.toString()} );
		EBHelper.logStackTrace(e);
	}
	Debug.out(4,"EBhomebase meta done : sess to :" + m_sessionTimeout + " : pass to : " + m_passivationTimeout);
	return 0; // EO initMeta()
}
	

/////////////////////////////////// EJB platform specific functions
// Transaction manager helpers; tid 0 means no transaction.
public int getCurrentTid()
{
	if (m_txnMgr != null)
		return m_txnMgr.getTid();
	else
		return 0;
}
    
public int abortTxaction(int tid)
{
	if (m_txnMgr != null)
		return m_txnMgr.rollbackTid(tid);
	else
		return GXE.ERROR;
}

public int associateTxaction(int tid)
{
	if (m_txnMgr != null)
		return m_txnMgr.associate(tid);
	else
		return GXE.ERROR;
}

public int disassociateTxaction()
{
	if (m_txnMgr != null)
		return m_txnMgr.disassociate();
	else
		return GXE.ERROR;
}

//////////////////////////////////// Runtime access to metadata ...

public boolean isStateless()
{
	return m_isStateless;
}

public boolean isSessionBean()
{
	return m_isSessionBean;
}

public boolean isBeanManaged()
{
	return m_isBeanManaged;
}

public boolean isReentrant()
{
	return m_isReentrant;
}

public boolean isThreadSafe()
{
	return m_isThreadSafe;
}

public int getSessionTimeout()
{
	refreshMeta();
	return m_sessionTimeout;
}


public int getPassivationTimeout()
{
	refreshMeta();
	return m_passivationTimeout;
}
	
public int getTransportTimeout()
{
	refreshMeta();
	return m_transportTimeout;
}

private Properties getEnvProperties()
{
	refreshMeta();
	return m_envProps;
}

public int initTransport()
{
	Debug.out(5,"EBHomeBase:initTransport: (" + m_ebSkelClassName + ")");
	// Meta data must load before the transport is initialised; a failure here leaves
	// m_txportInited false.
	if (initMeta(false) != 0)
		return GXE.ERROR;
	
	IEBObjectId id = getId();
	Debug.out(5,"EBHomeBase:gotId: (" + m_ebSkelClassName + ")");
	try 
	{
		if (initialize(id) == null)
		{
			InterUtil.log(EBHelper.getContext(), "eb", "EBHomeBase_initTransport: stub init error", 4,1, 
							new Object[] {m_ebSkelClassName});
			return GXE.ERROR;
		}
	}
	catch(Exception e) 
	{
		InterUtil.log(EBHelper.getContext(), "eb", "EBHomeBase_initTransport: stub init error", 4,1, 
						new Object[] {m_ebSkelClassName,	e.toString()} );
		EBHelper.logStackTrace(e);
		return GXE.ERROR;
	}
	m_txportInited = true;
	return 0;
}

// below needs to be an atomic operation
public int uninitTransport()
{
	// Returns an error when the transport was never initialised or was already released, so
	// uninitialize runs at most once per initTransport.
	if (!m_txportInited)
		return GXE.ERROR;
	uninitialize();
	m_txportInited = false;
	return 0;
}

public void txportUninitCB()
{
	uninitTransportCB();
}
	
/** Creates a new EBObject skeleton, attaches it to this home and
  * registers it in the object table.
  * @return the new EBObject, or null on error
  */
public IEBObject createEBObject()
{
	Debug.out(4,"EBHomeBase: createEBObject for " + m_ebSkelClassName);
	try 
	{
		IEBObject obj = (IEBObject)EBHelper.classForName(m_ebSkelClassName).newInstance();
		if (obj == null)
		{
			InterUtil.log(EBHelper.getContext(), "eb", "EBHomeBase_createEBObject: TI Skel create ERROR", 4,1, 
							new Object[]{m_ebSkelClassName});
			return null;
		}
		// Attach itself to the EBHome
		((EBObjectBase)obj).setEBHome(this);
		
		// Every EBObject created here is held in the static table shared by all homes until
		// destroyEBObject removes it.
		m_ebobjs.put(obj, obj);
		return obj;
	}
	catch (Exception e)
	{
		m_systemExceptionCount++;

		InterUtil.log(null, "eb","EBHome_createEBObject",4,1,
					  new Object[] { m_ebSkelClassName,e.getMessage() });
		EBHelper.logStackTrace(e); 
	}
	return null;
}

private String getEJBImplClassName()
{
	try
	{
		// A throwaway skeleton instance is created only to read the impl class name; it is never
		// registered.
		IEBObject obj = (IEBObject)EBHelper.classForName(m_ebSkelClassName).newInstance();
		if (obj == null)
		{
			InterUtil.log(null,"eb", "EBHome_getEJBImplClassName : error creating TI SKel", 4,1,
						new Object[]{m_ebSkelClassName});
			return null;
		}
		return ((EBSkelBase)obj).getImplClassName();
	} 
	catch (Throwable t)
	{
		m_systemExceptionCount++;

		InterUtil.log(null, "eb", "EBHome_getEJBImplClassName",4,1,
					  new Object[]{m_ebSkelClassName,t.getMessage()});
		EBHelper.logStackTrace(t);
	}
	return null;
}
	
/** Destroys an incarnation of the EJBObject and removes it from the
  * object table.
  */
public int destroyEBObject(IEBObject obj)
{
	// The object is removed from the table before destroy so a failing destroy does not leave it
	// registered.
	m_ebobjs.remove(obj);
	((EBObjectBase)obj).destroy();
	return 0;
}
	
// Returns the skeleton of an activated EBObject; stateless session
// beans share one pre-activated object.
public EBSkelBase getEBObjectSkel() throws java.rmi.RemoteException {
	IEBObject obj;
	if (isStateless()) // Handle stateless sesssion beans
	{
		// Stateless session beans share one pre-activated EBObject; it is created lazily on first
		// request.
		if (m_mainStatelessEBObj != null)
			return (EBSkelBase) m_mainStatelessEBObj;
		setupStatelessEBObject();
		return (EBSkelBase) m_mainStatelessEBObj;
	}
	Debug.out(5,"EBHomeBase: getEBObjectSkel entered");
	    
	if (isSessionBean()) 
	{
		obj = createSessionBean(createStatefulEBObjectId());
	}
	else    // entity bean
	{
		// Entity beans need a current transaction (tid not 0) unless they manage transactions
		// themselves.
		if (getCurrentTid() == 0  &&
			!isBeanManaged())
 		throw new TransactionRequiredException(
			"no transaction context during entity bean creation");
		obj =  getEBObject();
	}
	if (obj != null)
		return (EBSkelBase) obj;
	Debug.out(5,"EBHomeBase: getEBObjectSkelcould not create");	    
	return null;
}

/** Given a primarkey construct an entity bean id with that primarykey
 *@param primarykey
 *@return entity bean id
**/
private IEBObjectId getEntityBeanId(Object primarykey) throws RemoteException
{
	byte[] pkroid;
	int pkrolen;
	if(primarykey == null)
	{
		throw new RemoteException("Primarykey is null!");
	}
	// Get serialized form of primary key
	
    try 
	{
		// The primary key is identified by its Java serialized bytes, so keys must be Serializable
		// and equal keys must serialize to identical bytes to map to the same entity.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = new ObjectOutputStream(baos);
		oos.writeObject(primarykey);
		oos.flush();
		oos.close();
		pkroid = baos.toByteArray();
		pkrolen = pkroid.length;
	}
	catch(Exception e)
	{
		m_systemExceptionCount++;
		throw new RemoteException("Internal error: can't serialize primarykey");
	}
	return createEntityEBObjectId(pkroid,pkrolen);
}

/** Activates the entity bean identified by primarykey. A transaction is
  * required unless the bean manages its own transactions.
  *@param primarykey Object represting the primary key of the entity bean that is
  * to be activated.
**/
public IEBObject activateEntityBean(Object primarykey) throws RemoteException 
{
	IEBObjectId entid;
	
	 if (getCurrentTid() == 0 &&
		  !isBeanManaged())
 		throw new TransactionRequiredException(
			"no transaction context during entity bean construction");
	 entid = getEntityBeanId(primarykey);
	 IEBObject obj;
	 // Activation is serialized on the home so two callers cannot activate the same id at once.
	 synchronized(this){
		obj =  activate(entid);
	 }
	 if (obj == null)
		 throw new RemoteException(
 				"activateEntityBean: can't activate entity bean" +
							" :" + " primarykey : " + primarykey);
	 return obj;
}
	
/** This call is used to construct an stub to an entity bean
  * indentifed by primarykey
  *@param primarykey Object representing the primary key.
**/
public EBStubBase getEntityBeanStub(Object primarykey) 
	throws RemoteException
{
	IEBObjectId id = getEntityBeanId(primarykey);
	
    try 
	{
		EBStubBase stub = (EBStubBase) (EBHelper.classForName(m_ebStubClassName).newInstance());
		stub.initialize(id);
		return stub;
	}
	catch(ClassNotFoundException e) 
	{
		throw new RemoteException("Cannot locate class " +
								  m_ebStubClassName, e);
	}
	catch(InstantiationException e)
	{
		throw new RemoteException("Unable to construct stub for " + 
									m_ebStubClassName, e);
	}
	catch(IllegalAccessException e)
	{
		throw new RemoteException("Unable to construct stub for " +	
								  m_ebStubClassName, e);
	}
}
	
	// returns the skeleton of the pre-activated EJBObject represented
	// by this home for a *STATELESS* session bean.
public EBSkelBase getStatelessEBObjectSkel()
{
	if (m_mainStatelessEBObj != null)
		return (EBSkelBase) m_mainStatelessEBObj;
	
	setupStatelessEBObject();
	return (EBSkelBase) m_mainStatelessEBObj;
}

	
	// returns the cached stub of the pre-activated EJBObject for a
	// stateless session bean, or null for other beans
public EBStubBase getStatelessEBObjectStub()
{
	if (!isStateless())
		return null;
	if (m_statelessEBStub != null)
		return m_statelessEBStub;
	// If activation fails, m_mainStatelessEBObj stays null and the cast and getStub call below
	// receive a null reference.
	setupStatelessEBObject();
	// get a pointer to the EBStubBase for the stateless session.
	m_statelessEBStub = ((EBSkelBase) m_mainStatelessEBObj).getStub();
	return m_statelessEBStub;
}
/** Activates the shared EBObject of a stateless session bean and caches
  * its stub.
  */
private synchronized void setupStatelessEBObject()
{
	if (!isStateless())
		return;
		
	// Synchronized so concurrent first callers do not both replace the shared object, though a
	// second call still re-activates if it enters after the first finished.
	m_mainStatelessEBObj = 
		activate(getStatelessEBObjectId());
	if (m_mainStatelessEBObj == null)
		return;
	// get a pointer to the EBStubBase for the stateless session.
	m_statelessEBStub = ((EBSkelBase) m_mainStatelessEBObj).getStub();
	
}

public void setImpl(EBObjectBase eb, Object implObj) 
	throws RemoteException
{
	// registers an impl object with the pool, or rebinds an already
	// pooled one to the given EBObject
	ImplPoolElement elem;
	
	synchronized(this) {
		// An impl already in the busy table is only rebound; a new one is wrapped, which may call
		// setSessionContext or setEntityContext on it.
		elem = (ImplPoolElement)m_busyImpls.get(implObj);
		if (elem == null) 
		{
			elem = new ImplPoolElement(implObj,eb);
			if (elem.impl == null)
				throw new RemoteException("Error initializing EJB Implementation");
			
			m_busyImpls.put(elem.impl,elem);
		}
		else
		{
			elem.setEBObject(eb);
		}
	}
}
	

public Object getImpl(EBObjectBase eb)
{
	ImplPoolElement e = null;
	
	synchronized(this) {
		Debug.out(4,"EBHomeBase: getImpl : m_freeImpls is " + m_freeImpls);
		if (m_freeImpls.isEmpty()) 
		{
			// check if there is scope to allocate more ebimpls
			
			if (m_busyImpls.size() > m_implPoolMax)
			{
				InterUtil.log(EBHelper.getContext(), "eb",
								"EBHome_getImpl: impl pool max (" 
								+ m_implPoolMax + ") reached failing getImpl", 4,1, 
								new Object[]{m_implClassName});

				m_implPoolAllocError ++;
				return null;
			}
			else
				e = new ImplPoolElement(m_implClassName,eb);
		}
		else 
		{
			// Free impls are reused last-in, first-out; the element is rebound to the caller's
			// EBObject before it is handed out.
			e = (ImplPoolElement)m_freeImpls.lastElement();
			m_freeImpls.removeElementAt(m_freeImpls.size() - 1);
			e.setEBObject(eb);
		}

		// only impls that were created successfully are tracked
		if (e.impl != null) 
			m_busyImpls.put(e.impl,e);
	}

	return e.impl;
}

public void releaseImpl(Object bm)
{
	ImplPoolElement elem;
	synchronized(this) {
		elem = (ImplPoolElement) m_busyImpls.remove(bm);
		if (elem == null)
		{
			InterUtil.log(EBHelper.getContext(), "eb",
							"EBHome_releaseImpl: can't find EJB Impl in the table!! ", 4,1, 
							new Object[]{m_implClassName}
							);
			return;
		}
		else if (m_freeImpls.size() < m_implFreePoolMax) 
		{
			elem.setEBObject(null);
			m_freeImpls.addElement(elem);
			return;
		}
		// we are here implies freedpool is already full, remove the impl;
	}
	// ejbRemove on a discarded stateless impl runs in transaction 0, matching how its ejbCreate
	// was called.
	if (isStateless())
	{
		try 
		{
			associateTxaction(0);
			((SessionBean)elem.impl).ejbRemove();
		}
		catch(Exception e) 
		{
			m_applExceptionCount++;
			InterUtil.log(EBHelper.getContext(), "eb",
							"EBHome_releaseImpl: Stateless Impl ejbRemove threw exception : " + e , 4,1, 
							new Object[]{m_implClassName});
			EBHelper.logStackTrace(e);
		}
		finally
		{
			disassociateTxaction();
		}
	}
	// only entity beans get unsetEntityContext
	try 
	{
		if (elem.impl instanceof EntityBean)
			((EntityBean)elem.impl).unsetEntityContext();
	}
	catch(Exception e) 
	{
		m_applExceptionCount++;
		InterUtil.log(EBHelper.getContext(), "eb",
						"EBHome_releaseImpl: Entity Impl unsetEntityContext threw exception : " + e , 4,1, 
						new Object[]{m_implClassName});
		EBHelper.logStackTrace(e);
	}
	// Clearing the element drops references to the impl after it is evicted from the pool.
	elem.impl = null;
	elem.ctx = null;
}
	
public void invalidateImpl(Object bm) 
{
	ImplPoolElement elem;
	synchronized(this) {
		// An invalidated impl is dropped without ejbRemove or unsetEntityContext and is never
		// returned to the free pool.
		elem = (ImplPoolElement) m_busyImpls.remove(bm);
		if (elem == null)
		{
			InterUtil.log(EBHelper.getContext(), "eb",
							"EBHome_invalidateImpl: can't find EJB Impl in the table!! ", 4,1,
							new Object[]{m_implClassName});
			return;
		}
	}

	elem.impl = null;
	elem.ctx = null;
}


	
public EJBContextImpl getImplContext(Object bm)
{
	synchronized(this) {
		ImplPoolElement elem = (ImplPoolElement)m_busyImpls.get(bm);
		if (elem != null)
			return elem.ctx;
		InterUtil.log(EBHelper.getContext(), "eb",
						"EBHome_getImplContext: can't find EJB Impl in the table!! ", 4,1,
						new Object[]{m_implClassName});
		return null;
	}
}

	/**
	   Returns the EJBMetaData object for this home; it is created once
	   and cached.
	*/

public final EJBMetaData getEJBMetaData() throws RemoteException {
	// can cache this one ...
    if (m_ejbMetaData != null)
		return m_ejbMetaData;
	// The metadata is built once from the interface names loaded by the first initMeta; later
	// refreshes do not rebuild it. The home itself must be an EBSkelBase for the cast.
	m_ejbMetaData = new  EJBMetaDataImpl(
			/* EBHome id */ ((EBSkelBase)this).getEBHandle(),
            m_homeInterfaceName,
            m_primaryKeyClassName, 
            m_remoteInterfaceName, 
            isSessionBean(), isStateless());
	return m_ejbMetaData;
}

	/**
	   Removes the enterprise bean referred to by the handle. Stateless
	   session beans are not removed.
	   @param thisHandle
	*/

	public final void remove( Handle thisHandle ) 
		throws RemoveException, RemoteException { 
		// Removing a stateless session bean through its handle is a silent no-op.
		if (isStateless()) // can't remove this bean.
			return;
		
		if (!(thisHandle instanceof EJBObjectHandle))
        	throw new RemoveException("Invalid handle");
      	((EJBObjectHandle)thisHandle).getEJBObject().remove();
	}


/**
   The bean API these homes were written for had no home handles.
*/
public HomeHandle getHomeHandle() throws RemoteException
{
	throw new RemoteException("Home handles are not supported");
}

public final void remove(Object primaryKey) 
	throws RemoveException, RemoteException
{
    // Removal by primary key applies only to entity beans, since only they have primary keys here.
    if (isSessionBean())
	throw new RemoteException("Only entity beans can be removed using primaryKey");

	
	IEBObjectId id = getEntityBeanId(primaryKey);
	
	IEBObject obj;
	synchronized(this) 
	{
		obj =  activate(id);
	}
	if(obj == null)
		throw new RemoteException("Can't activate EJB Object");
	((EBObjectBase)obj).remove();
}



// impl pool tuning and statistics
public int setEBImplFreePoolMax(int size) 
{
	// No range check is made; the value lasts until the next meta data refresh.
	m_implFreePoolMax = size;
	return 0;
}

public int getEBImplFreePoolMax() 
{
	return m_implFreePoolMax;
}

public int setEBImplPoolMax(int size) 
{
	m_implPoolMax =  size;
	return 0;
}

public int getEBImplPoolMax() 
{
	return m_implPoolMax;
}

public int getCurrentEBImplPoolSize()
{
	// number of impls currently in use
	return m_busyImpls.size();
}


public int getEBImplPoolAllocErrorCount()
{
	return m_implPoolAllocError;
}

public int retsetEBImplPoolAllocErrorCount()
{
	m_implPoolAllocError = 0;
	return 0;
}

//for diagnostics
public int getSystemExceptionCount()
{
	return m_systemExceptionCount;
}

public int resetSystemExceptionCount()
{
	m_systemExceptionCount = 0;
	return 0;
}

public void incrSystemExceptionCount()
{
	m_systemExceptionCount++;
}


public int getApplicationExceptionCount()
{
	return m_applExceptionCount;
}

public int resetApplicationExceptionCount()
{
	m_applExceptionCount = 0;
	return 0;
}

public void incrApplicationExceptionCount()
{
	m_applExceptionCount++;
}




}
