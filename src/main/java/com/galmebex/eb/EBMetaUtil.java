/*
 * Converts bean deployment descriptors in both directions between the EJB-side descriptor objects
 * (deployment, session, entity, control and access control entries) and the metadata objects held
 * by the IEBMetaMgr found in the context. The EJBToEBMeta overloads push each field through
 * setters that return an int status, and turn any nonzero status or unrecognized value into an
 * EBDeployException at the first failure. The EBMetaToEJB overloads read the fields back and
 * rebuild the descriptor. The session and entity variants first run the shared deployment
 * conversion and then handle their own fields. Control descriptors and ACLs are tied to bean
 * methods by the mangled name that getMangledName builds from the Java signature, so both
 * directions depend on computing it identically. The top-level entry points create and flush,
 * read, or remove a whole descriptor keyed by the bean's GUID.
 */
package com.galmebex.eb;

import com.galmebex.IContext;
import com.galmebex.IEBACL;
import com.galmebex.IEBMetaControl;
import com.galmebex.IEBMetaDeployment;
import com.galmebex.IEBMetaEntity;
import com.galmebex.IEBMetaMgr;
import com.galmebex.IEBMetaSession;
import com.galmebex.IValList;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.GXE;
import com.galmebex.util.Debug;
import com.galmebex.util.GX;
import com.galmebex.util.GXnative;
import com.galmebex.util.InterUtil;
import com.galmebex.util.Util;

import java.lang.reflect.Method;
import java.security.Identity;
import java.util.Enumeration;
import java.util.Properties;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;

/**
 * Instances carry the manager, context and optional class loader fixed at construction. The name
 * mangling, method listing and property conversion helpers are static and need none of that state.
 */
public class EBMetaUtil {
  
	protected static final String	ENVIRONMENTPROPSNM = "EnvironmentProperties"; 
	protected static final String	METHODLISTNM = "MethodList";
	/**
	 * Looked up from the context's dictionary under the interface name. Every whole-descriptor
	 * create, get and remove goes through it.
	 */
	private IEBMetaMgr 				m_mmgr;
	private IContext				m_ctx;  // The context
	/**
	 * When null, EBMetaToEJB resolves the home and remote interface classes with Class.forName
	 * instead.
	 */
	private ClassLoader				m_cl;	// The class loader used to resolve the bean's classes
											// when converting.

	// Constants to create mangled names
	protected static final String doubleUnderbarStringLiteral = "__";
	protected static final String voidStringLiteral = "void";
	protected static final String stringStringLiteral = "java.lang.String";
	protected static final String characterStringLiteral = "java.lang.Character";
	protected static final String charStringLiteral = "char";
	/**
	 * String, Character and char all mangle to this single name, so a mangled name cannot tell
	 * those three types apart.
	 */
	protected static final String mangledCharStringLiteral = "wstring";
	/**
	 * Placed after any seq_ prefixes when the type is String, giving for example seq_indir_wstring
	 * for String[].
	 */
	protected static final String indirStringLiteral = "indir_";
	protected static final String seqStringLiteral = "seq_";
	protected static final String seq2StringLiteral = "seq_seq_";
	protected static final String seq3StringLiteral = "seq_seq_seq_";
		
	/**
	 * Shared body of both constructors. The context is cast to COM for the dictionary lookup, so a
	 * context that is not also a COM instance fails here with a ClassCastException.
	 */
	private void constructor(IContext ctx, ClassLoader cl) {
	  m_ctx     = ctx;
	  m_cl      = cl;
	  m_mmgr    = (IEBMetaMgr) Util.dictionaryGet((COM) ctx, "com.galmebex.IEBMetaMgr");
	}
	
	public EBMetaUtil(IContext ctx) {
		constructor(ctx, null);
	}
	
	public EBMetaUtil(IContext ctx, ClassLoader cl) {
		constructor(ctx, cl);
	}

  /**
   * Writes the index, isolation level, transaction attribute, run-as mode, the run-as identity
   * when needed, and pass-by-value into the control, in that order. It stops at the first nonzero
   * status or unrecognized value, so fields after a failure are not written.
   */
  public void controlEJBToEBMeta(int idx, EBControlDescriptor cd, IEBMetaControl control)
    throws EBDeployException
  {
	int gerr = GXE.FAIL;

	java.lang.Object params[] = null;  
	try {
	  // Index
	  gerr = control.setIndex(idx);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "index";
		throw new EBDeployException(gerr, 
					InterUtil.getString("eb", "bad_set", params));  
	  }
	  
	  // Isolation Level 	
	  gerr = GXE.FAIL;
	  int isolevel = 0;
	  // EJB values 1, 2, 4 and 8 are stored as 1, 0, 2 and 3; for example 4 becomes 2.
	  // controlEBMetaToEJB applies the inverse, so the two switches must change together.
	  switch(cd.getIsolationLevel()) {
		case 1: {
		  isolevel = 1;
		}; break;
		case 2: {
		  isolevel = 0;
		}; break;
		case 4: {
		  isolevel = 2;
		}; break;
		case 8: {
		  isolevel = 3;
		}; break;
		default: {
		  params = new Object[1];
		  params[0] = "IsolationLevel";
		  throw new EBDeployException(
			InterUtil.getString("eb", "invalid", params));
		}
	  }
	  gerr = control.setIsolationLevel(isolevel);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "IsolationLevel";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }

	  // Transaction Attribute
	  gerr = GXE.FAIL;
	  int txattr = 0;
	  // Values 0 to 5 are copied unchanged; the switch exists only to reject anything outside that
	  // range.
	  switch(cd.getTransactionAttribute()) {
		case 0: {
		  txattr = 0;
		}; break;
		case 1: {
		  txattr = 1;
		}; break;
		case 2: {
		  txattr = 2;
		}; break;
		case 3: {
		  txattr = 3;
		}; break;
		case 4: {
		  txattr = 4;
		}; break;
		case 5: {
		  txattr = 5;
		}; break;
		default: {
		  params = new Object[1];
		  params[0] = "TransactionAttribute";
		  throw new EBDeployException(
			InterUtil.getString("eb", "invalid", params));
		}
	  }
	  gerr = control.setTransactionAttribute(txattr);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "TransactionAttribute";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }

	  // RunAsMode
	  gerr = GXE.FAIL;
	  int runas = 0;
	  // Modes 0 to 2 pass through unchanged; any other value is rejected before the control is
	  // touched.
	  switch(cd.getRunAsMode()) {
		case 0: {
		  runas = 0;
		}; break;
		case 1: {
		  runas = 1;
		}; break;
		case 2: {
		  runas = 2;
		}; break;
		default: {
		  params = new Object[1];
		  params[0] = "RunAsMode";
		  throw new EBDeployException(
			InterUtil.getString("eb", "invalid", params));
		}
	  }
	  gerr = control.setRunAsMode(runas);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "RunAsMode";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }

	  // If the runastype is specified, get and set the run as identity
	  if(runas == 1) {
		Identity runasid = cd.getRunAsIdentity();
		String runAsId = runasid.getName();
		if (runAsId==null) {
		  params = new Object[1];
		  params[0] = "RunAsIdentity";
		  throw new EBDeployException(
 		    InterUtil.getString("eb", "bad_set", params));
	   }
		gerr = control.setRunAsIdentity(runAsId);
		if (gerr != 0) {
			params = new Object[1];
			params[0] = runAsId;
			throw new EBDeployException(gerr,
				InterUtil.getString("eb", "runasidentity", params));
	   }
	  }
	  
	  // Set the PassByValue flag
	  boolean passByValue = cd.getPassByValue();
	  gerr = control.setPassByValue(passByValue);
	  if(gerr != 0) {
	    params = new Object[1];
		params[0] = "AlwaysPassByValue";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }

	}
	catch (EBDeployException e)
	{
	  throw e;
	}
  }

  /**
   * Reads the control's isolation level, transaction attribute, run-as mode, run-as identity and
   * pass-by-value into cd. It does not read the index, which callers track themselves.
   */
  public void controlEBMetaToEJB(IEBMetaControl control, EBControlDescriptor cd)
    throws EBDeployException
  {
	java.lang.Object params[] = null;
	
    // Isolation Level 	
    int isolevel = 0;
    // Inverse of the mapping in controlEJBToEBMeta: stored 0, 1, 2 and 3 become 2, 1, 4 and 8. For
    // example, a stored 0 yields EJB level 2.
    switch (control.getIsolationLevel()) {
	  case 0: {
		isolevel = 2;
	  }; break;
	  case 1: {
		isolevel = 1;
	  }; break;
	  case 2: {
		isolevel = 4;
      }; break;
	  case 3: {
		isolevel = 8;
	  }; break;
	  default: {
		params = new Object[1];
		params[0] = "IsolationLevel";
		throw new EBDeployException(
				InterUtil.getString("eb", "invalid", params));
	  }
	}
	cd.setIsolationLevel(isolevel);
	
    // Transaction Attribute
    int txattr = 0; 
	// Unknown values here and for run-as mode produce a plain literal message, whereas isolation
	// level uses the localized "invalid" text.
	txattr = control.getTransactionAttribute();
    switch (txattr) {
	  case 0: {
	    txattr = 0;
	  }; break;
	  case 1: {
		txattr = 1;
	  }; break;
	  case 2: {
		txattr = 2;
	  }; break;
	  case 3: {
		txattr = 3;
      }; break;
	  case 4: {
		txattr = 4;
	  }; break;
	  case 5: {
		txattr = 5;
	  }; break;
	  default: {
		throw new EBDeployException("Unrecognized Transaction Attribute: "+txattr);
      }
	}
	cd.setTransactionAttribute(txattr);
	
    // RunAsMode
	int runas = 0;
	runas = control.getRunAsMode();
    switch (runas) {
	  case 0: {
		runas = 0;
	  }; break;
	  case 1: {
		runas = 1;
	  }; break;
	  case 2: {
		runas = 2;
	  }; break;
	  default: {
		throw new EBDeployException("Unrecognized RunAsMode: "+runas);
      }
	}
	cd.setRunAsMode(runas);
	
	// Setting the RunAsIdentity
	String raid = control.getRunAsIdentity();
	cd.setRunAsIdentity(new NASIdentity(raid));
	
	// Setting the PassByValue
	boolean passByValue = control.getPassByValue();
	cd.setPassByValue(passByValue);
			
  }

  /**
   * Stores the name of each allowed identity at positions 0 through n-1 of the ACL. An entry with
   * a null or empty identity array is rejected before anything is written.
   */
  public void aclEJBToEBMeta(int idx, EBAccessControlEntry ace, IEBACL acl)
    throws EBDeployException
  {
	int gerr = GXE.FAIL;
	java.lang.Object[] params = null;
	
	Identity[] ids = ace.getAllowedIdentities();
	if(ids == null || ids.length == 0) {
	  throw new EBDeployException("No identity specified in AccessControlEntry");
	}
	// Add all allowed identities for this method to the ACL
	for(int i = 0; i < ids.length; i++) {
	  gerr = acl.setAllowedIdentity(i, ids[i].getName());
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "AllowedIdentity";
		throw new EBDeployException(gerr, 
				InterUtil.getString("eb", "bad_set", params));
	  }
	}
  }
  
  /**
   * Returns 0 when at least one identity was copied and GXE.ERROR otherwise. EBMetaToEJB keeps the
   * entry only on a 0 result.
   */
  public int aclEBMetaToEJB(IEBACL acl, EBAccessControlEntry ace)
    throws EBDeployException
  {
	// Read the allowed identities by index until there are no more,
	// collecting them all into the single access control entry.
	int i = 0;
	String identityname = null;
	// Reading stops at the first null, so identities must sit contiguously from position 0.
	// Anything stored after an empty slot is never reached.
	while((identityname = acl.getAllowedIdentity(i)) != null) {
	  NASIdentity id = new NASIdentity(identityname);
	  ace.setAllowedIdentities(i++, id);
	}
	// An ACL without any identity counts as an error
	int ret = 0;
	if(i == 0)
	  ret = GXE.ERROR;
	return ret;	
  }
  
  /**
   * Copies the shared deployment fields one at a time, checking each status, then rebuilds the
   * control descriptors and finally replaces the ACL entries. Order matters to callers only in
   * that a failure leaves the earlier fields already set on ebmetadd.
   */
  public void EJBToEBMeta(EBDeploymentDescriptor dd, IEBMetaDeployment ebmetadd)
    throws EBDeployException
  {
	int gerr = GXE.FAIL;
	java.lang.Object params[] = null;
	try 
	{
	  Debug.out("Setting bean home name");
	  // The home name is stored in its string form; EBMetaToEJB parses it back with CompositeName.
	  Name beanHomeName = dd.getBeanHomeName();
	  if(beanHomeName == null) {
		throw new EBDeployException("Null BeanHomeName");
	  }
	  gerr = ebmetadd.setBeanHomeName(beanHomeName.toString());
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "BeanHomeName";
  		throw new EBDeployException(gerr, 
				InterUtil.getString("eb", "bad_set", params));
	  }

	  Debug.out("Setting eb class name");
	  String beanClassName = dd.getEnterpriseBeanClassName();
	  if(beanClassName == null) {
		params = new Object[1];
		params[0] = "EnterpriseBeanClassName";
		throw new EBDeployException(
				InterUtil.getString("eb", "bad_get", params));  
	  }
	  gerr = ebmetadd.setEnterpriseBeanClassName(beanClassName);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "EnterpriseBeanClassName";
		throw new EBDeployException(gerr, 
						InterUtil.getString("eb", "bad_set", params));
	  }
	  
	  Debug.out("Setting home interface class name");
	  String homeClassName = dd.getHomeInterfaceClassName();
	  if(homeClassName == null) {
		params = new Object[1];
		params[0] = "HomeInterfaceClassName";
		throw new EBDeployException(
					InterUtil.getString("eb", "bad_get", params));  
	  }
	  gerr = ebmetadd.setHomeInterfaceClassName(homeClassName);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "HomeInterfaceClassName";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }

	  Debug.out("Setting remote interface class name");
	  String remoteClassName = dd.getRemoteInterfaceClassName();
	  if(remoteClassName == null) {
		params = new Object[1];
		params[0] = "RemoteInterfaceClassName";
		throw new EBDeployException(
					InterUtil.getString("eb", "bad_get", params));  
	  }
	  gerr = ebmetadd.setRemoteInterfaceClassName(remoteClassName);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "RemoteInterfaceClassName";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }

	  Debug.out("Setting isReentrant");
	  boolean isReentrant = dd.isReentrant();
	  gerr = ebmetadd.setIsReentrant(isReentrant);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "IsReentrant";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }
	  
	  Debug.out("Setting passivation timeout");
	  int timeout = dd.getPassivationTimeout();
	  gerr = ebmetadd.setPassivationTimeout(timeout);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "PassivationTimeout";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }

	  Debug.out("Setting environment properties");
	  Properties props = dd.getEnvironmentProperties();
	  // The list is created and passed to setProperties even when the descriptor has no
	  // properties, in which case it goes in empty.
	  IValList vl = GX.CreateValList();
      if(vl == null) {
        throw new EBDeployException("Unable to create vallist instance");
      }
	  if(props != null) {
		Debug.out("Found environment properties = "+props);
		propertiesToValList(props, vl);
	  }
	  gerr = ebmetadd.setProperties(vl);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "EnvironmentProperties";
		throw new EBDeployException(gerr, 
					InterUtil.getString("eb", "bad_set", params));  
	  }
		
	  EBControlDescriptor[] controls = dd.getControlDescriptors();
      if(controls == null) {
		params = new Object[1];
		params[0] = "ControlDescriptors";
		throw new EBDeployException(
			InterUtil.getString("eb", "bad_get", params));  
      }
	  EBMethod em;
	  boolean defaultControlFound = false;
	  // Example: controls for [m1, default, m2] are written at indexes 1, 0 and 2. This matches
	  // EBMetaToEJB, which reads the default first and then walks indexes from 1.
	  int nextIdx = 1;
	  Debug.out("Setting control descriptors ("+controls.length+")");
	  // At most one control descriptor may have no method; it becomes the default entry. A second
	  // one is rejected. The default is stored at index 0 and per-method controls from index 1 on.
	  for(int idx = 0; idx < controls.length; idx++)
	  {
		gerr = GXE.FAIL;
		em = controls[idx].getMethod();
		if(em == null) {
		  if(defaultControlFound) {
			String errstr = InterUtil.getString("eb", "invalid_cdd");
			throw new EBDeployException(errstr);
		  } else {
      		Debug.out("Creating default control descriptor at index "+idx);
      		defaultControlFound = true;
			IEBMetaControl temp = 
				ebmetadd.createControlDescriptor(null, null, 0);
			if(temp == null) {
			  params = new Object[1];
			  params[0] = "ControlDescriptor";
			  String errstr = InterUtil.getString("eb", "create", params);
			  throw new EBDeployException(errstr);
			}
			controlEJBToEBMeta(0, controls[idx], temp);
		  }
		} else {
		  // This mangled name is the key that EBMetaToEJB later matches against the names computed
		  // from the loaded interfaces.
		  String methodname = em.getMangledName();
	      Debug.out("Creating control descriptor "+idx+" for method "+methodname);
		  IEBMetaControl temp = 
			ebmetadd.createControlDescriptor(methodname, null, 0);
		  if(temp == null) {
			params = new Object[1];
			params[0] = "ControlDescriptor";
			String errstr = InterUtil.getString("eb", "create", params);
			throw new EBDeployException(errstr);
		  }
		  controlEJBToEBMeta(nextIdx++, controls[idx], temp);
		}
	  }
	  
	  // We need to find all the ACLs matching null, null (default) 
	  // and blow them away.  Also for all the methods of this
	  // bean null out any ACLS
	  EBMethod[] methods = dd.getEBMethods();
	  // Deletes are issued for the default entry and for each method in dd's method list only, so
	  // entries keyed by any other name are not touched here.
	  ebmetadd.deleteACLEntry(null, null, 0);
	  if (methods!=null) {
		 for (int i = 0; i < methods.length; i++) {
		   EBMethod method = methods[i];
		   String methodname = method.getMangledName();
			 ebmetadd.deleteACLEntry(methodname, null, 0);
		 }
	  }
	  // Now we can iterate through the ACLs setting them
	  EBAccessControlEntry[] acls = dd.getAccessControlEntries();
	  IEBACL temp = null;
	  if(acls != null) {
		boolean defaultACLFound = false;
		Debug.out("Setting ACLs ("+acls.length+")");
		for(int idx = 0; idx < acls.length; idx++)
		{
		  gerr = GXE.FAIL;
		  em = acls[idx].getMethod();
		  // As with controls, at most one entry may lack a method; a second one is rejected with
		  // invalid_acl.
		  if(em == null) {
			if(defaultACLFound) {
			  String errstr = InterUtil.getString("eb", "invalid_acl");
			  throw new EBDeployException(errstr);
		    } else {
		      Debug.out("Creating default acl at index "+idx);
		      defaultACLFound = true;
              temp = ebmetadd.createACLEntry(null, null, 0);
			  if(temp == null) {
				params = new Object[1];
				params[0] = "AccessControlEntry";
				String errstr = InterUtil.getString("eb", "create", params);
				throw new EBDeployException(errstr);
			  }
			  aclEJBToEBMeta(idx, acls[idx], temp);
		    }
		  } else {
		    String methodname = em.getMangledName();
		    Debug.out("Creating AccessControlEntry "+idx
					  +" for method "+methodname);
			temp = ebmetadd.createACLEntry(methodname, null, 0);
			if(temp == null) {
			  params = new Object[1];
			  params[0] = "AccessControlEntry";
			  String errstr = InterUtil.getString("eb", "create", params);
			  throw new EBDeployException(errstr);
			}
			aclEJBToEBMeta(idx, acls[idx], temp);
		  }
		}
	  }
	}
	catch (EBDeployException e)
	{
	  throw e;
	}
  }
  
  /**
   * Reads the shared fields back, and every class name and the home name must be present. It then
   * loads the home and remote interfaces to rebuild the method list, because controls and ACLs are
   * matched to methods by mangled name.
   */
  public void EBMetaToEJB(IEBMetaDeployment ebmetadd, EBDeploymentDescriptor dd)
    throws EBDeployException
  {
	java.lang.Object params[] = null; 
	
    // The Bean Home Name
	String beanHomeName = ebmetadd.getBeanHomeName(); 
	if(beanHomeName == null) {
		params = new Object[1];
		params[0] = "BeanHomeName";
		throw new EBDeployException(
				InterUtil.getString("eb", "bad_get", params));
	} else {
	  Name n = null;
	  try {
		// An unparseable stored name raises the localized invalid_name2 error that carries the raw
		// string.
		n = new CompositeName(beanHomeName);
	  } 
	  catch (InvalidNameException inne) {
		Object[] params2 = new Object [1];
		params2[0] = beanHomeName;
		throw new EBDeployException(
			InterUtil.getString("eb", "invalid_name2", params2));
	  }
	  dd.setBeanHomeName(n);
	}
	
	// The EnterpriseBean Class Name
	String beanClassName = ebmetadd.getEnterpriseBeanClassName();
	if(beanClassName == null)
	{
		params = new Object[1];
		params[0] = "EnterpriseBeanClassName";
		throw new EBDeployException(
				InterUtil.getString("eb", "bad_get", params));
	}
	else
	{
		dd.setEnterpriseBeanClassName(beanClassName);
	}
	
	// The Home Interface Class Name
	String homeClassName = ebmetadd.getHomeInterfaceClassName();
	if(homeClassName == null)
	{
		params = new Object[1];
		params[0] = "HomeInterfaceClassName";
		throw new EBDeployException(
				InterUtil.getString("eb", "bad_get", params));
	}
	else
	{
		dd.setHomeInterfaceClassName(homeClassName);
	}
	
	// The Remote Interface Class Name
	String remoteClassName = ebmetadd.getRemoteInterfaceClassName();
	if(remoteClassName == null)
	{
		params = new Object[1];
		params[0] = "RemoteInterfaceClassName";
		throw new EBDeployException(
				InterUtil.getString("eb", "bad_get", params));
	}
	else
	{
		dd.setRemoteInterfaceClassName(remoteClassName);
	}
	
	// Whether or not the bean is reentrant
	boolean isReentrant = ebmetadd.getIsReentrant();
	dd.setReentrant(isReentrant);
	
	// Passivation timeout
	int timeout = ebmetadd.getPassivationTimeout();
	dd.setPassivationTimeout(timeout);
	
	// Environment properties
	IValList vl = ebmetadd.getProperties();
	// Properties are set only when the list has at least one entry, so an empty stored list leaves
	// dd's existing properties unchanged.
	if(vl != null) {
	  if(vl.count() > 0)
	  {
	    Properties props = new Properties();
	    valListToProperties(vl, props);
	    dd.setEnvironmentProperties(props);
	  }
	} 
	else {
	  Debug.out("No environment properties found");
	}

    // Collect all the methods in the EBMeta component
	// but, to do this we need the home and remote interfaces
	Class homeClass = null;
	// A configured loader takes precedence; otherwise Class.forName resolves the name through the
	// loader that defined this class.
	try {
	  if (m_cl==null) {
	    homeClass = Class.forName(homeClassName);
	  }
	  else {
		homeClass = m_cl.loadClass(homeClassName);
	  }
	}
	catch (java.lang.ClassNotFoundException cnf) {
		String errstr = InterUtil.getString(
						 "eb", "class_not_found2", new Object[] {homeClassName});
		throw new EBDeployException(errstr); 
	}

	Class remoteClass = null;
	try {
	  if (m_cl==null) {
	    remoteClass = Class.forName(remoteClassName);
	  }
	  else {
		remoteClass = m_cl.loadClass(remoteClassName);
	  }
	}
	catch (java.lang.ClassNotFoundException cnf) {
		String errstr = InterUtil.getString(
						 "eb", "class_not_found2", new Object[] {remoteClassName});
		throw new EBDeployException(errstr); 
	}

	// The method list must be filled before the matching below, which reads it back through
	// getEBMethods.
	addMethods(dd, homeClass, remoteClass);
	EBMethod[] methods = dd.getEBMethods();
	
	// Control descriptors.  First the default control, then per method
	EBControlDescriptor cd = null;
	int idx = 0;
	// A default control stored under (null, null, 0) is mandatory; without it the whole read fails
	// with bad_get.
	IEBMetaControl control = 
	  ebmetadd.getControlDescriptorByMethod(null, null, 0);
	if(control == null)
	{
	  params = new Object[1];
	  params[0] = "ControlDescriptor";
	  throw new EBDeployException(
	    InterUtil.getString("eb", "bad_get", params));
	} 
	else
	{
	  cd = new EBControlDescriptor();
	  controlEBMetaToEJB(control, cd);
	  dd.setControlDescriptors(idx++, cd);
	}
	// idx is 1 here, so per-method controls are read from index 1 upward until the store returns
	// null, mirroring the numbering used by EJBToEBMeta. Each one must carry a method name.
	while((control = ebmetadd.getControlDescriptorAtIndex(idx, null, 0))
		  != null)
	{
	  String methodname = control.getMethodName();
	  if (methodname==null) {
		String errstr = InterUtil.getString("eb", "invalid_cdd2");
		throw new EBDeployException(errstr);
      }
	  if (methodname!=null && methods == null) {
		String errstr = InterUtil.getString("eb", "invalid_cdd3");
		throw new EBDeployException(errstr);
	  }
	  
	  // Match up the description with the java EBMethod
	  int i = 0;
	  // Linear search by mangled name. A stored name that no current home or remote method
	  // produces leaves i equal to methods.length and fails with matching_method2. A method
	  // present on both interfaces appears twice, and the remote copy is found first.
	  while (i<methods.length) {
		String methodname2 = methods[i].getMangledName();
		if (methodname2!=null && methodname2.equals(methodname)) {
	      break;
        }
		i++;
      }
	  if (i==methods.length) {
		params = new Object[1];
		params[0] = methodname;
		throw new EBDeployException(
			InterUtil.getString("eb", "matching_method2", params));
	  }
	  EBMethod method = methods[i];
	  cd = new EBControlDescriptor(method);
	  controlEBMetaToEJB(control, cd);
	  dd.setControlDescriptors(idx++, cd);
	}

	// Now, the access control entries, first the default acl then per method
	// again we're starting at index 0
	int aidx = 0;
	IEBACL acl = null;
	EBAccessControlEntry ace = null;
	
	// See if there's a default ACL
	acl = ebmetadd.getACLByMethod(null, null, 0);
	if(acl != null) {
		ace = new EBAccessControlEntry();
    	int rc = aclEBMetaToEJB(acl, ace);
		if(rc == 0) {
      		dd.setAccessControlEntries(aidx++, ace);
    	}
	}
	
	// ACLs are looked up for each known method by name rather than by index. Methods with no ACL,
	// or whose ACL is empty, are skipped, so aidx stays dense.
	for(idx = 0; idx < methods.length; idx++)
	{
	  ace = new EBAccessControlEntry();
	  String methodname = methods[idx].getMangledName();
	  acl = ebmetadd.getACLByMethod(methodname, null, 0);
	  if(acl != null) {
        int rc = aclEBMetaToEJB(acl, ace);
		if(rc == 0) {
		  ace.setMethod(methods[idx]);
		  dd.setAccessControlEntries(aidx++, ace);
        }
	  }
	}
  }
  
  /**
   * Runs the shared deployment conversion first, then writes the session timeout, state management
   * type and thread-safety flag, stopping at the first failure.
   */
  public void EJBToEBMeta(EBSessionDescriptor sd, IEBMetaSession emsd)
    throws EBDeployException
  {
	int gerr = GXE.FAIL;
	java.lang.Object params[] = null;
	try
	{
	  EJBToEBMeta((EBDeploymentDescriptor)sd, (IEBMetaDeployment)emsd);
	  
	  Debug.out("Setting session timeout");
	  int timeout = sd.getSessionTimeout();
	  gerr = emsd.setSessionTimeout(timeout);
	  if(gerr != 0)
	  {
		params = new Object[1];
		params[0] = "SessionTimeout";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }
	  
	  Debug.out("Setting state management");
	  gerr = GXE.FAIL;
      int statemanctype = 0;
      // The EJB and metadata codes are swapped: EJB 0 is stored as 1 and EJB 1 as 0. The reverse
      // method performs the same swap, which is its own inverse.
      switch(sd.getStateManagementType()) {
        case 0: {
          statemanctype = 1;
		}; break;
	    case 1: {
		  statemanctype = 0;
		}; break;
		default: {
		  params = new Object[1];
		  params[0] = "StateManagementType";
		  throw new EBDeployException(
				InterUtil.getString("eb", "invalid", params));
		}
	  }
	  gerr = emsd.setStateManagementType(statemanctype);
	  if(gerr != 0) {
		params = new Object[1];
		params[0] = "StateManagementType";
		throw new EBDeployException(gerr,
					InterUtil.getString("eb", "bad_set", params));  
	  }
	  
	  boolean threadSafe = sd.getIsThreadSafe();
	  gerr = emsd.setIsThreadSafe(threadSafe);
	  if(gerr != 0) {
    		params = new Object[1];
    		params[0] = "IsThreadSafe";
        	throw new EBDeployException(gerr,
                    		InterUtil.getString("eb", "bad_set", params));  
	  }
	  
	}
	catch (EBDeployException e)
	{
	  throw e;
	}
  }
  
  /**
   * Rebuilds the shared fields first, then the session timeout, state management type with the
   * same 0/1 swap, and thread-safety flag.
   */
  public void EBMetaToEJB(IEBMetaSession emsd, EBSessionDescriptor sd)
    throws EBDeployException
  {
	java.lang.Object params[] = null;
	EBMetaToEJB((IEBMetaDeployment)emsd, (EBDeploymentDescriptor)sd);

	int timeout = emsd.getSessionTimeout();
	sd.setSessionTimeout(timeout);
	
	int statemanctype = 0;
    switch (emsd.getStateManagementType()) {
	  case 0: {
	    statemanctype = 1;
	  }; break;
	  case 1: {
		statemanctype = 0;
	  }; break;
	  default: {
		params = new Object[1];
		params[0] = "StateManagementType";
		throw new EBDeployException(
				InterUtil.getString("eb", "invalid", params));
	  }
	}
	sd.setStateManagementType(statemanctype);
	
	sd.setIsThreadSafe(emsd.getIsThreadSafe());
  }
  
  /**
   * After the shared conversion only the primary key class name is added. It is passed to the
   * setter as returned, with no null check of its own.
   */
  public void EJBToEBMeta(EBEntityDescriptor ed, IEBMetaEntity emsd)
    throws EBDeployException
  {
	int gerr = GXE.FAIL;
	java.lang.Object params[] = null;
	try
	{
	  EJBToEBMeta((EBDeploymentDescriptor)ed, (IEBMetaDeployment)emsd);
	  
	  Debug.out("Setting primary key");
	  String pkeyclassname = ed.getPrimaryKeyClassName();
	  gerr = emsd.setPrimaryKeyClassName(pkeyclassname);
	  if(gerr != 0)
	  {
		params = new Object[1];
		params[0] = "PrimaryKeyClassName";
		throw new EBDeployException(gerr, 
					InterUtil.getString("eb", "bad_set", params));  
	  }
	}
	catch (EBDeployException e)
	{
	  throw e;
	}
  }
  
  /**
   * Shared fields are read first, and then the primary key class name is copied as stored.
   */
  public void EBMetaToEJB(IEBMetaEntity emsd, EBEntityDescriptor sd)
    throws EBDeployException
  {
	EBMetaToEJB((IEBMetaDeployment)emsd, (EBDeploymentDescriptor)sd);
	String primkey = emsd.getPrimaryKeyClassName();
	sd.setPrimaryKeyClassName(primkey);
  }
  
  /**
   * Creates a new session descriptor in the manager for the bean's GUID, fills it through
   * EJBToEBMeta, then flushes it. A nonzero flush status becomes an error that carries the GUID
   * string.
   */
  public void sessionBeanToEBMeta(EBSessionDescriptor sd)
    throws EBDeployException
  {
	int gerr = GXE.FAIL;	
	java.lang.Object params[] = null;
	Debug.out("SessionDescriptorToEBMeta");

	// Use the remote class name as the name for the bean,
	// or a placeholder if it was not filled in.
	String desc = sd.getRemoteInterfaceClassName();
	// Example: remote interface com.x.Cart gives the label "Bean: com.x.Cart", and a missing name
	// gives "Bean: <unknown>".
	if (desc == null)
		desc = "<unknown>";

	GUID guid = sd.getGUID();
	if(guid == null) {
		params = new Object[1];
		params[0] = "GUID";
		throw new EBDeployException(
				InterUtil.getString("eb", "bad_get", params));
	}

	IEBMetaSession emsd = 
		m_mmgr.createSessionDescriptor(guid, "Bean: "+ desc, null, 0);
	if(emsd != null)
	{
		EJBToEBMeta(sd, emsd);
		gerr = emsd.flush();
		if(gerr != 0) {
			params = new Object[1];
			params[0] = guid.toString();
			throw new EBDeployException(gerr,
						InterUtil.getString("eb", "flush", params));
		}
	}
	else
	{
		params = new Object[1];
		params[0] = "SessionDescriptor";
		throw new EBDeployException(
				InterUtil.getString("eb", "create", params));
	}
  }
  
  /**
   * Entity counterpart of sessionBeanToEBMeta: the same GUID check, label, create, fill and flush
   * sequence, using createEntityDescriptor.
   */
  public void entityBeanToEBMeta(EBEntityDescriptor ed)
    throws EBDeployException
  {
	int gerr = GXE.FAIL;
	java.lang.Object params[] = null;
	
	Debug.out("EntityDescriptorToEBMeta");
		
	// Use the remote class name as the name for the bean,
	// or a placeholder if it was not filled in.
	String desc = ed.getRemoteInterfaceClassName();
	if (desc == null)
		desc = "<unknown>";

	GUID guid = ed.getGUID();
	if (guid == null) {
		params = new Object[1];
		params[0] = "GUID";
		throw new EBDeployException(
				InterUtil.getString("eb", "bad_get", params));
	}
	
	IEBMetaEntity emsd = 
		m_mmgr.createEntityDescriptor(guid, "Bean: "+ desc, null, 0);
	if(emsd != null)
	{
		EJBToEBMeta(ed, emsd);
		gerr = emsd.flush();
		if(gerr != 0) {
			params = new Object[1];
			params[0] = guid.toString();
			throw new EBDeployException(gerr,
						InterUtil.getString("eb", "flush", params));
		}
	}
	else
	{
		params = new Object[1];
		params[0] = "EntityDescriptor";
		throw new EBDeployException(
				InterUtil.getString("eb", "create", params));
	}
  }
  
  public void deploymentDescriptorToEBMeta(EBDeploymentDescriptor dd)
    throws EBDeployException
  {
	Debug.out("DeploymentDescriptorToEBMeta");
	// The session check is made first, and any descriptor that is neither kind is rejected with
	// invalid_dd.
	if(dd instanceof EBSessionDescriptor) {
	  sessionBeanToEBMeta((EBSessionDescriptor)dd);
	} else if(dd instanceof EBEntityDescriptor) {
	  entityBeanToEBMeta((EBEntityDescriptor)dd);
	} else {
	  String errmsg = InterUtil.getString("eb", "invalid_dd");
	  throw new EBDeployException(errmsg);
	}
  }
  
  /**
   * Looks the GUID up as a session descriptor first and falls back to an entity descriptor,
   * passing the error flag to both lookups. The GUID is set on the new descriptor before
   * conversion, and unavailable_dd is raised when neither lookup succeeds.
   */
  public EBDeploymentDescriptor deploymentDescriptorFromEBMeta(GUID id, 
		boolean emErrorNotException) throws EBDeployException
  {
	// Check to see if the descriptor is a session or entity descriptor
	// and return it
	String errmsg = null;
	java.lang.Object params[] = null;
	EBDeploymentDescriptor ret = null;

	IEBMetaSession temp = m_mmgr.getSessionDescriptor(id, emErrorNotException, null, 0);
	if(temp == null) {
	  IEBMetaEntity temp1 = m_mmgr.getEntityDescriptor(id, emErrorNotException, null, 0);
	  if(temp1 == null) {
	    params = new Object[1];
	    params[0] = id.toString();
	    errmsg = InterUtil.getString("eb", "unavailable_dd", params);
	    throw new EBDeployException(errmsg);
	  } else {
	    EBEntityDescriptor ted = new EBEntityDescriptor();
	    ted.setGUID(id);
	    EBMetaToEJB(temp1, ted);
	    ret = ted;
	  }
	} else {
	  EBSessionDescriptor tsd = new EBSessionDescriptor();
	  tsd.setGUID(id);
	  EBMetaToEJB(temp, tsd);
	  ret = tsd;
	}
	return ret;
  }
  
  /**
   * Requires the descriptor's GUID and asks the manager to remove the stored descriptor for it; a
   * nonzero status becomes a remove_dd error naming the GUID.
   */
  public void removeDescriptorFromEBMeta(EBDeploymentDescriptor dd)
    throws EBDeployException
  {
	int gerr = GXE.FAIL;
	GUID id = dd.getGUID();
	if(id == null) {
		java.lang.Object params[] = new Object[1];
		params[0] = "GUID";
		throw new EBDeployException(
				InterUtil.getString("eb", "bad_get", params));
	}
	
	gerr = m_mmgr.removeDescriptor(id, null, 0);
	if(gerr != 0) {
	  java.lang.Object params[] = new Object[1];
	  params[0] = id.toString();
	  throw new EBDeployException(gerr,
				InterUtil.getString("eb", "remove_dd", params));
	}
	
	Debug.out("Removed descriptor for guid: "+id.toString());
  }
  
  // Static public functions
  public static String getMangledName(Method m)
  {
    // Builds name__return__param1__param2 and so on. Examples: int size() gives size__int__void,
    // void clear() gives clear__void__void, and String get(int) gives get__indir_wstring__int.
    Class returntype = m.getReturnType();
    Class[] params = m.getParameterTypes();
	int numparams = params.length;
    
	String mangledName = new String(m.getName());
	mangledName = mangledName.concat(doubleUnderbarStringLiteral);
    mangledName = mangledName.concat(getMangledTypeName(returntype));
	for (int i=0; i<numparams; i++) {
      Class param = params[i];
      mangledName = mangledName.concat(doubleUnderbarStringLiteral);
      mangledName = mangledName.concat(getMangledTypeName(param));
    }
  	if(numparams == 0) {
	  mangledName = mangledName.concat(doubleUnderbarStringLiteral);
  	  mangledName = mangledName.concat(voidStringLiteral);
  	}
	// Long names are cut down and made unique with a hash of the full name
	if(mangledName.length() > 80) {
	  int hashcode = GXnative.ELFHash(mangledName);
      StringBuffer sbuf = new StringBuffer(mangledName.substring(0, 68));
	  sbuf.append(doubleUnderbarStringLiteral);
	  sbuf.append(hashcode);
	  mangledName = new String(sbuf);
	}
	return mangledName;
  }
  
  // Arrays of up to three dimensions get one seq_ prefix per dimension;
  // String additionally gets an indir_ prefix.
  protected static String getMangledTypeName(Class javatype)
  {
    String isSequencePrefix = null;
    String mangledName = null;
    // Strips array dimensions, adds one seq_ per dimension for one to three dimensions, then
    // indir_ for String. Examples: int[] gives seq_int, String[][] gives seq_seq_indir_wstring,
    // and java.util.Date gives java_util_Date. A type with four or more dimensions gets no prefix
    // at all.
    String cName = javatype.getName();
    
    int dimensionality = 0;
    Class parentType = javatype;
    while(parentType.isArray()) {
      dimensionality++;
      parentType = parentType.getComponentType();
    }
    cName = parentType.getName();
    if(dimensionality == 1) {
      isSequencePrefix = seqStringLiteral;
    } else if(dimensionality == 2) {
      isSequencePrefix = seq2StringLiteral;
    } else if(dimensionality == 3) {
      isSequencePrefix = seq3StringLiteral;
    }
    
    if(cName.equals(stringStringLiteral)) {
      if(isSequencePrefix == null) {
        isSequencePrefix = indirStringLiteral;
      } else {
        isSequencePrefix = isSequencePrefix.concat(indirStringLiteral);
      }
    }


	if (cName.equals(stringStringLiteral) ||
		cName.equals(characterStringLiteral) ||
		cName.equals(charStringLiteral))
	{
	  mangledName = mangledCharStringLiteral;
	}
	else
	{
	  // Only dots are replaced, so a nested class name from getName keeps its '$'; for example
	  // a.B$C becomes a_B$C.
	  mangledName = cName.replace('.', '_');
	}

    if(isSequencePrefix == null) {
      return mangledName;
    }
    else {
      return isSequencePrefix.concat(mangledName);
    }
  }

  // Static utility functions
  public static void addMethods(EBDeploymentDescriptor dd, 
			 	Class home, Class remote) throws EBDeployException {	
	int idx = 0;
    Method[] methods = remote.getMethods();
    if(methods == null) {
		Object[] params = new Object[1];
		params[0] = remote.getName();
		String errmsg = InterUtil.getString("eb", "no_methods", params);
	  throw new EBDeployException(errmsg);
	}
    Method[] homeMethods = home.getMethods();
    if(homeMethods == null) {
		Object[] params = new Object[1];
		params[0] = home.getName();
		String errmsg = InterUtil.getString("eb", "no_methods", params);
	  throw new EBDeployException(errmsg);
	}
    EBMethod[] descmethods = 
      new EBMethod[methods.length+homeMethods.length];
     
    // Set all remote methods
    for (idx=0; idx<methods.length; idx++) {
      String mangledName = getMangledName(methods[idx]);
      String prototype = methods[idx].toString();
      descmethods[idx] = 
		new EBMethod(methods[idx], mangledName, prototype);
	  Debug.out("Setting method "+mangledName+" at index "+idx);
    }
    // Set all home methods
    int offset = idx;
    for (idx=0; idx<homeMethods.length; idx++) {
      String mangledName = getMangledName(homeMethods[idx]);
      String prototype = homeMethods[idx].toString();
      descmethods[offset+idx] = 
		new EBMethod(homeMethods[idx], mangledName, prototype);
	  Debug.out("Setting method "+mangledName+" at index "+(idx+offset));
    }
    dd.setEBMethods(descmethods);       
  }
	
  /**
   * Walks the list from its start for count() keys, copying each string value. A null key or value
   * stops with an error whose parameter is the zero-based position; for example, a null value in
   * the third entry reports "2".
   */
  public static void valListToProperties(IValList vl, Properties props)
	throws EBDeployException
  {
	Object[] params = null;
	String errstr = null;
	
	int len = vl.count();
	// Resetting first ensures getNextKey starts at the first entry even if the list was read
	// before.
	vl.resetPosition();
	for(int i = 0; i < len; i++)
	{
	  String key = vl.getNextKey();
	  if(key == null)
	  {
		params = new Object[1];
		params[0] = Integer.toString(i);
		errstr = InterUtil.getString("eb", "env_null_key", params);
		throw new EBDeployException(errstr);
	  }
	  String val = vl.getValString(key);
	  if(val == null)
	  {
		params = new Object[1];
		params[0] = Integer.toString(i);
		errstr = InterUtil.getString("eb", "env_null_val", params);
		throw new EBDeployException(errstr);
	  }
	  props.put(key, val);
	}
  }
  
  /**
   * Enumerates every property name, including those supplied by the Properties defaults, and
   * stores each value as a string. A setter failure reports both the key and the value.
   */
  public static void propertiesToValList(Properties p, IValList vl)
	throws EBDeployException
  {
	Enumeration e = p.propertyNames();
	Object[] params = null;
	String errstr = null;
	
	while(e != null && e.hasMoreElements()) {
		Object tempkey = e.nextElement();
		if(tempkey == null || !(tempkey instanceof String)) {
			params = new Object[1];
			params[0] = "EnvironmentEntry";
			errstr = InterUtil.getString("eb", "invalid", params);
			throw new EBDeployException(errstr);
		}
		String key = (String)tempkey;
		Object tempval = p.getProperty(key);
		if(vl.setValString(key, (String)tempval) != 0) {
			params = new Object[2];
			params[0] = key;
			params[1] = tempval;
			errstr = InterUtil.getString("eb", "bad_env_set", params);
			throw new EBDeployException(errstr);
		}
	}
  }

}
