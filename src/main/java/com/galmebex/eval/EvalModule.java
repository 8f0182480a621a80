/*
 * Module entry for the jx2eval library. init registers this instance in the class factory
 * dictionary under the IModuleEval name. createEvalMgr asks native code for a new manager and
 * passes it to the cleaner for deferred clearing when a cleaner is set.
 */
package com.galmebex.eval;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModuleEval;
import com.galmebex.IObject;
import com.galmebex.bind.BinderBase;
import com.galmebex.util.Util;

public class EvalModule extends BinderBase implements IModuleEval, ICOMCleanerClient
{
static
{
			System.loadLibrary("jx2eval") ;
}
public void finalize() { super.finalize() ; }
public EvalModule () {   }

public native IObject createEvalMgrnative( ) ;        

    
public IObject createEvalMgr() { 
        IObject object = createEvalMgrnative(); 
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
     * whatever that result is.
     */
    public synchronized int init( IObject classfactory ) {
        int ret = super.init(classfactory) ; 
        Util.dictionaryPut(classfactory, "com.galmebex.IModuleEval", this);
        return ret ; 
    }
}
