/*
 * Forwards evaluation calls to native code in the jx2eval library. Each wrapper accepts object
 * arguments only when they are COM instances or null; any other type ends the call early, with 0
 * or null. Objects that come back from native code go to the registered cleaner through
 * comClearDefer before they are returned. Results are therefore only tracked once setCOMCleaner
 * has been called.
 */
package com.galmebex.eval;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEvalMgr;
import com.galmebex.IObject;
import com.galmebex.types.COM;

public class EvalMgr extends COM implements IEvalMgr, ICOMCleanerClient
{
    static
    {
			// The native methods below can only be called after this library has loaded.
			System.loadLibrary("jx2eval") ;
    }
    public void finalize() { super.finalize() ; }

    public native int evalnative(String expression, int optionmask, int options, short threadlocality, COM valuein, COM namein, COM value, int flags, int addr, int ip, int port) ;

    public native IObject getAdminnative(COM execcontext) ;

public int eval(String expression, int optionmask, int options, short threadlocality, IObject valuein, IObject namein, IObject value, int flags, int addr, int ip, int port){ 
       Object valuein_ =null;  
       // A non-COM argument makes eval return 0 without calling native code, so a result of 0
       // alone does not show whether native code ran.
       if(valuein!=null && !(valuein  instanceof COM) ) return 0; 
        valuein_ =  valuein ; 
       Object namein_ =null;  
       if(namein!=null && !(namein  instanceof COM) ) return 0; 
        namein_ =  namein ; 
       Object value_ =null;  
       if(value!=null && !(value  instanceof COM) ) return 0; 
        value_ =  value ; 
return evalnative( expression,  optionmask,  options,  threadlocality, (COM) valuein_,(COM) namein_,(COM) value_,  flags,  addr,  ip,  port); } 
            
  

public IObject getAdmin( IObject execcontext ) {
       Object execcontext_ =null;  
       // getAdmin rejects a non-COM context with null instead of 0, to match its return type.
       if(execcontext!=null && !(execcontext  instanceof COM) ) return null; 
        execcontext_ =  execcontext ; 
        IObject retobj = getAdminnative( (COM) execcontext_); 
        // When no cleaner is set, the object is returned without being tracked.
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
