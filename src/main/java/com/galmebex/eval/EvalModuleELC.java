/*
 * Passes an object to native code through setObject and reads one back through getObject. Objects
 * read back are handed to the registered cleaner for deferred clearing when one is set. Only COM
 * instances or null are accepted.
 */
package com.galmebex.eval;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEventLogClient;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class EvalModuleELC extends COM implements IEventLogClient, ICOMCleanerClient
{
    static
    {
			System.loadLibrary("jx2eval") ;
    }
    public void finalize() { super.finalize() ; }

    public native int setObjectnative(COM obj) ;

    public native IObject getObjectnative() ;

public int setObject(IObject obj){ 
       Object obj_ =null;  
       // A non-COM object returns 0 without reaching native code, while null is passed on as a
       // null COM.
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
