/*
 * Converts a flat set of string properties into a session or entity EBDeploymentDescriptor, and
 * writes a descriptor back out as properties. Reading starts at propertiesToDescriptor, which
 * picks the descriptor kind from BeanType, fills shared fields in deploymentPropertiesToDescriptor
 * and then kind-specific ones, and rejects a result that fails isWellFormed;
 * classnamesToDescriptor reads only the three class names. Lists such as methods, control
 * descriptors, access control entries and environment pairs live under numbered keys like
 * ControlDescriptor.0.TransactionAttribute and are read from index 0 up to the first missing
 * index. The method list must be on the descriptor before control descriptors and access entries
 * are read, because those look methods up by mangled name. Writing runs descriptorBaseToProperties
 * and then the entity or session writer, using the same key names and symbolic values.
 */
package com.galmebex.eb;

import com.galmebex.types.GUID;
import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;

import java.security.Identity;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Stack;

import javax.naming.CompositeName;
import javax.naming.InvalidNameException;
import javax.naming.Name;

/**
 * EBPropertiesUtil is a helper class for converting EBDeploymentDescriptor to properties  or for creating a dd 
 * from a properties file.
 *
 */

public class EBPropertiesUtil {

    public final static String DESCPREFIX               = "";
    /**
     * The prefixes are joined with an index, a dot and a field name; for example CTRLPREFIX + 0 +
     * "." + ISOLATIONLEVEL gives ControlDescriptor.0.IsolationLevel.
     */
    public final static String CTRLPREFIX               = "ControlDescriptor.";
    public final static String ACLPREFIX                = "AccessControlEntry.";
    /**
     * Used for the numbered method list, as in MethodName.0.MangledName; METHODNAME below is the
     * same text without the trailing dot.
     */
    public final static String METHODPREFIX             = "MethodName.";
    
    public final static String BEANTYPE 		        = "BeanType";
    public final static String BEANHOMENAME 		    = "BeanHomeName";
    public final static String ENTERPRISEBEANCLASSNAME  = "EnterpriseBeanClassName";
    public final static String HOMEINTERFACECLASSNAME   = "HomeInterfaceClassName";
    public final static String REMOTEINTERFACECLASSNAME = "RemoteInterfaceClassName";
    public final static String ISREENTRANT 	= "IsReentrant";
    public final static String PASSTIMEOUT 	= "PassivationTimeout";
    public final static String GUIDPROP 		= "GUID";

	public final static String STATEMANAGEMENTTYPE  = "StateManagementType";
	public final static String SESSIONTIMEOUT     	= "SessionTimeout";
	public final static String ISTHREADSAFE 		= "IsThreadSafe";

	public final static String PRIMARYKEYCLASSNAME  = "PrimaryKeyClassName";

    public final static String MANGLEDNAME  = "MangledName";
    public final static String JAVANAME = "JavaName";

	/**
	 * Per-entry key naming the target method of a control descriptor; getMethod also builds error
	 * keys from it, such as ControlDescriptor.2.MethodName.
	 */
	public final static String METHODNAME = "MethodName";
   
	public final static String ISOLATIONLEVEL = "IsolationLevel";  
    public final static String RUNASMODE = "RunAsMode";  
    public final static String RUNASIDENTITY = "RunAsIdentity";  
    public final static String PASSBYVALUE = "AlwaysPassByValue";  
    public final static String TXATTR = "TransactionAttribute";  

	public final static String ACLMETHODNAME = "MethodName";
	/**
	 * Ends in a dot so the identity index follows directly, as in AccessControlEntry.0.Identity.1.
	 */
	public final static String ACLIDENTITY = "Identity.";
        
	/**
	 * Carries no dot; the reader and writer add the dots themselves, producing keys like
	 * Environment.0.Key and Environment.0.Value.
	 */
	public final static String ENVIRONMENTPREFIX = "Environment"; 
	public final static String ENVIRONMENTKEY = "Key"; 
	public final static String ENVIRONMENTVALUE = "Value"; 
   
    /**
     * Loader for the home and remote interfaces; when it is null, Class.forName is used instead.
     */
    private ClassLoader _cl = null;
    
	/**
	* Create an EBPropertiesUtil. 
	*/
	public EBPropertiesUtil() {
	}
    
    public EBPropertiesUtil(ClassLoader cl) {
        _cl = cl;
    }
    
	/**
	 * Linear search of the descriptor's methods for an exact, case-sensitive match on the mangled
	 * name. No match throws with the key prefix+MethodName, for example
	 * ControlDescriptor.2.MethodName, so the message points at the failing entry.
	 */
	private EBMethod getMethod(String methodname, String prefix, EBMethod[] methods)
	    throws EBPropertiesException
	{
		for (int i = 0; i < methods.length; i++) {
			EBMethod method = methods[i];
			if (methodname.equals(method.getMangledName())) {
				return method ;
			}
		}
		String s = InterUtil.getString("eb", "matching_method", 
			 new Object[] {prefix + METHODNAME, methodname});
		throw new EBPropertiesException(prefix+METHODNAME, 
			methodname, s);
	}

	//sets the descriptor's methods; if the remote interface/home interface classes can be loaded,
	//real introspection is done to retrieve the actual methods
	//if the classes are not available, add all the methods listed in the deployment descriptors
	//without doing introspection
	private void EBMethodPropertiesToDescriptor(Properties deploymentProperties, 
		EBDeploymentDescriptor rbean) throws EBPropertiesException 
	{
		String homeClassName = rbean.getHomeInterfaceClassName();
		String remoteClassName = rbean.getRemoteInterfaceClassName();

		Class homeClass = null ;
		Class remoteClass = null;
		// Each class load is tried on its own and a failure only logs, so the checks below can
		// tell which of the two classes was missing.
		try {
            if (_cl != null)
                remoteClass = _cl.loadClass(remoteClassName);
            else
                remoteClass = Class.forName(remoteClassName);
        }
		catch (ClassNotFoundException c) {
			Debug.out(" !!! remoteClass not found");
		}
        
        try {
            if (_cl != null)
                homeClass = _cl.loadClass(homeClassName);
            else
                homeClass = Class.forName(homeClassName);
        }
		catch (ClassNotFoundException c) {
			Debug.out(" !!! homeClass not found");
		}
		
		// Exactly one missing interface is an error; only when both are missing does the code fall
		// back to the methods listed in the properties.
		if (remoteClass == null && homeClass != null) {
			String s = InterUtil.getString("eb", "class_not_found",
                 new Object[] { REMOTEINTERFACECLASSNAME, remoteClassName});
			throw new EBPropertiesException(REMOTEINTERFACECLASSNAME, 
					remoteClassName, s);
		}
		if (remoteClass != null && homeClass == null) {
			String s = InterUtil.getString("eb", "class_not_found",
                 new Object[] { HOMEINTERFACECLASSNAME, homeClassName});
			throw new EBPropertiesException(HOMEINTERFACECLASSNAME, 
					homeClassName, s);
		}
		if (remoteClass == null && homeClass == null) {

			Debug.out("Compiling list of methods directly from property file");
			Stack methodList = new Stack();
			// Reads MethodName.N.MangledName and MethodName.N.JavaName for N = 0, 1, ... until
			// both are absent; if only one half of a pair is present, it throws naming the absent
			// key.
			for (int count=0;  ; count++) {
				String mangledNameToken = METHODPREFIX + count + "." + MANGLEDNAME;
				String javaNameToken = METHODPREFIX + count + "." + JAVANAME;
				// Names are taken as they stand, without trimming.
				String mangledName = (deploymentProperties.getProperty(mangledNameToken));
				String javaName = (deploymentProperties.getProperty(javaNameToken));

				if (mangledName != null && javaName == null) {
					String s = InterUtil.getString("eb", "missing_property",
                         new Object[] {javaNameToken});
					throw new EBPropertiesException(METHODPREFIX, 
						 javaNameToken, s);
				}
				else if (mangledName == null && javaName != null) {
					String s = InterUtil.getString("eb", "missing_property",
                         new Object[] {mangledNameToken});
					throw new EBPropertiesException(METHODPREFIX, 
						 mangledNameToken, s);
				}
				else if (mangledName == null && javaName == null) {
					// No method entries at all while neither interface loaded is reported as the
					// remote interface class not being found.
					if (methodList.isEmpty()) {
						String s = InterUtil.getString("eb", "class_not_found",
                             new Object[] { REMOTEINTERFACECLASSNAME, remoteClassName});
						throw new EBPropertiesException(REMOTEINTERFACECLASSNAME, 
								remoteClassName, s);
					}
					EBMethod[] methodArray = new EBMethod[methodList.size()];
					EBMethod method = null;
					// Popping the stack reverses file order: with entries 0, 1 and 2, the array
					// becomes [2, 1, 0].
					for (int i=0; i < methodArray.length; i++) {
						method = (EBMethod)methodList.pop();
						methodArray[i] = method;
						method = null;
					}
					rbean.setEBMethods(methodArray);		
					return;
				} 
				else {

					// Built from the two names only, with no reflected method behind it.
					EBMethod method = new EBMethod(null, mangledName, javaName);
					methodList.push(method);
					method = null;
				}
			}

		}
		else {
			Debug.out("Compiling list of methods from classfiles");
			try {
			    // When both interfaces loaded, methods come from introspection, and any deploy
			    // failure is rethrown as a properties exception with no key or value.
			    EBMetaUtil.addMethods(rbean, homeClass, remoteClass);

			}
			catch (com.galmebex.eb.EBDeployException e) {
				throw new EBPropertiesException(null, null, e.getMessage());
			}
		}
	}		    


	/**
	 * Reads the three required class names and trims each one; the first absent key throws at
	 * once, so later keys are not checked. EBMethodPropertiesToDescriptor relies on the home and
	 * remote names being set here first.
	 */
	private void getClassnames(Properties deploymentProperties, 
	    EBDeploymentDescriptor rbean)
	    throws EBPropertiesException
	{
		String props = deploymentProperties.getProperty(ENTERPRISEBEANCLASSNAME);
		if (props == null) {
			throw new EBPropertiesException(
			   ENTERPRISEBEANCLASSNAME, props);
		}
		props = props.trim();
		rbean.setEnterpriseBeanClassName(props);

		String enterpriseBeanClassName = props;

        //home interface decl
		props = deploymentProperties.getProperty(HOMEINTERFACECLASSNAME);
		if (props == null) {
			throw new EBPropertiesException(
			    HOMEINTERFACECLASSNAME, props); 
		}
		rbean.setHomeInterfaceClassName(props.trim());

        //remote interface decl
		props = deploymentProperties.getProperty(REMOTEINTERFACECLASSNAME);
		if (props == null) {
			throw new EBPropertiesException(
			    REMOTEINTERFACECLASSNAME, props);
		}
		rbean.setRemoteInterfaceClassName(props.trim());
	}

    /**
     * Fills the fields shared by session and entity descriptors; the session and entity readers
     * call it first and then add their own fields.
     */
    private void deploymentPropertiesToDescriptor(Properties p, EBDeploymentDescriptor rbean)
        throws EBPropertiesException
	{
		Debug.out("deploymentPropertiesToDescriptor()");
		CompositeName name;
		String props = p.getProperty(BEANHOMENAME);		
		if (props == null) {
			throw new EBPropertiesException(BEANHOMENAME, props);
		}
		try {
			props = props.trim();
			// BeanHomeName is parsed as a JNDI composite name, and a value the parser rejects
			// throws with the invalid_name message.
			name = new CompositeName(props);
		}
		catch (InvalidNameException e) {
			String s = InterUtil.getString("eb", "invalid_name",
				new Object[] {BEANHOMENAME, props});
			throw new EBPropertiesException(BEANHOMENAME, 
				props, s);
		}
		rbean.setBeanHomeName(name);

		// Class names must be set first because EBMethodPropertiesToDescriptor reads the interface
		// names back from rbean. Methods must be set next because the control and access loops
		// resolve names through getMethod against rbean.getEBMethods().
		getClassnames(p, rbean);
	    EBMethodPropertiesToDescriptor(p, rbean);

		// IsReentrant is required for entity descriptors only and must be true or false in any
		// letter case.
		if (rbean instanceof EBEntityDescriptor) 
		{
		  	props = p.getProperty(ISREENTRANT);
			if (props == null) {
				throw new EBPropertiesException(
					ISREENTRANT, props);
			}
		    props = props.trim();	
          	if (props.equalsIgnoreCase("true"))
				rbean.setReentrant(true);
			else if (props.equalsIgnoreCase("false"))
				rbean.setReentrant(false);
			else {
			    throw new EBPropertiesException(
				    ISREENTRANT, props);
		    }
		}

		props = p.getProperty(GUIDPROP);
	
		if (props == null) {
			throw new EBPropertiesException(GUIDPROP, props);
		}
	    props = props.trim();	
		rbean.setGUID(new GUID(props));

    int passtimeout;

		// A missing PassivationTimeout means 0. The value is parsed without trimming, so
		// surrounding spaces make the parse fail and throw.
		props = p.getProperty(PASSTIMEOUT);
		if (props == null) {
			passtimeout = 0;
		}
		else {
			try {
				passtimeout = Integer.parseInt(props);
			}
			catch (NumberFormatException n) {
				throw new EBPropertiesException(
					PASSTIMEOUT, props);
			}
		}
		rbean.setPassivationTimeout(passtimeout);

	    int isolationlevel = 0;
	    boolean passbyvalue = false;
		EBMethod m;

		// Reads control descriptors from index 0 until ControlDescriptor.N.MethodName is absent;
		// with entries 0 and 2 but no 1, only entry 0 is read.
		for (int count=0;  ; count++) {

			String CDprefix = CTRLPREFIX + count + ".";

			String s = p.getProperty(CDprefix + METHODNAME);
		
			if (s == null) break;
			EBControlDescriptor cd = null;
			String methodname = s.trim();
			
			// DEFAULT in any letter case gives a descriptor with no method; any other name must
			// exactly match a method's mangled name.
			if (methodname.equalsIgnoreCase("DEFAULT")) cd = new EBControlDescriptor();
			else {
				m = getMethod(methodname, CDprefix, rbean.getEBMethods());
				cd = new EBControlDescriptor(m);
			}			
			
			props = p.getProperty(CDprefix + ISOLATIONLEVEL);
			if (props == null) {
				throw new EBPropertiesException(
				CDprefix + ISOLATIONLEVEL, props);
			}
			props = props.trim();
			// The four isolation level names map to the java.sql.Connection constants; any other
			// value throws.
			if(props.equalsIgnoreCase("TRANSACTION_READ_COMMITTED")) 
					isolationlevel = java.sql.Connection.TRANSACTION_READ_COMMITTED;
			else  if(props.equalsIgnoreCase("TRANSACTION_READ_UNCOMMITTED")) 
					 isolationlevel = java.sql.Connection.TRANSACTION_READ_UNCOMMITTED;
			else if (props.equalsIgnoreCase("TRANSACTION_SERIALIZABLE"))
					 isolationlevel = java.sql.Connection.TRANSACTION_SERIALIZABLE;
			else if(props.equalsIgnoreCase("TRANSACTION_REPEATABLE_READ")) 
					isolationlevel = java.sql.Connection.TRANSACTION_REPEATABLE_READ;
			else 
				throw new EBPropertiesException(
				CDprefix + ISOLATIONLEVEL, props);

			cd.setIsolationLevel(isolationlevel);
		
			props = p.getProperty(CDprefix + RUNASMODE);
			if (props == null) {
				throw new EBPropertiesException(
					CDprefix + RUNASMODE, props);
			}
			props = props.trim(); 
			// CLIENT_IDENTITY gives mode 0 and SYSTEM_IDENTITY gives mode 2. Any other value gives
			// mode 1 and then requires RunAsIdentity. controlDescriptorsToProperties writes back
			// using the same numbers.
			if (props.equalsIgnoreCase("CLIENT_IDENTITY")) {
				cd.setRunAsMode(0); 
			}
			else if (props.equalsIgnoreCase("SYSTEM_IDENTITY")) {
				cd.setRunAsMode(2); 
			}
			else {
				// any other mode means a specified identity
				props = p.getProperty(CDprefix + RUNASIDENTITY);
				if (props == null) {
					throw new EBPropertiesException(
					    CDprefix + RUNASIDENTITY, props);
				}
				props = props.trim();
				cd.setRunAsMode(1); 
				Identity runasid = new NASIdentity (props);
				cd.setRunAsIdentity(runasid);
			}
			
			props = p.getProperty(CDprefix + TXATTR);
			if (props == null) {
				throw new EBPropertiesException(
				    CDprefix + TXATTR, props);
			}
			props = props.trim();
			// Transaction attribute names map to the numbers 0 to 5 that
			// controlDescriptorsToProperties reads back; for example, TX_REQUIRED is 2 and
			// TX_MANDATORY is 5.
			if (props.equalsIgnoreCase("TX_BEAN_MANAGED"))
				cd.setTransactionAttribute(1);
			else if (props.equalsIgnoreCase("TX_MANDATORY"))
				cd.setTransactionAttribute(5);
			else if (props.equalsIgnoreCase("TX_NOT_SUPPORTED"))
				cd.setTransactionAttribute(0);
			else if (props.equalsIgnoreCase("TX_REQUIRED"))
				cd.setTransactionAttribute(2);
			else if (props.equalsIgnoreCase("TX_REQUIRES_NEW"))
				cd.setTransactionAttribute(4);
			else if (props.equalsIgnoreCase("TX_SUPPORTS"))
				cd.setTransactionAttribute(3);
			else {
				throw new EBPropertiesException(
				    CDprefix + TXATTR, props);
			}
		
			// Reset for each entry so that an absent AlwaysPassByValue means false instead of
			// carrying over the previous entry's value.
			passbyvalue = false;
            
    			props = p.getProperty (CDprefix+PASSBYVALUE);
    			if(props != null) {
    				props = props.trim();
    				if (props.equalsIgnoreCase("true")) passbyvalue = true;
    				else {
    					if (props.equalsIgnoreCase("false")) passbyvalue = false;
    					else {
    					throw new EBPropertiesException(
    					CDprefix + PASSBYVALUE, props);
    					}
    				}
    			}
			cd.setPassByValue(passbyvalue);
			// Stored at the same index the entry had in the properties.
			rbean.setControlDescriptors(count, cd);
		}
	
		// Environment pairs are read between the control descriptors and the access entries;
		// unlike those two, they do not depend on the method list.
		setDescriptorEnvironmentProperties(p, rbean);
	
		// Access entries follow the same numbering rule, and each has its own identity list
		// AccessControlEntry.N.Identity.J, read up to the first missing J.
		for (int count=0; ; count++) {

			String ACEprefix = ACLPREFIX + count + ".";
			String methodname = p.getProperty(ACEprefix + ACLMETHODNAME);
			if (methodname == null) break;
			methodname = methodname.trim();

			EBAccessControlEntry ace = null;
			if (methodname.equalsIgnoreCase("DEFAULT")) ace = new EBAccessControlEntry();
			else {
				m = getMethod(methodname, ACEprefix, rbean.getEBMethods());
				ace = new EBAccessControlEntry(m);
			}
		
			for (int j=0; ;j++) {		//for each allowed identity for this method

			String s = p.getProperty(ACEprefix + ACLIDENTITY + j);
			// Each trimmed identity name is stored at the same index J.
			if (s == null) break;
			s = s.trim();
			NASIdentity nid = new NASIdentity(s);
			ace.setAllowedIdentities(j, nid);
			}
		rbean.setAccessControlEntries(count, ace);

		}
	}

	/**
	 * Copies Environment.N.Key and Environment.N.Value into a new Properties up to the first
	 * missing key; keys and values are not trimmed.
	 */
	private void setDescriptorEnvironmentProperties(Properties p, EBDeploymentDescriptor rbean)
	{
		int count = 0;
		String envprefix;
		String envk, envv, key, value;
		Properties envproperties = new Properties();

		for (int i=0; ; i++)
		{
			envprefix = ENVIRONMENTPREFIX+"."+i+".";
			key = envprefix + ENVIRONMENTKEY;
			envk = p.getProperty(key);
			if (envk == null) break;
			value = envprefix + ENVIRONMENTVALUE;
			envv = p.getProperty(value);
			envproperties.put(envk, envv);
			count++;
		}
		// With no pairs, the descriptor's environment is left as it was.
		if (count > 0) rbean.setEnvironmentProperties(envproperties);
	}

	/**
	 * Session reader: shared fields first, then a required SessionTimeout, an optional
	 * IsThreadSafe defaulting to false, and a required StateManagementType where STATELESS_SESSION
	 * is 0 and STATEFUL_SESSION is 1.
	 */
	private EBSessionDescriptor sessionPropertiesToDescriptor(Properties p)
	    throws  EBPropertiesException
	{
		EBSessionDescriptor rbean = new EBSessionDescriptor();
		Debug.out("sessionPropertiesToDescriptor()");
        deploymentPropertiesToDescriptor(p, rbean);
		
		String props = p.getProperty(SESSIONTIMEOUT);
		if (props == null) {
			throw new EBPropertiesException(SESSIONTIMEOUT, props);
		}

		int sesstimeout = 0;
		try {
			// Parsed without trimming, as with PassivationTimeout, so surrounding spaces throw.
			sesstimeout = Integer.parseInt(props);
		}
		catch (NumberFormatException n) {
			throw new EBPropertiesException(SESSIONTIMEOUT, props);
		}
		rbean.setSessionTimeout(sesstimeout);
		
        props = p.getProperty(ISTHREADSAFE);
        if (props == null) {
        	rbean.setIsThreadSafe(false);
        }
        else {
			props = props.trim(); 
        	if (props.equalsIgnoreCase("true")) 
        	    rbean.setIsThreadSafe(true);
        	else if (props.equalsIgnoreCase("false"))
        	    rbean.setIsThreadSafe(false);
        	else {
        	    throw new EBPropertiesException(
        		ISTHREADSAFE, props);
        	}
        }
		
		props = p.getProperty(STATEMANAGEMENTTYPE);
		if (props == null) {
			throw new EBPropertiesException(STATEMANAGEMENTTYPE, props);
		}
		props = props.trim(); 
		if (props.equalsIgnoreCase("STATELESS_SESSION"))
			rbean.setStateManagementType(0);
		else
		if (props.equalsIgnoreCase("STATEFUL_SESSION"))
			rbean.setStateManagementType(1);
		else {
			throw new EBPropertiesException(
			STATEMANAGEMENTTYPE, props);
		}
		return rbean;
	}
		
	/**
	 * Entity reader: the shared fields, which for entities include IsReentrant, plus a required
	 * and trimmed PrimaryKeyClassName.
	 */
	private EBEntityDescriptor entityPropertiesToDescriptor(Properties p) 
		throws EBPropertiesException
	{
		EBEntityDescriptor rbean = new EBEntityDescriptor();
		Debug.out("entityPropertiesToDescriptor()");

        deploymentPropertiesToDescriptor(p, rbean);

		String props = p.getProperty(PRIMARYKEYCLASSNAME);
		if (props == null) {
			throw new EBPropertiesException(PRIMARYKEYCLASSNAME, props);
		}
		props = props.trim();
		rbean.setPrimaryKeyClassName(props);
		return rbean;
	}

    //converts the contents of a property file into a EBDeploymentDescriptor
    public EBDeploymentDescriptor propertiesToDescriptor(Properties p) 
        throws EBPropertiesException
    {
        EBDeploymentDescriptor rbean = null;
		EBEntityDescriptor entityrbean = null;
		EBSessionDescriptor sessionrbean = null;
        
		// BeanType picks the reader, SESSION or ENTITY in any letter case; a missing value or any
		// other value throws before anything else is read.
		String props = p.getProperty(BEANTYPE);

		Debug.out("propertiesToDescriptor()");
		if (props == null) {
			throw new EBPropertiesException(BEANTYPE, props);
		}
		props = props.trim();
		if (props.equalsIgnoreCase("SESSION")) {
			sessionrbean = sessionPropertiesToDescriptor(p);
			// A descriptor that parsed but fails its own isWellFormed check is rejected with its
			// semantic-check message, keyed by BeanType.
			if (!sessionrbean.isWellFormed()) {
		        throw new EBPropertiesException(BEANTYPE, props, 
		                sessionrbean.getSemanticCheckMsg());		    
		    }
		    rbean = sessionrbean;
		}
		else if (props.equalsIgnoreCase("ENTITY")) {
			entityrbean = entityPropertiesToDescriptor(p);
			if (!entityrbean.isWellFormed()) {
			    throw new EBPropertiesException(BEANTYPE, props, 
			            entityrbean.getSemanticCheckMsg());		    
			}
		    rbean = entityrbean;
		} else {
			throw new EBPropertiesException(BEANTYPE, props);
		}

        return rbean;
    }
    
	//similar to propertiesToDescriptor() except it only retrieves
	//classname fields
    public EBDeploymentDescriptor classnamesToDescriptor(Properties p) 
        throws EBPropertiesException
    {
		// Builds an empty descriptor of the right kind and fills only the three class names;
		// methods, GUID and all other fields stay unset.
		EBDeploymentDescriptor rbean = null;
		String props = p.getProperty(BEANTYPE);
		Debug.out("classnamesToDescriptor()");
		if (props == null) {
		    throw new EBPropertiesException(BEANTYPE, props);
		}
		props = props.trim();
		if (props.equalsIgnoreCase("SESSION"))
			rbean = new EBSessionDescriptor();
		else
		if (props.equalsIgnoreCase("ENTITY"))
			rbean = new EBEntityDescriptor();
		else {
		    throw new EBPropertiesException(BEANTYPE, props);
		}
		if (rbean != null)
		    getClassnames(p, rbean);
		return rbean;
	}
	
	public EBProperties descriptorToProperties(EBDeploymentDescriptor rbean)
        throws EBDeployException
	{
	    // Passes no defaults, so the result holds only what the descriptor itself supplies.
	    return descriptorToProperties(rbean, null);
	}
	
	/**
	 * Returns a Properties object containing the contents of the descriptor rbean, and inherits default 
	 *  values for properties that are unspecified in the descriptor from 'defaults'.
	 */
	public EBProperties descriptorToProperties(EBDeploymentDescriptor rbean, Properties defaults)
	    throws EBDeployException
	{
	    EBProperties rproperties;
	    if (defaults != null)
		    rproperties = new EBProperties(defaults);
		else
		    rproperties = new EBProperties();
		descriptorBaseToProperties(rbean, rproperties);
		     
		// Now handle the various types of descriptors.
		if (rbean instanceof EBEntityDescriptor) {
		    entityDescriptorToProperties((EBEntityDescriptor)rbean, rproperties);
		} else {
		    sessionDescriptorToProperties((EBSessionDescriptor)rbean, rproperties);
		}
		return rproperties;
	}
	
    /**
     * Writes the shared fields. GUID, bean home name and the three class names are required, and
     * the first null one throws EBDeployException with the missing_dd message. BeanType is written
     * by the entity or session writer.
     */
    private void descriptorBaseToProperties(EBDeploymentDescriptor rbean, Properties rproperties)
        throws EBDeployException
    {
         //GUID
        GUID guid = rbean.getGUID();
        if(guid == null) { 
			Object[] args = {"guid"};
            throw new EBDeployException(
                InterUtil.getString("eb", "missing_dd", args));
        };
        rproperties.put(GUIDPROP,guid.toString());
                
		//bean home 
		Name bhn = rbean.getBeanHomeName();
		if (bhn == null) {
		    Object[] args = {BEANHOMENAME};
		    throw new EBDeployException(
                InterUtil.getString("eb", "missing_dd", args));
		}
		// The string form written here is what the reader parses back with CompositeName.
		rproperties.put(BEANHOMENAME, bhn.toString());
		
		//enterprise bean classname
		String theclass =  rbean.getEnterpriseBeanClassName();
		if (theclass == null) {
			Object[] args = {ENTERPRISEBEANCLASSNAME};
		    throw new EBDeployException(
                InterUtil.getString("eb", "missing_dd", args));
		}
		rproperties.put(ENTERPRISEBEANCLASSNAME, theclass);
        
        //home interface classname
		theclass =  rbean.getHomeInterfaceClassName();
		if (theclass == null) {
			Object[] args = {HOMEINTERFACECLASSNAME};
		    throw new EBDeployException(
                InterUtil.getString("eb", "missing_dd", args));
		}
		rproperties.put(HOMEINTERFACECLASSNAME, theclass);
        
        //remote interface classname
		theclass =  rbean.getRemoteInterfaceClassName();
		if (theclass == null) {
			Object[] args = {REMOTEINTERFACECLASSNAME};
		    throw new EBDeployException(
                InterUtil.getString("eb", "missing_dd", args));
		}
		rproperties.put(REMOTEINTERFACECLASSNAME, theclass);
        
        //passivation timeout
		rproperties.put(PASSTIMEOUT, 
		    Integer.toString(rbean.getPassivationTimeout()));
       
        //controldescriptors
		controlDescriptorsToProperties(rbean, rproperties);

		//acl
		aclToProperties(rbean, rproperties);
		
		//environment properties
		environmentToProperties(rbean, rproperties);  
        
		//methods
		methodsToProperties(rbean, rproperties);
    }
    
    /**
     * Writes BeanType ENTITY, IsReentrant as true or false, and the required primary key class
     * name.
     */
    private void entityDescriptorToProperties(EBEntityDescriptor rbean, 
        Properties rproperties)
		throws EBDeployException
    {
        rproperties.put(BEANTYPE, "ENTITY");
        //is reentrant   
		rproperties.put(ISREENTRANT,
			String.valueOf(rbean.isReentrant()));
       
        //primary key class name
		String theclass =  rbean.getPrimaryKeyClassName();
		if (theclass == null) {
		    Object[] args = {PRIMARYKEYCLASSNAME};
		    throw new EBDeployException(
                InterUtil.getString("eb", "missing_dd", args));
		}
		rproperties.put(PRIMARYKEYCLASSNAME, theclass);
    }
    
    /**
     * Writes BeanType SESSION, the session timeout, and IsThreadSafe. State management type 1 is
     * written as STATEFUL_SESSION and every other value as STATELESS_SESSION.
     */
    private void sessionDescriptorToProperties(EBSessionDescriptor rbean,
        Properties rproperties) 
    {
        rproperties.put(BEANTYPE, "SESSION");
        //session timeout
		rproperties.put(SESSIONTIMEOUT, 
			Integer.toString(rbean.getSessionTimeout()));
		
		//state management type
		if(rbean.getStateManagementType() == 1)
		{
			rproperties.put(STATEMANAGEMENTTYPE,
				"STATEFUL_SESSION");
		}
		else {
		    rproperties.put(STATEMANAGEMENTTYPE,
		        "STATELESS_SESSION");
		}
        
        if (rbean.getIsThreadSafe()) {
            rproperties.put(ISTHREADSAFE, "true");
        } else {
            rproperties.put(ISTHREADSAFE, "false");
        }    
    }
    
	/**
	 * Numbers the pairs in the order propertyNames enumerates them, so indexes need not match the
	 * order they were read in. The reader only needs them to run without gaps from 0.
	 */
	private void environmentToProperties(EBDeploymentDescriptor rbean,
	    Properties rproperties)
	{
		Properties environmentProperties = rbean.getEnvironmentProperties();
		if (environmentProperties != null)
		{
			int i = 0;
			String envprefix;
			Enumeration keyEnum = environmentProperties.propertyNames();
			while (keyEnum.hasMoreElements())
			{
				String key = (String) keyEnum.nextElement();
				envprefix = ENVIRONMENTPREFIX + "." + i + ".";
				rproperties.put(envprefix+ENVIRONMENTKEY, key);
				rproperties.put(envprefix+ENVIRONMENTVALUE, 
					environmentProperties.getProperty(key));
				i++;
			}
		}
	}
	
	/**
	 * Writes MethodName.i.MangledName and MethodName.i.JavaName with the array index i. An entry
	 * with a null name is skipped but its index is not reused, and the reader stops at the first
	 * missing index.
	 */
	private void methodsToProperties(EBDeploymentDescriptor rbean,
	    Properties rproperties)
	{
		EBMethod[] methods = rbean.getEBMethods();
		Debug.out("** methods = " + methods);
		if (methods != null)
		{
			String mangledName, javaName;
			for (int i=0; i < methods.length; i++)
			{
				mangledName = methods[i].getMangledName();
				javaName = methods[i].getJavaName();
				if (javaName == null || mangledName == null) continue;
				
				rproperties.put(METHODPREFIX + i + "."+MANGLEDNAME, 
						mangledName);
				rproperties.put(METHODPREFIX + i + "."+JAVANAME, 
						javaName);
			}
		}
	}
	
	/**
	 * Writes one numbered block per control descriptor using the reader's key names and numbers; a
	 * descriptor with no method is written as DEFAULT.
	 */
	private void controlDescriptorsToProperties(EBDeploymentDescriptor rbean,
	    Properties rproperties)
	{
        EBControlDescriptor[] controls = rbean.getControlDescriptors();
		if (controls != null)
		{
			for (int i = 0; i < controls.length; i++)
				{
				//set  the method name for which this set of 
				//properties applies
				String controlPrefix = CTRLPREFIX + i +".";
				EBMethod method = controls[i].getMethod();
				if (method == null) {
				    rproperties.put	(controlPrefix+METHODNAME, "DEFAULT");						
				}
				else {
				    rproperties.put(controlPrefix+METHODNAME,
				        method.getMangledName());
				}

				//set the transaction isolation level
				int level = controls[i].getIsolationLevel();
				// An isolation level outside the four known constants writes no IsolationLevel key
				// for that entry.
				if (level == java.sql.Connection.TRANSACTION_READ_COMMITTED)
					rproperties.put(controlPrefix+ISOLATIONLEVEL,
						"TRANSACTION_READ_COMMITTED");
				else if (level == java.sql.Connection.TRANSACTION_READ_UNCOMMITTED)
					rproperties.put(controlPrefix+ISOLATIONLEVEL,
						"TRANSACTION_READ_UNCOMMITTED"); 
				else if (level == java.sql.Connection.TRANSACTION_SERIALIZABLE )
					rproperties.put(controlPrefix+ISOLATIONLEVEL,
						"TRANSACTION_SERIALIZABLE");
				else if (level == java.sql.Connection.TRANSACTION_REPEATABLE_READ)
					rproperties.put(controlPrefix+ISOLATIONLEVEL,
						"TRANSACTION_REPEATABLE_READ"); 
				
				//set the runasmode
				int runasmode = controls[i].getRunAsMode();
				if (runasmode == 0)
					rproperties.put(controlPrefix+RUNASMODE,
						"CLIENT_IDENTITY");
				else if (runasmode == 2)
					rproperties.put(controlPrefix+RUNASMODE,
						"SYSTEM_IDENTITY"); 
				else if (runasmode == 1)
				{
					// Mode 1 is written as SPECIFIED_IDENTITY, which the reader accepts because
					// any value other than the two named modes means a specified identity. With no
					// identity name, only a message is printed and no RunAsMode key is written.
					Identity identity = (NASIdentity) controls[i].getRunAsIdentity();
					if (identity != null && identity.getName() != null ) {
					  rproperties.put(controlPrefix+RUNASMODE,
						"SPECIFIED_IDENTITY");
						rproperties.put(controlPrefix+RUNASIDENTITY,
						identity.getName());				
					}
					else {
						System.out.println("EBPropertiesUtil:specified id but no id set..for control descriptor " + i);
					}
				}
				//set the trans attribute
				int txAttribute = controls[i].getTransactionAttribute();
				
				// Attribute numbers outside 0 to 5 write no TransactionAttribute key for that
				// entry.
				if (txAttribute == 1)
					rproperties.put(controlPrefix+TXATTR,
						"TX_BEAN_MANAGED");
				else if (txAttribute == 5)
					rproperties.put(controlPrefix+TXATTR,
						"TX_MANDATORY"); 
				else if (txAttribute == 0)
					rproperties.put(controlPrefix+TXATTR,
						"TX_NOT_SUPPORTED");
				else if (txAttribute == 2)
					rproperties.put(controlPrefix+TXATTR,
						"TX_REQUIRED"); 
				else if (txAttribute == 4)
					rproperties.put(controlPrefix+TXATTR,
						"TX_REQUIRES_NEW"); 					
				else if (txAttribute == 3)
					rproperties.put(controlPrefix+TXATTR,
						"TX_SUPPORTS"); 	
				
				//passbyvalue boolean
				boolean passByValue = controls[i].getPassByValue();
				// Always written, so an entry read back gets an explicit value.
				rproperties.put (controlPrefix+PASSBYVALUE, 
					(passByValue==true)?"true":"false");
				}
		}

	}

	/**
	 * Writes AccessControlEntry.i.MethodName, using DEFAULT for an entry with no method, and each
	 * allowed identity's name under Identity.j in array order.
	 */
	private void aclToProperties(EBDeploymentDescriptor rbean, 
	    Properties rproperties)
	{
		EBAccessControlEntry[] allowedentries =  rbean.getAccessControlEntries();
		if (allowedentries != null)
		{
			for (int i = 0; i < allowedentries.length; i++)
			{
				String acePrefix = ACLPREFIX + i +".";
				//set method name
				EBMethod method = allowedentries[i].getMethod();
				if (method == null) {
				    rproperties.put	(acePrefix + ACLMETHODNAME, "DEFAULT");						
				}
				else {
				    rproperties.put(acePrefix + ACLMETHODNAME,
				        method.getMangledName());
				}
				
				//set allowed identities
				Identity[] allowedids = allowedentries[i].getAllowedIdentities();
				if (allowedids != null)
				{
					for (int j = 0; j < allowedids.length; j++)
					{
						rproperties.put(acePrefix + ACLIDENTITY + j,
							allowedids[j].getName());						
					}
				}
			}
		}
	}

	
}
