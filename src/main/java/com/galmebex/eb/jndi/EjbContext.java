package com.galmebex.eb.jndi;

import com.galmebex.IContext;
import com.galmebex.IEBActivatorCB;
import com.galmebex.IEBHome;
import com.galmebex.IEBMetaMgr;
import com.galmebex.IFPStubMgr;
import com.galmebex.IGDSKey;
import com.galmebex.eb.EBHelper;
import com.galmebex.eb.EBSkelBase;
import com.galmebex.eb.EBStubBase;
import com.galmebex.eb.boot.IEBBootstrap;
import com.galmebex.eb.boot.IEBBootstrapHome;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.types.enumSubKeysIGDSKey;
import com.galmebex.types.enumValuesIGDSKey;
import com.galmebex.util.Debug;
import com.galmebex.util.GX;
import com.galmebex.util.Util;

import java.util.Hashtable;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

/**
 *
 * Implementation of javax.naming.Context for retrieving EJB module home
 * references from the GDS.  Of course the EJB must be registered to the
 * GDS for this to make some kind of sense.  This version does not support
 * subtree operations.
 *
 */
public class EjbContext implements Context {
    static final String EJBCONTEXTSTR = "EJB-Components";
    static final String DBRESOURCESSTR = "DB-Resources";
    static final String BootstrapGuidStr = "{18C06CF0-21DD-11D2-94B6-0060083A5082}";
    static NameParser m_parser = new GDSNameParser();

    String m_namePrefix;

    boolean m_isEjbNamespace;   // if false, then db resources

    IGDSKey m_keyRoot;
    IGDSKey m_prefixKey;
    IEBMetaMgr m_mmgr;
    IEBBootstrap m_bootstrapper;

    // cache of home references, keyed by GUID
    Hashtable m_homeCache;
    Hashtable m_env;

    /**
     * The environment is cloned so later changes by the caller don't affect this context; a null
     * environment stays null until first needed.
     */
    EjbContext(Hashtable env) {
        // keep a private copy of the caller's environment
        m_env = env != null ? (Hashtable) env.clone() : null;
        m_mmgr = null;
        m_bootstrapper = null;
        m_homeCache = new Hashtable();
        initGDS();
    }

    /////////////////////////// Lookup methods

    public Object lookup(String name) throws NamingException {
        return lookup(m_parser.parse(name));
    }

    public Object lookup(Name name) throws NamingException {
        // A single empty component names this context itself, so a new context sharing the same
        // environment is returned instead of a home.
        if ((name.size() == 1) && (name.get(0).equals(""))) {
            // lookup on our name gets a new context
            return new EjbContext(m_env);
        }

        if (!m_isEjbNamespace) {
            throw new NameNotFoundException(name +
                    " : no support for DB-Resources yet");
        }

        IGDSKey temp = m_prefixKey;

        try {
            // walk the name, and then look up the ID in temp
            for (int i = 0; i < name.size() - 1; i++) {
                temp = temp.getSubKey(name.get(i));
            }
        } catch (Exception e) {
            Debug.out("EjbContext: lookup: " + name + " Exception : " + e + " " +
                    e.getMessage());
            throw new NameNotFoundException(name + " : no such name");
        }

        String guidString = GX.GDSGetKeyValueString(temp, null,
                name.get(name.size() - 1),
                null);
        // An unreadable or missing GUID string yields a null GUID, which is reported as not found
        // rather than passed on to activation.
        GUID guid = new GUID(guidString);
        if (guid.isNull())
        {
        	throw new NameNotFoundException(name + " : Invalid guid " + guidString + " in GDS");
        }
        
        return getHomeRef(guidString, guid, name);
    }

    public void bind(String name, Object obj) throws NamingException {
        bind(m_parser.parse(name), obj);
    }

    public void bind(Name name, Object obj) throws NamingException {
        doBind(name, obj, false);
    }

    public void rebind(String name, Object obj) throws NamingException {
        rebind(m_parser.parse(name), obj);
    }

    public void rebind(Name name, Object obj) throws NamingException {
        doBind(name, obj, true);
    }

    public void unbind(String name) throws NamingException {
        unbind(m_parser.parse(name));
    }

    public void unbind(Name name) throws NamingException {
        if ((name.size() == 1) && (name.get(0).equals(""))) {
            throw new InvalidNameException("Cannot unbind empty name");
        }

        if (!m_isEjbNamespace) {
            throw new NameNotFoundException(name +
                    " : no support for DB-Resources yet");
        }

        Debug.out("EjbContext: unbind for " + name);
        doUnbind(m_prefixKey, name, 0);
    }

    /**
     * Recurses down the key path from nameIndex, deletes the final value and returns the GUID
     * string it held; on the way back up each intermediate key is deleted if it no longer has
     * subkeys or values. Throws InvalidNameException if a subkey is missing, the value is absent,
     * or the delete returns non-zero.
     */
    public String doUnbind(IGDSKey temp, Name name, int nameIndex)
            throws NamingException {
        if (nameIndex == name.size() - 1) {
            String keyString = name.get(name.size() - 1);
            // this is the final descent, and we save name in this object
            String retval = GX.GDSGetKeyValueString(temp, null, keyString, null);
            int result = temp.deleteValue(keyString);

            if ((result != 0) || (retval == null)) {
                throw new InvalidNameException("EjbContext: error removing value");
            } else {
                return retval;
            }
        } else {
            String keyString;
            keyString = name.get(nameIndex);

            IGDSKey newKey = temp.getSubKey(keyString);
            if (newKey == null) {
                throw new InvalidNameException("EjbContext: can't get subkey " +
                        keyString);
            }

            String retval = doUnbind(newKey, name, nameIndex + 1);

            // remove the key on the way up if it is now empty
            boolean remove = true;
           
            // Only the first subkey and first value are checked; a non-empty name on either means
            // the key is still in use and is kept.
            enumSubKeysIGDSKey subkeys = newKey.enumSubKeys(0);
            if ((subkeys != null) && (subkeys.pName != null)&&
                    (!subkeys.pName.equals(""))) {
                remove = false;
            }

            enumValuesIGDSKey enumValue = newKey.enumValues(0);
            if ((enumValue != null) && (enumValue.pValName != null)&&
                    (!enumValue.pValName.equals(""))) {
                remove = false;
            }

            if (remove) {
                temp.deleteKey(keyString);
            }

            return retval;
        }
    }

    //////////////////// Rename

    public void rename(String oldName, String newName) throws NamingException {
        rename(m_parser.parse(oldName), m_parser.parse(newName));
    }

    public void rename(Name oldName, Name newName) throws NamingException {
        if ((oldName.size() == 1) && (oldName.get(0).equals(""))) {
            throw new InvalidNameException("Cannot unbind empty name");
        }
        if ((newName.size() == 1) && (newName.get(0).equals(""))) {
            throw new InvalidNameException("Cannot unbind empty name");
        }

        if (!m_isEjbNamespace) {
            throw new NameNotFoundException("No support for DB-Resources yet");
        }

        Debug.out("EjbContext: rename " + oldName + " to " + newName);

        // Rename is unbind followed by bind with no rollback: if doBind fails, for example because
        // newName is already bound, the old binding is already gone.
        String idString = doUnbind(m_prefixKey, oldName, 0);
        GUID id = new GUID(idString);
        doBind(newName, id, false);
    }

    ////////////////////// List

    public NamingEnumeration list(String name) throws NamingException {
        return list(m_parser.parse(name));
    }

    public NamingEnumeration list(Name name) throws NamingException {
        throw new javax.naming.OperationNotSupportedException("No support yet!");
    }

    ///////////// listBindings

    public NamingEnumeration listBindings(String name) throws NamingException {
        return listBindings(m_parser.parse(name));
    }

    public NamingEnumeration listBindings(Name name) throws NamingException {
        throw new javax.naming.OperationNotSupportedException("No support yet!");
    }

    ////////////////// Subcontexts
    public void destroySubcontext(String name) throws NamingException {
        throw new
                javax.naming.OperationNotSupportedException(
                        "EjbContext does not support subcontexts");
    }

    public void destroySubcontext(Name name) throws NamingException {
        throw new javax.naming.OperationNotSupportedException("No support yet!");
    }

    public Context createSubcontext(String name) throws NamingException {
        throw new
                javax.naming.OperationNotSupportedException(
                        "EjbContext does not support subcontexts");
    }

    public Context createSubcontext(Name name) throws NamingException {
        return createSubcontext(name.toString());
    }

    ///////////////// Links
    public Object lookupLink(String name) throws NamingException {
        throw new javax.naming.OperationNotSupportedException("No support yet!");
    }

    public Object lookupLink(Name name) throws NamingException {
        throw new javax.naming.OperationNotSupportedException("No support yet!");
    }

    public NameParser getNameParser(String name) throws NamingException {
        return m_parser;
    }

    public NameParser getNameParser(Name name) throws NamingException {
        return m_parser;
    }

    // bean homes are looked up by their names from the root context
    public String getNameInNamespace() throws NamingException {
        return "";
    }

    public String composeName(String name, String prefix)
            throws NamingException {
        return composeName(new CompositeName(name), new CompositeName(prefix)).
                toString();
    }

    public Name composeName(Name name, Name prefix) throws NamingException {
        // prefix is first in resulting name per interface spec
        Name result = (Name) prefix.clone();
        result.addAll(name);
        return result;
    }

    ////////////////// Environment
    public Object addToEnvironment(String propName, Object propVal)
            throws NamingException {
        if (m_env == null) {
            m_env = new Hashtable(5, 0.75f);
        }
        return (m_env.put(propName, propVal));
    }

    public Object removeFromEnvironment(String propName)
            throws NamingException {
        if (m_env == null) {
            return null;
        }
        return m_env.remove(propName);
    }

    /**
     * never returns null
     */
    public Hashtable getEnvironment() throws NamingException {
        if (m_env == null) {
            m_env = new Hashtable(3, 0.75f);
        }
        return m_env;
    }

    /**
     * Only drops references; the home cache, meta manager and bootstrapper remain, and later calls
     * on the closed context will fail on the null prefix key.
     */
    public void close() throws NamingException {
        m_env = null;
        m_namePrefix = null;
        m_prefixKey = null;
        m_keyRoot = null;
    }

    ////////////////
    void initGDS() {
        IContext ctx = EBHelper.getContext();
        if (ctx == null) {
            throw new IllegalStateException(
                    "Null GDS context.  You can only invoke GDS backed JNDI functions " +
                    "from within a NAS Java engine");
        }

        m_keyRoot = GX.GDSRoot(ctx);

        String namespace = null;
        if (m_env != null) {
            // only going to be able to specify the namespace through
            // an environment property for now
            namespace = (String) m_env.get("com.galmebex.eb.jndi.namespace");
        }

        if ((namespace != null) && (!namespace.equals(EJBCONTEXTSTR))) {
            m_isEjbNamespace = false;
            m_namePrefix = new String(DBRESOURCESSTR);
        } else {
            // default to EJB-Components
            m_isEjbNamespace = true;
            m_namePrefix = new String(EJBCONTEXTSTR);
        }

        // The prefix key is created on first use; if creation fails m_prefixKey stays null and
        // later operations fail on it.
        m_prefixKey = m_keyRoot.getSubKey(m_namePrefix);
        if (m_prefixKey == null) {
            m_prefixKey = m_keyRoot.createSubKey(m_namePrefix, "EJB related", 0);
            if (m_prefixKey == null) {
                Debug.outYell("EjbContext: BAD NEWS can't create prefix key");
            }
        }
    }

    /**
     * returns a cached home reference unless caching is disabled or
     * a remote engine is forced
     */
    private Object getHomeRef(String guidStr, GUID guid, Name name)
            throws NameNotFoundException {

        Object retval = null;

        String disableCache =
                System.getProperty("EjbContext.disableHomeCache");
        // we have to do some fancy footwork to ensure that a pure remote client
        // will always get a new home from their partition engine
        // and check forceRemote to make sure the user didn't request this
        if ((getForceRemoteEngine() < 0) && (disableCache == null))
        {
            // synchronized incase doc switches threads
            synchronized (this)
            {
                retval = m_homeCache.get(guid);
                if (retval == null)
                {
                    retval = createHomeRef(guidStr, guid, name);
                    if (retval != null)
                       m_homeCache.put(guid, retval);
                }
            }
        } else {
            retval = createHomeRef(guidStr, guid, name);
        }
        return retval;
    }

    /**
     * decides whether to get the home locally or through the bootstrapper
     */
    private Object createHomeRef(String guidStr, GUID guid, Name name)
            throws NameNotFoundException {

        Object retval = null;
        // make sure we have a metamgr
        if (m_mmgr == null) {
            // synchronized incase doc switches threads
            synchronized (this) {
                if (m_mmgr == null) {
                    m_mmgr = (IEBMetaMgr) Util.dictionaryGet((COM)EBHelper.getContext(),
                            "com.galmebex.IEBMetaMgr");
                }
            }
        }

        if (m_mmgr == null) {
            throw new NameNotFoundException("EjbContext: getEJBHomeRef: Can't get MetaMgr");
        }

        // Local activation is used only when the module is available here and no remote engine is
        // forced for this thread.
        boolean foundLocal = m_mmgr.isAvailableLocally(guid);

        // if forceRemote is set, then set foundLocal as though we didn't
        // find the ebmodule locally
        int forceRemoteValue = getForceRemoteEngine();
        if (forceRemoteValue >= 0)
        {
            Debug.out("EjbContext: forceremote is true, will force partitioning");
            foundLocal = false;
        }

        // always use local activator for this
        IEBActivatorCB activator = EBHelper.getEBActivatorCB();
        if (activator == null) {
            throw new NameNotFoundException(name + " : can't get activator");
        }

        if (foundLocal) {
            // activate locally
            Debug.out("EjbContext: Activating home for " + guid + " locally");
            IEBHome homeObj = activator.getEBHome(guid);
            if (homeObj == null) {
                throw new NameNotFoundException(
                        "Couldn't activate home for name: " + name);
            }
            // The home is handed out as its stub, not the skeleton object.
            retval = ((EBSkelBase) homeObj).getStub();
            Debug.out("EjbContext: Returning homeref = " + retval);
            if (retval == null) {
                throw new NameNotFoundException(
                        "Couldn't obtain stub for name: " + name);
            }
        } else {
            Debug.out("EjbContext: Activating home for " + guid + " remotely");
            // remote activation, thru bootstrapper
            if (m_bootstrapper == null) {
                // synch this too - lookup can handle doc switching threads
                synchronized (this) {
                    // double check this in case we got another thread all
                    // the way to here before we synched
                    if (m_bootstrapper == null) {
                        // brain-dead remote activation here
                        Debug.out("EjbContext: Getting EBHome for guid " +
                                BootstrapGuidStr);
                        // The bootstrapper is built once per context from the fixed bootstrap home
                        // GUID and reused for every later remote lookup.
                        GUID bsGuid = new GUID(BootstrapGuidStr);
                        IEBHome bsFactory = activator.getEBHome(bsGuid);
                        if (bsFactory == null) {
                            throw new NameNotFoundException(
                                    "Couldn't activate home for name: " + name);
                        }
                        EBStubBase stub = ((EBSkelBase) bsFactory).
                                getStub();
                        if (stub == null) {
                            throw new NameNotFoundException(
                                    "Couldn't obtain stub for name: " + name);
                        }
                        if (!(stub instanceof IEBBootstrapHome)) {
                            throw new
                                    NameNotFoundException(
                                            "EjbContext: factory is not instance of IEBBootstrapHome");
                        }
                        IEBBootstrapHome bsHome = (IEBBootstrapHome) stub;
                        Debug.out(
                                "Getting bootstrapper instance from BootstrapHome");

                        try {
                            m_bootstrapper = bsHome.create();
                        } catch (java.rmi.RemoteException re) {
                            Debug.out("Caught remote exception " + re);
                            re.printStackTrace();
                            throw new
                                    NameNotFoundException("EjbContext: exception on create " +
                                    re);
                        } catch (javax.ejb.CreateException ce) {
                            Debug.out("Caught create exception " + ce);
                            ce.printStackTrace();
                            throw new
                                    NameNotFoundException("EjbContext: exception on create " +
                                    ce);
                        }
                        if (m_bootstrapper == null) {
                            throw new
                                    NameNotFoundException("EjbContext: can't create bootstrapper");
                        }
                    }
                }
            }

            Debug.out("EjbContext: Using bootstrapper to get a home");

            // get the home reference from a remote engine through the bootstrapper
            try {
                // this is icky, and I hate to do this.
                // but the only way to do this (ie; pass the home guid along
                // with the getHome call is to synchronize access to the
                // stub mgr.  Sigh.
                synchronized (getClass()) {
                    IFPStubMgr mgr = EBHelper.getFPStubMgr();
                    if (mgr == null) {
                        throw new NameNotFoundException(
                                "EjbContext: no stub mgr");
                    }
                    // if the user has set a value for forced engine
                    // set the next home guid stuff to include this
                    String modGuid = guidStr;
                    // Engine 0 means force remote with the default engine, so only values of 1 or
                    // more add the "engine=N:" prefix; for engine 3 and GUID G the stub manager
                    // sees "engine=3:G" while getHome still gets the bare G.
                    if (forceRemoteValue >= 1)
                    {
                        modGuid = "engine=" + Integer.toString(forceRemoteValue) +
                            ":" + guidStr;
                    }

                    mgr.setHomeGuid(modGuid);
                    retval = m_bootstrapper.getHome(guidStr);
                    mgr.clearHomeGuid(modGuid);
                }
            } catch (java.rmi.RemoteException e) {
                throw new NameNotFoundException("EjbContext: exception on getHome(), " + e);
            }
        }

        return retval;
    }

    /**
     * Stores the GUID's string form as a value under a path of subkeys below the prefix key,
     * creating missing intermediate keys. Only GUID objects are accepted, and an existing value is
     * replaced only when doRebind is true.
     */
    public void doBind(Name name, Object obj, boolean doRebind)
            throws NamingException {
        if ((name.size() == 1) && (name.get(0).equals(""))) {
            throw new InvalidNameException("Cannot bind empty name");
        }

        if (!m_isEjbNamespace) {
            throw new NameNotFoundException(name +
                    " : no support for DB-Resources yet");
        }

        if (!(obj instanceof GUID)) {
            throw new InvalidNameException("Object not GUID");
        }

        Debug.out("EjbContext: doBind for " + name + " GUID " + obj);
        IGDSKey temp = m_prefixKey;
        IGDSKey newKey;
        // Every component but the last is a subkey; the last is the value name. For "a/b/C", keys
        // a and a/b are walked or created and value C is set under a/b.
        for (int i = 0; i < name.size() - 1; i++) {
            newKey = temp.getSubKey(name.get(i));
            if (newKey == null) {
                newKey = temp.createSubKey(name.get(i), "EJB related", 0);
                if (newKey == null) {
                    throw new InvalidNameException("Can't create subkey in GDS");
                }
            }
            temp = newKey;
        }

        // here is where we finally put it in assuming the name
        // doesn't exist or we are in a replace condition
        String nameStr = name.get(name.size() - 1);
        String existingGuidStr = GX.GDSGetKeyValueString(temp, null,
                nameStr, null);

        if ((existingGuidStr != null) && (!doRebind)) {
            throw new NameAlreadyBoundException("Use rebind to override");
        }
        GX.GDSSetKeyValueString(temp, null, nameStr, ((GUID) obj).toString());
    }

	/** Returns a property name allowed for a specific thread only */
	private static String getForceRemotePropertyName()
	{
		Thread t = Thread.currentThread();
		return "EjbContext.forceRemote@" + t.getName();
	}

	/** Sets the forceRemote flag to engine number 'engine' 
	  * @param engine engine number
	  */
	public static void setForceRemote(int engine)
	{
		String str = getForceRemotePropertyName();
		if (engine < 0)
		{
			throw new IllegalArgumentException();
		}
		System.getProperties().put(str, Integer.toString(engine));
	}

	/** Sets the forceRemote flag to the default engine value 0 */
	public static void setForceRemote()
	{
		setForceRemote(0);
	}

	/** Clears the forceRemote flag for the current thread */
	public static void clearForceRemote()
	{
		String str = getForceRemotePropertyName();
		System.getProperties().remove(str);
	}

	/** Gets the value of the forceRemote flag of the current thread 
	  * @return int value. -1 if flag is not set. 0 for the default. 
	  * Engine number otherwise.
	  */
	public static int getForceRemoteEngine()
	{
        int forceRemoteValue = -1;  // flag value 
		String str = getForceRemotePropertyName();
		String v = (String)System.getProperties().get(str);
		if (v != null)
		{
			try
			{
				forceRemoteValue = Integer.parseInt(v);
			} catch (NumberFormatException e) 
			{
                forceRemoteValue = -1;
			}
		}

		return forceRemoteValue;
	}

}
