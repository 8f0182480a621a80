/*
 * Sets an object in native code in jx2event through setObject and reads one back through
 * getObject. Objects read back are registered with the cleaner for deferred clearing when a
 * cleaner exists. Arguments must be COM instances or null.
 */
package com.galmebex.event;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModuleThreadClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class EventMgrTC extends COM implements IModuleThreadClient, ICOMCleanerClient
{
    static
    {
			System.loadLibrary("jx2event") ;
    }
    public void finalize() { super.finalize() ; }

    public native int setObjectnative(COM obj) ;

    public native IObject getObjectnative() ;

    public int setObject(IObject obj){ 
       Object obj_ =null;  
       // Any other type returns 0 before native code is called, and null passes through unchanged.
       if(obj!=null && !(obj  instanceof COM) ) return 0; 
        obj_ =  obj ; 
return setObjectnative( (COM) obj_); } 
            
  

    public IObject getObject() { 
        IObject retobj = getObjectnative(); 
        if (comCleaner != null) {
            comCleaner.comClearDefer(retobj);
        }
        return retobj; 
    }


    public int setCOMCleaner(ICOMCleaner cleaner) {
        comCleaner = cleaner ;
        return 0 ; 
    }

    public ICOMCleaner getCOMCleaner() { return comCleaner ; }    

    public ICOMCleaner comCleaner ;
}
