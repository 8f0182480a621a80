/*
 * Registers this loader in a context dictionary during init, then reports whether a named entry is
 * present and asks the context to load a component by GUID. init must run first, because until it
 * stores the context, checkIfLoaded and loadService both return false. initCore ignores all its
 * arguments and only calls into the jx2svcload native library.
 */
package com.galmebex.svcload;

import com.galmebex.IBinder;
import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IContext;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.GUID;
import com.galmebex.util.Util;

/**
 * Javaimplementierung des IModuleServiceLoader Interfaces
 */
public class ServiceLoaderJ extends BinderBase implements ICOMCleanerClient {
	///Allgemeine Initialisierung
	static{System.loadLibrary("jx2svcload");}//ladet externe Bibliotheksfunktionen

    /**
     * Set only by init and null until then, which is what makes the lookups below fail before
     * init.
     */
    private IObject context = null;
    public ICOMCleaner comCleaner;
	
	public ServiceLoaderJ(){
		super();
	}
	
	public void finalize(){
		super.finalize();
	}

    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner;
        return 0;
    }

    public ICOMCleaner getCOMCleaner() {
        return comCleaner;
    }

    ///Initialisiert das Modul; hier wird es in IObject registriert
	public synchronized int init(IObject ctx){
		// The result of super.init is returned unchanged, and the dictionary entry below is
		// written even if that result reports a failure.
		int ret=super.init(ctx);
		
		Util.dictionaryPut(ctx, "com.galmebex.IModuleServiceLoader", this);
        context = ctx;
		
		return ret;
	}

    public void initCore(IBinder pCore, GUID remote, int Hint1, int Hint2, IObject ctx){
		initCoreInt();
	}

    private native void initCoreInt();

    /**
     * Returns true only when init has run and the context dictionary maps name to a non-null
     * value.
     */
    public boolean checkIfLoaded(String name){
        Object obj=null;
        if (context != null)
        {
            obj = Util.dictionaryGet(context, name);
        }
        if (obj == null)
        {
            return false;
        }
        return true;
    }

    public boolean loadService(GUID iid){
        // A context that is an IObject but not an IContext cannot load components here, so the
        // call returns false.
        if (context!=null && context instanceof IContext )
        {
            return Util.loadComponent((IContext)context, iid);
        }
        else
        {
            return false;
        }
    }
}
