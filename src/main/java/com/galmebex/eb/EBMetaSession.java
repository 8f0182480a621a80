/*
 * Exposes a native session object to Java. Almost every public method forwards to a matching
 * native method declared at the end of the class, from the library the static initializer loads.
 * Plain properties pass straight through and return the native result unchanged: names, version
 * numbers, timeouts, flags and named int, string and binary values. Methods that take an IObject
 * or IValList first narrow it to COM and refuse any other implementation. Methods that return an
 * interface object hand it to the optional comCleaner before returning it, and that cleaner must
 * be installed with setCOMCleaner before registration happens.
 */
package com.galmebex.eb;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEBACL;
import com.galmebex.IEBMetaControl;
import com.galmebex.IEBMetaSession;
import com.galmebex.IObject;
import com.galmebex.IValList;
import com.galmebex.types.COM;

/**
 * The ICOMCleanerClient part is carried by the public comCleaner field and its setter and getter
 * near the end of the class.
 */
public class EBMetaSession extends COM implements IEBMetaSession, ICOMCleanerClient
{

	static {
			// Runs once, when the class is initialized and before any native method can be called;
			// if the library cannot be found, System.loadLibrary throws UnsatisfiedLinkError and
			// the class fails to initialize.
			System.loadLibrary("jx2eb");
	}

    public EBMetaSession()
    {
    }

    /**
     * Adds nothing of its own; whatever happens at finalization comes from COM.finalize.
     */
    public void finalize()
    {
    	super.finalize();
    }

    /**
     * No Java field caches these values, so each getter here and below asks the native object
     * again on every call.
     */
    public int getVersion()
    {
    	return getVersionnative();
    }

    public int getCurrentVersion()
    {
    	return getCurrentVersionnative();
    }

    public String getBeanHomeName()
    {
    	return getBeanHomeNamenative();
    }

    /**
     * Setters such as this one return the native status int unchanged, and the Java side does no
     * validation, so a null or empty name reaches native code exactly as given.
     */
    public int setBeanHomeName(String homeName)
    {
    	return setBeanHomeNamenative(homeName);
    }

    public String getHomeInterfaceClassName()
    {
    	return getHomeInterfaceClassNamenative();
    }

    public int setHomeInterfaceClassName(String homeInterfaceClassName)
    {
    	return setHomeInterfaceClassNamenative(homeInterfaceClassName);
    }

    public String getEnterpriseBeanClassName()
    {
    	return getEnterpriseBeanClassNamenative();
    }

    public int setEnterpriseBeanClassName(String enterpriseBeanClassName)
    {
    	return setEnterpriseBeanClassNamenative(enterpriseBeanClassName);
    }

    public String getRemoteInterfaceClassName()
    {
    	return getRemoteInterfaceClassNamenative();
    }

    public int setRemoteInterfaceClassName(String remoteInterfaceClassName)
    {
    	return setRemoteInterfaceClassNamenative(remoteInterfaceClassName);
    }

    public String getPropertiesName()
    {
    	return getPropertiesNamenative();
    }

    public int setPropertiesName(String propertiesName)
    {
    	return setPropertiesNamenative(propertiesName);
    }

    public IValList getProperties()
    {
    	// Every call fetches the list from native code again; each result is registered separately
    	// when a cleaner is present.
    	IValList obj = getPropertiesnative();
	// Runs only when a cleaner has been set, and it does not test obj for null, so a null result
	// is still passed to comClearDefer; with no cleaner the caller simply gets the object back
	// unregistered.
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    public int setProperties(IValList properties)
    {
	com.galmebex.types.COM properties_T = null;
	if (properties != null)
	{
	    // The native setter takes COM, so an IValList implemented by any other class is refused
	    // here and 0 is returned without a native call; a null argument skips the check and is
	    // forwarded as a null COM.
	    if (!(properties instanceof com.galmebex.types.COM))
	    {
        	return 0;
	    }
	    properties_T = (com.galmebex.types.COM)properties;
	}
    	return setPropertiesnative(properties_T);
    }

    public boolean getIsReentrant()
    {
    	return getIsReentrantnative();
    }

    public int setIsReentrant(boolean isReentrant)
    {
    	return setIsReentrantnative(isReentrant);
    }

    public int getPassivationTimeout()
    {
    	return getPassivationTimeoutnative();
    }

    public int setPassivationTimeout(int passivationTimeout)
    {
    	return setPassivationTimeoutnative(passivationTimeout);
    }

    public IEBMetaControl getControlDescriptorByMethod(String method, IObject auxCtx, int usage)
    {
	com.galmebex.types.COM auxCtx_T = null;
	// The same check-then-cast guard protects auxCtx in every descriptor and ACL method below: a
	// rejected context gives null for methods that return objects and 0 for the two delete
	// methods, while method and usage are passed through untouched.
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return null;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	IEBMetaControl obj = getControlDescriptorByMethodnative(method, auxCtx_T, usage);
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    public IEBACL getACLByMethod(String method, IObject auxCtx, int usage)
    {
	com.galmebex.types.COM auxCtx_T = null;
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return null;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	IEBACL obj = getACLByMethodnative(method, auxCtx_T, usage);
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    /**
     * Index-based counterpart of getControlDescriptorByMethod; idx is not checked on the Java
     * side, so any range rule lives in native code.
     */
    public IEBMetaControl getControlDescriptorAtIndex(int idx, IObject auxCtx, int usage)
    {
	com.galmebex.types.COM auxCtx_T = null;
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return null;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	IEBMetaControl obj = getControlDescriptorAtIndexnative(idx, auxCtx_T, usage);
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    public IEBACL getACLAtIndex(int idx, IObject auxCtx, int usage)
    {
	com.galmebex.types.COM auxCtx_T = null;
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return null;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	IEBACL obj = getACLAtIndexnative(idx, auxCtx_T, usage);
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    public IEBMetaControl createControlDescriptor(String method, IObject auxCtx, int auxTxInfo)
    {
	com.galmebex.types.COM auxCtx_T = null;
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return null;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	IEBMetaControl obj = createControlDescriptornative(method, auxCtx_T, auxTxInfo);
	// New descriptors are registered with the cleaner just like fetched ones;
	// deleteControlDescriptor below returns only a status int, so it has nothing to register.
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    public int deleteControlDescriptor(String method, IObject auxCtx, int auxTxInfo)
    {
	com.galmebex.types.COM auxCtx_T = null;
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return 0;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	return deleteControlDescriptornative(method, auxCtx_T, auxTxInfo);
    }

    public IEBACL createACLEntry(String principal, IObject auxCtx, int auxTxInfo)
    {
	com.galmebex.types.COM auxCtx_T = null;
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return null;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	IEBACL obj = createACLEntrynative(principal, auxCtx_T, auxTxInfo);
	if (comCleaner != null) comCleaner.comClearDefer(obj);
	return obj;
    }

    /**
     * Mirrors deleteControlDescriptor: a non-COM auxCtx returns 0, and principal and auxTxInfo are
     * forwarded as given.
     */
    public int deleteACLEntry(String principal, IObject auxCtx, int auxTxInfo)
    {
	com.galmebex.types.COM auxCtx_T = null;
	if (auxCtx != null)
	{
	    if (!(auxCtx instanceof com.galmebex.types.COM))
	    {
        	return 0;
	    }
	    auxCtx_T = (com.galmebex.types.COM)auxCtx;
	}
    	return deleteACLEntrynative(principal, auxCtx_T, auxTxInfo);
    }

    /**
     * Named values come in three kinds, int, String and byte array, each with its own native
     * getter and setter; only the name links them, and nothing here checks that a name is read
     * back with the kind it was stored as.
     */
    public int getNamedVal(String name)
    {
    	return getNamedValnative(name);
    }

    public int setNamedVal(String name, int val)
    {
    	return setNamedValnative(name, val);
    }

    public String getNamedStringVal(String name)
    {
    	return getNamedStringValnative(name);
    }

    public int setNamedStringVal(String name, String val)
    {
    	return setNamedStringValnative(name, val);
    }

    public byte[] getNamedBinaryVal(String name)
    {
    	// The byte array comes back as a plain Java array and, unlike the interface results above,
    	// is not passed to the cleaner.
    	return getNamedBinaryValnative(name);
    }

    public int setNamedBinaryVal(String name, byte buf[], int size)
    {
    	return setNamedBinaryValnative(name, buf, size);
    }

    public int getNamedBinaryValSize(String name)
    {
    	return getNamedBinaryValSizenative(name);
    }

    public int flush()
    {
    	// Takes no arguments and touches no Java state; it only relays the native status.
    	return flushnative();
    }

    public int getSessionTimeout()
    {
    	return getSessionTimeoutnative();
    }

    public int setSessionTimeout(int sessionTimeout)
    {
    	return setSessionTimeoutnative(sessionTimeout);
    }

    public int getStateManagementType()
    {
    	return getStateManagementTypenative();
    }

    public int setStateManagementType(int stateManagement)
    {
    	return setStateManagementTypenative(stateManagement);
    }

    public boolean getIsThreadSafe()
    {
    	return getIsThreadSafenative();
    }

    public int setIsThreadSafe(boolean isThreadSafe)
    {
    	return setIsThreadSafenative(isThreadSafe);
    }

    /**
     * Public and null until setCOMCleaner runs; each wrapper reads it just before returning, so a
     * cleaner installed later affects only results obtained after that point.
     */
    public ICOMCleaner comCleaner;
    /**
     * Always returns 0; passing null is accepted and turns registration off again.
     */
    public int setCOMCleaner(ICOMCleaner cleaner) { comCleaner = cleaner; return 0;}
    public ICOMCleaner getCOMCleaner() { return comCleaner; }

    /**
     * Native counterparts of the wrappers above, bound through the library loaded in the static
     * initializer; their object parameters are typed COM rather than the public interfaces, which
     * is why the wrappers narrow IObject and IValList arguments before calling them.
     */
    public native int getVersionnative();

    public native int getCurrentVersionnative();

    public native String getBeanHomeNamenative();

    public native int setBeanHomeNamenative(String homeName);

    public native String getHomeInterfaceClassNamenative();

    public native int setHomeInterfaceClassNamenative(String homeInterfaceClassName);

    public native String getEnterpriseBeanClassNamenative();

    public native int setEnterpriseBeanClassNamenative(String enterpriseBeanClassName);

    public native String getRemoteInterfaceClassNamenative();

    public native int setRemoteInterfaceClassNamenative(String remoteInterfaceClassName);

    public native String getPropertiesNamenative();

    public native int setPropertiesNamenative(String propertiesName);

    /**
     * Returns an IValList to the wrapper, which decides whether the cleaner sees it; calling this
     * directly skips that registration.
     */
    public native IValList getPropertiesnative();

    public native int setPropertiesnative(COM properties);

    public native boolean getIsReentrantnative();

    public native int setIsReentrantnative(boolean isReentrant);

    public native int getPassivationTimeoutnative();

    public native int setPassivationTimeoutnative(int passivationTimeout);

    public native IEBMetaControl getControlDescriptorByMethodnative(String method, COM auxCtx, int usage);

    public native IEBACL getACLByMethodnative(String method, COM auxCtx, int usage);

    public native IEBMetaControl getControlDescriptorAtIndexnative(int idx, COM auxCtx, int usage);

    public native IEBACL getACLAtIndexnative(int idx, COM auxCtx, int usage);

    public native IEBMetaControl createControlDescriptornative(String method, COM auxCtx, int auxTxInfo);

    public native int deleteControlDescriptornative(String method, COM auxCtx, int auxTxInfo);

    public native IEBACL createACLEntrynative(String principal, COM auxCtx, int auxTxInfo);

    public native int deleteACLEntrynative(String principal, COM auxCtx, int auxTxInfo);

    public native int getNamedValnative(String name);

    public native int setNamedValnative(String name, int val);

    public native String getNamedStringValnative(String name);

    public native int setNamedStringValnative(String name, String val);

    public native byte[] getNamedBinaryValnative(String name);

    public native int setNamedBinaryValnative(String name, byte buf[], int size);

    public native int getNamedBinaryValSizenative(String name);

    public native int flushnative();

    public native int getSessionTimeoutnative();

    public native int setSessionTimeoutnative(int sessionTimeout);

    public native int getStateManagementTypenative();

    public native int setStateManagementTypenative(int stateManagement);

    public native boolean getIsThreadSafenative();

    public native int setIsThreadSafenative(boolean isThreadSafe);
}
