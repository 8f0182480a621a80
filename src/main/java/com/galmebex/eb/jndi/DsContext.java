/*
 * Implements a JNDI Context whose entries are data source definitions, stored as string values in
 * a GDS key tree under a root key named DataSource. Each name component maps to one subkey level.
 * bind and rebind write a Properties set's known values onto the final key, and lookup reads them
 * back and hands them to a lazily created DataSourceFactory. unbind deletes the values and the key
 * and returns them as Properties, and rename is an unbind followed by a bind. Every String
 * overload parses through one shared parser and calls its Name form; listing, links and
 * subcontexts are not supported.
 */
package com.galmebex.eb.jndi;

import com.galmebex.IGDSKey;
import com.galmebex.eb.EBHelper;
import com.galmebex.util.Debug;
import com.galmebex.util.GX;
import com.belrovio.server.jdbc.DataSourceFactory;

import java.util.Hashtable;
import java.util.Properties;

import javax.naming.CompositeName;
import javax.naming.Context;
import javax.naming.InvalidNameException;
import javax.naming.Name;
import javax.naming.NameAlreadyBoundException;
import javax.naming.NameNotFoundException;
import javax.naming.NameParser;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.OperationNotSupportedException;
import javax.naming.directory.InvalidAttributeValueException;

public class DsContext implements Context
{

    /**
     * Shared by all instances; getNameParser returns it for any name.
     */
    static NameParser   m_parser = new GDSNameParser();

    /**
     * Name of the registry key under which every data source is stored; shared by all instances.
     */
    static String m_dsPrefix = "DataSource";

    // Value names stored under each data source key
    static final String DATA_BASE       ="DataBase";
    static final String USER_NAME       ="UserName";
    static final String PASS_WORD       ="PassWord";
    /**
     * DriverType and DataSource are the two values doBind requires; a stored DriverType is also
     * what doBind treats as an existing binding.
     */
    static final String DRIVER_TYPE     ="DriverType";
    /**
     * Value name on each entry's key, distinct from the root key of the same spelling held in
     * m_dsPrefix.
     */
    static final String DATA_SOURCE     ="DataSource";
    static final String RESOURCE_MANAGER="ResourceMgr";

    /**
     * Private copy of the environment, or null until addToEnvironment or getEnvironment creates
     * one.
     */
    private Hashtable m_env;

    private Hashtable m_cached;

    /**
     * Starting key for every name walk; set to null by close.
     */
    private IGDSKey m_dsRootKey;

    /**
     * Created on first lookup in getDataSource and then reused by this context.
     */
    private DataSourceFactory m_dsFactory;

    DsContext(Hashtable stationEnv)
    {
        // Hashtable.clone is a shallow copy, so adding or removing entries here leaves the
        // caller's table unchanged while sharing its values.
        m_env = (stationEnv != null) ? (Hashtable) stationEnv.clone() : null;
        IGDSKey parent = GX.GDSRoot(EBHelper.getContext());
        // Reuses the DataSource key when it exists and creates it otherwise; if creation fails the
        // failure is only logged and m_dsRootKey stays null.
        m_dsRootKey = parent.getSubKey(m_dsPrefix);
        if(m_dsRootKey == null)
            {
            m_dsRootKey = parent.createSubKey(m_dsPrefix,"Data Source",0);
            if(m_dsRootKey == null)
                Debug.outYell("DsContext: BAD NEWS can't create prefix key");
            }

        m_dsFactory = null;
    }

    public Object lookup(String dsName) throws NamingException
    {
        return lookup(m_parser.parse(dsName));
    }

    /**
     * Looks up the data source stored under the given name and
     * returns an instance built from its stored properties.
     * An empty name returns a new context with the same environment.
     * @param dsName     the name of the data source to look up
     * @return the data source bound to the name
     * @throws NamingException
     */
    public Object lookup(Name dsName) throws NamingException
    {
        // A single empty component names this context itself, so a fresh context over the same
        // environment is returned instead of a data source.
        if(dsName.size()==1 && dsName.get(0).equals(""))
            return new DsContext(m_env);

        IGDSKey key = m_dsRootKey;
        try
            {
            // Each component descends one level, so the components pool and orders reach
            // DataSource, then pool, then orders. A missing middle component leaves key null, and
            // the next getSubKey call throws, which the catch turns into NameNotFoundException. A
            // missing last component is caught by the null check below.
            for(int i=0;i<dsName.size();i++)
                key = key.getSubKey(dsName.get(i));
            }
        catch(Exception e)
            {
            Debug.out("dsContext: lookup: "+dsName+" Exception : "+e+" "+e.getMessage());
            throw new NameNotFoundException(dsName+" : no such name");
            }
        if(key == null) throw new NameNotFoundException(dsName+" : no such name");

        // Values absent from the key are left out of the Properties; lookup itself checks for no
        // required value.
        Properties props = new Properties();
        String str;
        str = GX.GDSGetKeyValueString(key,null,DRIVER_TYPE,null);
        if(str!=null) props.put(DRIVER_TYPE,str);
        str = GX.GDSGetKeyValueString(key,null,DATA_SOURCE,null);
        if(str!=null) props.put(DATA_SOURCE,str);
        str = GX.GDSGetKeyValueString(key,null,DATA_BASE,null);
        if(str!=null) props.put(DATA_BASE,str);
        str = GX.GDSGetKeyValueString(key,null,USER_NAME,null);
        if(str!=null) props.put(USER_NAME,str);
        str = GX.GDSGetKeyValueString(key,null,PASS_WORD,null);
        if(str!=null) props.put(PASS_WORD,str);
        str = GX.GDSGetKeyValueString(key,null,RESOURCE_MANAGER,null);
        if(str!=null) props.put(RESOURCE_MANAGER,str);

        return getDataSource(dsName,props);
    }


    public void bind(String name, Object obj) throws NamingException
    {
        bind(m_parser.parse(name),obj);
    }

    public void bind(Name name, Object obj) throws NamingException
    {
        // false makes doBind refuse a name whose key already holds a DriverType.
        doBind(name,obj,false);
    }

    public void rebind(String name, Object obj) throws NamingException
    {
        rebind(m_parser.parse(name),obj);
    }

    public void rebind(Name name, Object obj) throws NamingException
    {
        doBind(name,obj,true);
    }

    public void unbind(String name) throws NamingException
    {
        unbind(m_parser.parse(name));
    }

    public void unbind(Name name) throws NamingException
    {
        // The empty name is this context, which cannot be removed.
        if(name.size()==1 && name.get(0).equals("")) {
            throw new InvalidNameException("Cannot unbind empty name");
        }
        doUnbind(name);
    }

    public void rename(String oldName, String newName) throws NamingException
    {
        rename(m_parser.parse(oldName),m_parser.parse(newName));
    }

    public void rename(Name oldName, Name newName) throws NamingException
    {
        if(oldName.size()==1 && oldName.get(0).equals("")) {
            throw new InvalidNameException("Cannot unbind empty name");
        }
        if(newName.size() == 1 && newName.get(0).equals("")) {
            throw new InvalidNameException("Cannot unbind empty name");
        }

        // doUnbind returns the removed values as a Properties, the only object doBind accepts, so
        // the whole entry moves to newName. A newName that already holds a DriverType gets
        // NameAlreadyBoundException because rebind is false.
        Object obj = doUnbind(oldName);
        doBind(newName,obj,false);
    }

    public NamingEnumeration list(String name) throws NamingException
    {
        return list(m_parser.parse(name));
    }

    public NamingEnumeration list(Name name) throws NamingException
    {
        throw new OperationNotSupportedException("No support yet!");
    }

    public NamingEnumeration listBindings(String name) throws NamingException
    {
        return listBindings(m_parser.parse(name));
    }

    public NamingEnumeration listBindings(Name name) throws NamingException
    {
        throw new OperationNotSupportedException("No support yet!");
    }

    public void destroySubcontext(String name) throws NamingException
    {
        throw new OperationNotSupportedException("DsContext does not support subcontexts");
    }


    public void destroySubcontext(Name name) throws NamingException
    {
        throw new OperationNotSupportedException("No support yet!");
    }

    public Context createSubcontext(String name) throws NamingException
    {
        throw new OperationNotSupportedException("DsContext does not support subcontexts");
    }

    public Context createSubcontext(Name name) throws NamingException
    {
        // Forwards to the String form, which always throws OperationNotSupportedException.
        return createSubcontext(name.toString());
    }

    public Object lookupLink(String name) throws NamingException
    {
        throw new OperationNotSupportedException("No support yet!");
    }

    public Object lookupLink(Name name) throws NamingException
    {
        throw new OperationNotSupportedException("No support yet!");
    }

    public NameParser getNameParser(String name) throws NamingException
    {
        return m_parser;
    }

    public NameParser getNameParser(Name name) throws NamingException
    {
        return m_parser;
    }

    // the data sources sit under "jdbc" in the root context
    public String getNameInNamespace() throws NamingException
    {
        return "jdbc";
    }

    public String composeName(String name, String prefix)
        throws NamingException
    {
        return composeName(new CompositeName(name),new CompositeName(prefix)).toString();
    }

    public Name composeName(Name name, Name prefix) throws NamingException
    {
        // Cloning keeps the caller's prefix unchanged; the result is the prefix components
        // followed by the name's, so prefix jdbc and name orders give jdbc/orders.
        Name x = (Name)prefix.clone();
        x.addAll(name);
        return x;
    }

    public Object addToEnvironment(String propName, Object propVal)
        throws NamingException
    {
        // Creates the table on first use; Hashtable.put returns the previous value for the name,
        // or null.
        if (m_env == null)
            {m_env = new Hashtable(5, 0.75f);}

        return m_env.put(propName, propVal);
    }

    public Object removeFromEnvironment(String propName)
        throws NamingException
    {
        return (m_env == null) ? null : m_env.remove(propName);
    }

    public Hashtable getEnvironment() throws NamingException
    {
        if (m_env == null)
            {m_env = new Hashtable(3, 0.75f);}

        return m_env;
    }

    public void close() throws NamingException
    {
        // Only the environment and root key are dropped; the parser and any factory already
        // created are kept.
        m_env        = null;
        m_dsRootKey  = null;
    }

       public void doBind(Name name, Object obj, boolean rebind)
        throws NamingException
    {
        // Only Properties are storable; any other object is rejected before any key is touched.
        if (!(obj instanceof Properties))
            {throw new InvalidNameException("Object not a property set");}
        Properties props = (Properties) obj;

        IGDSKey key = m_dsRootKey;
        // Missing keys along the path are created, so binding a multi-component name also creates
        // its intermediate keys.
        for(int i=0;i<name.size();i++)
            {
            IGDSKey tmp = key.getSubKey(name.get(i));
            if(tmp == null)
                {
                tmp = key.createSubKey(name.get(i),"Data Source",0);
                if(tmp == null)
                    {
                       Debug.out("Could not create subkey for "+name.get(i));
                    throw new InvalidNameException("Can't create subKey");
                    }
                }
            key = tmp;
            }
        // key now points to correct thing

        String str = GX.GDSGetKeyValueString(key,null,DRIVER_TYPE,null);
        // An existing DriverType marks the name as bound. With rebind the new values overwrite the
        // old ones, while optional values that props omits keep their old stored values.
        if(str != null && !rebind)
            throw new NameAlreadyBoundException("Use rebind to override");

        // Properties.get returns Object, so a value that is not a String makes this cast throw
        // ClassCastException.
        str = (String) props.get(DRIVER_TYPE);
        if (str == null)
            {throw new InvalidAttributeValueException("DriverType unspecified");}
        GX.GDSSetKeyValueString(key,null,DRIVER_TYPE,str);

        str = (String) props.get(DATA_SOURCE);
        if (str == null)
            {throw new InvalidAttributeValueException("DataSource unspecified");}
        GX.GDSSetKeyValueString(key,null,DATA_SOURCE,str);

        // optional ones
        str = (String) props.get(DATA_BASE);
        if (str != null)
            {GX.GDSSetKeyValueString(key,null,DATA_BASE,str);}

        str = (String) props.get(USER_NAME);
        if (str != null) {GX.GDSSetKeyValueString(key,null,USER_NAME,str);}

        str = (String) props.get(PASS_WORD);
        if (str != null)
            {GX.GDSSetKeyValueString(key,null,PASS_WORD,str);}

        str = (String) props.get(RESOURCE_MANAGER);
        if (str != null)
            {GX.GDSSetKeyValueString(key,null,RESOURCE_MANAGER,str);}
    }

    public Object doUnbind(Name name) throws NamingException
    {
        int root = name.size();

        IGDSKey key = m_dsRootKey;
        IGDSKey last = null;
        String  lastName = null;
        // key trails one level behind last. For pool/orders, i=0 sets last and key to pool, and
        // i=1 sets last to orders and leaves key at pool, its parent.
        for(int i=0;i<root;i++)
            {
            lastName = name.get(i);
            last = key.getSubKey(lastName);
            // Any missing component, including the last, is reported as InvalidNameException.
            if(last == null)
                throw new InvalidNameException("Unable to access subkey");
            if(i<root-1) key = last;
            }
        // last now points to correct thing -- and key to its parent
        Properties props = new Properties();
        String str;
        // Each stored value is copied into the result and then deleted from the key before the key
        // itself is removed.
        str = GX.GDSGetKeyValueString(last,null,DRIVER_TYPE,null);
        if(str != null)
            {props.put(DRIVER_TYPE,str); last.deleteValue(DRIVER_TYPE); }
        str = GX.GDSGetKeyValueString(last,null,DATA_SOURCE,null);
        if(str != null)
            {props.put(DATA_SOURCE,str); last.deleteValue(DATA_SOURCE); }
        str = GX.GDSGetKeyValueString(last,null,DATA_BASE,null);
        if(str != null)
            {props.put(DATA_BASE,str); last.deleteValue(DATA_BASE); }
        str = GX.GDSGetKeyValueString(last,null,USER_NAME,null);
        if(str != null)
            {props.put(USER_NAME,str); last.deleteValue(USER_NAME); }
        str = GX.GDSGetKeyValueString(last,null,PASS_WORD,null);
        if(str != null)
            {props.put(PASS_WORD,str); last.deleteValue(PASS_WORD); }
        str = GX.GDSGetKeyValueString(last,null,RESOURCE_MANAGER,null);
        if(str != null)
            {props.put(RESOURCE_MANAGER,str); last.deleteValue(RESOURCE_MANAGER); }

        // Deletes only the last component's key through its parent; intermediate keys stay in
        // place.
        key.deleteKey(lastName);

        return props;
    }

    // Lazily creates the shared factory and builds a data source from the properties
    private Object getDataSource(Name dsName,Properties props)
    {
        // The lock makes concurrent first lookups on one context create a single factory;
        // getObjectInstance runs outside the lock.
        synchronized (this)
            {
            if (m_dsFactory==null)
                {m_dsFactory = new DataSourceFactory();}
        }
        return m_dsFactory.getObjectInstance(props);
    }
}
