/*
 * Builds and holds one class space, which is a Hashtable, together with its context. A constructor
 * calls NewEngineClassSpace, which creates the context from the CCS identifiers and GUIDs, then
 * the non-versionable loader, then a Binder wrapped around the context's binder COM object, then
 * an EngineClassLoader, and finally three GDS keys. If the context cannot be created or is not an
 * IDictionary, initialisation stops early: nvcl stays null and no binder, loader or GDS key is put
 * into the context. The binder and class loader are shared with other components through the
 * context dictionary under fixed keys, and every write to those keys is made while holding the
 * context's lock.
 */
package com.galmebex.engine;

import com.galmebex.IBinderClassLoader;
import com.galmebex.IBinderClassLoaderClient;
import com.galmebex.IContext;
import com.galmebex.IDictionary;
import com.galmebex.bind.Binder;
import com.galmebex.context.ContextModule;
import com.galmebex.gds.GDSKey;
import com.galmebex.types.COM;
import com.galmebex.types.GUID;
import com.galmebex.util.Debug;
import com.galmebex.util.InterUtil;

import java.util.Hashtable;
import java.util.Vector;

public class EngineClassSpace
    extends Hashtable
{
    private Engine parentE;
    private IContext context;
    private boolean logAllInitGDSKeyErrors = true;
    /**
     * Defaults to true. Only the constructor that takes a trailing boolean can change it, and it
     * must do so before NewEngineClassSpace runs, because the loaders created there and initGDSKey
     * both read it.
     */
    private boolean isEngine = true;
    /**
     * Set by initNonversionableLoader. It remains null when the context check in
     * NewEngineClassSpace fails.
     */
    public EngineClassLoaderNonVersionable nvcl;
    public Vector notifyList;

    public Engine getEngine()
    {
        return parentE;
    }
        
    public IContext getContext()
    {
        return context;
    }
        
    public void NewEngineClassSpace(
        Engine eParent,
        String CCSCLSID_In, String CCSIID_In,
        String CCSURL_In,   String CCSGXRoot_In,
        GUID sessionGUID, GUID CCSCLSID, GUID CCSIID, GUID CCSGUID)
    {
        this.notifyList = new Vector();
        this.parentE = eParent;

        this.context = ContextModule.createContextInit(
            CCSCLSID_In ,CCSIID_In ,CCSURL_In ,CCSGXRoot_In ,sessionGUID ,CCSCLSID ,CCSIID ,CCSGUID);

        // Each early return leaves the class space without a binder, a loader or any GDS keys, so
        // later lookups of those context keys find nothing.
        if(this.context == null)
        {
            InterUtil.log(null, "engine", "context_init_failed", 4, 1, new Object[]{
                CCSCLSID_In, CCSIID_In, CCSURL_In, CCSGXRoot_In });
            return;
        }

        if(!(this.context instanceof IDictionary))
        {
            InterUtil.log(null, "engine", "context_init_idictionary_failed", 4, 1, new Object[]{
               CCSCLSID_In, CCSIID_In, CCSURL_In, CCSGXRoot_In });
            return;
        }

        // The non-versionable loader is created before any binder or EngineClassLoader exists in
        // the context.
        initNonversionableLoader();

        Binder b = new Binder();
        if(b != null)
        {
            // Attach the binder to the context's IGXBinder object.
            COM com = (COM) this.context.getObject("IID_IGXBinder", 0, 0, 0, null);

            if(com != null)
            {
                // The Binder takes over the context object's COM pointer and adds its own
                // reference, so it holds that object independently of the local COM wrapper.
                b.COMSet(com.COMGet());
                b.COMAddRef();

                IDictionary d = (IDictionary) this.context;
                d.put("com.galmebex.IBinder", b);
                d.put("com.galmebex.IBinder_Local", b);

                // Synchronize local classloader instance with binder's.
                initLoader((IBinderClassLoader)null);
            }
            else
                InterUtil.log(null, "engine", "get_object_igxbinder_failed", 4, 1, null);

        } else
            InterUtil.log(null, "engine", "new_binder_failed", 4, 1, null);

        // The GDS keys are registered even when the binder step failed, because only the two
        // earlier checks return early.
        initGDSKey(context, "GDSKey_Root");
        initGDSKey(context, "GDSKey_Current");
        initGDSKey(context, "GDSKey_CurrentEngine");
    }

    public EngineClassSpace(
        Engine eParent,
        String CCSCLSID_In, String CCSIID_In,
        String CCSURL_In,   String CCSGXRoot_In,
        GUID sessionGUID, GUID CCSCLSID, GUID CCSIID, GUID CCSGUID)
    {
        NewEngineClassSpace(eParent, CCSCLSID_In, CCSIID_In, CCSURL_In, CCSGXRoot_In, sessionGUID, CCSCLSID, CCSIID, CCSGUID);
    }

    private DirtyClassTask m_dcTask;
    /**
     * Reads the loader stored under IBinderClassLoader_Local, so it relies on initLoader having
     * already installed one. The stored task is also handed to every EngineClassLoader that
     * initLoader creates later.
     */
    void setDirtyClassTask(DirtyClassTask dcTask)
    {
    	EngineClassLoader ecl = (EngineClassLoader) ((IDictionary)context).get("com.galmebex.IBinderClassLoader_Local");
        this.m_dcTask = dcTask;
        ecl.setDirtyClassTask(this.m_dcTask);
    }


    public EngineClassSpace(
        Engine eParent,
        String CCSCLSID_In, String CCSIID_In,
        String CCSURL_In,   String CCSGXRoot_In,
        GUID sessionGUID, GUID CCSCLSID, GUID CCSIID, GUID CCSGUID, boolean isEngine)
    {
    	// Assigned before delegating, so NewEngineClassSpace and the loaders it creates see the
    	// caller's value instead of the default true.
    	this.isEngine = isEngine;
        NewEngineClassSpace(eParent, CCSCLSID_In, CCSIID_In, CCSURL_In, CCSGXRoot_In, sessionGUID, CCSCLSID, CCSIID, CCSGUID);
    }


    /**
        Create/put a smart IBinderClassLoader instance in the context for
        use by components. Use the policies inherent in the class.
    */
    public void initLoader()
    {
        if(context != null && context instanceof IDictionary)
        {
            IBinderClassLoader  binderLoader;
            IDictionary d = (IDictionary) context;

            synchronized(context)
            {
                binderLoader = (IBinderClassLoader) d.get("com.galmebex.IBinderClassLoader_Local");
            }

            // Passes in the loader just read, so a new loader replaces it only if no other thread
            // has replaced it since the read.
            initLoader(binderLoader);
        }
    }

    /**
        Only create a new EngineClassLoader if the context still holds the
        given binder classloader; the check is made under the context lock.
    */
    public void initLoader(IBinderClassLoader binderLoader)
    {
        if(context != null && context instanceof IDictionary)
        {
            IDictionary d = (IDictionary) context;

            synchronized(context)
            {
                // The comparison is by identity. For example, NewEngineClassSpace passes null, so
                // a loader is created only while the context holds none under this key.
                if(((IBinderClassLoader) d.get("com.galmebex.IBinderClassLoader_Local")) == binderLoader)
                {
                    Debug.out("ECS initializing engine class loader instance.");

                    EngineClassLoader eEngineClassLoader = new EngineClassLoader(this, this.isEngine);
                    eEngineClassLoader.setDirtyClassTask(this.m_dcTask);
                    if(eEngineClassLoader != null)
                    {
                        // Both binder entries are given the new loader before the two loader keys
                        // are overwritten with it.
                        initLoader(d.get("com.galmebex.IBinder"), eEngineClassLoader);
                        initLoader(d.get("com.galmebex.IBinder_Local"), eEngineClassLoader);
                        d.put("com.galmebex.IBinderClassLoader", eEngineClassLoader);
                        d.put("com.galmebex.IBinderClassLoader_Local", eEngineClassLoader);
                    }
                }
            }
        }
    }


    public void initLoader(Object object, Object o)
    {
        // Objects that are null or do not implement IBinderClassLoaderClient are ignored.
        if(object != null && object instanceof IBinderClassLoaderClient)
            ((IBinderClassLoaderClient) object).setBinderClassLoader((IBinderClassLoader) o);
    }


    /**
        Create the EngineClassLoaderNonVersionable instance for this class
        space.
    */
    public void initNonversionableLoader()
    {
        // A context that is missing or is not an IDictionary leaves nvcl unset.
        if(context == null || !(context instanceof IDictionary))
        { }
        else
        {
            EngineClassLoaderNonVersionable enve = null;

            synchronized(context)
            {
                enve = new EngineClassLoaderNonVersionable(this, this.isEngine);
                if(enve != null)
                {
                    this.nvcl = enve;
                }
                else
                    InterUtil.log(null, "engine", "init_nonversionable_classloader_failed", 4, 1, null);
            }
        }
    }


    /**
     * For example, gk "GDSKey_Root" requests "IID_IGXGDSKey_Root" from the context and stores the
     * wrapped key under "com.galmebex.IGDSKey_Root".
     */
    public void initGDSKey(IContext cin, String gk)
    {
        COM tCom = null;
        com.galmebex.gds.GDSKey gkey = new com.galmebex.gds.GDSKey();
        if(gkey != null)
        {
            tCom = (COM) cin.getObject("IID_IGX" + gk, 0, 0, 0, null);
            // When the context has no such object, the failure is logged, except for
            // GDSKey_CurrentEngine in a class space created with isEngine false, which is skipped
            // without logging.
            if(tCom != null)
            {
                gkey.COMSet(tCom.COMGet());
                gkey.COMAddRef();
                ((IDictionary) cin).put("com.galmebex.I" + gk, gkey);
            }
            else
                if(isEngine || !gk.equals("GDSKey_CurrentEngine"))
                {
                    Object[] args = { gk };
                    InterUtil.log(cin, "engine", "get_object_igx_failed", 4, 1, args);
                }
        } else
            InterUtil.log(cin, "engine", "new_gdskey_failed", 4, 1, null);
    }
} // end of EngineClassSpace
