/*
 * Module entry for the jx2event library. init registers this instance in the class factory
 * dictionary under the IModuleEvent name. createEventMgr asks native code for a new manager and
 * hands it to the cleaner for deferred clearing when a cleaner is set.
 */
package com.galmebex.event;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModuleEvent;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

public class EventModule extends BinderBase implements IModuleEvent, ICOMCleanerClient
{
static
{
			System.loadLibrary("jx2event") ;
}
public void finalize() { super.finalize() ; }
public EventModule () {   }

public native IObject createEventMgrnative( ) ;        

    
public IObject createEventMgr() { 
        IObject object = createEventMgrnative(); 
        if (comCleaner != null) {
            comCleaner.comClearDefer(object);
        }
        return object; 
    }

    public ICOMCleaner comCleaner ;

    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner ;
        return 0 ; 
    }

    public ICOMCleaner getCOMCleaner() { return comCleaner ; }    


    /**
     * The base init runs first and its result is returned, but the dictionary entry is written
     * regardless of that result.
     */
    public synchronized int init( IObject classfactory ) {
        int ret = super.init(classfactory) ; 
        Util.dictionaryPut(classfactory, "com.galmebex.IModuleEvent", this);
        return ret ; 
    }
}
