/*
 * Forwards session calls to native code in jx2gxextdata, each keyed by a thread argument.
 * saveSessionInfo passes an id, a timeout and flags; the three getters and removeSessionInfo pass
 * only the thread. A thread that is not a COM ends the call before native code runs, returning 0,
 * or null for getSessionID. init registers this module under the IModuleExtensionData name after
 * the base init.
 */
package com.galmebex.extdata;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IModuleExtensionData;
import com.galmebex.IObject;
import com.galmebex.IThread;
import com.galmebex.bind.BinderBase;
import com.galmebex.types.COM;
import com.galmebex.util.Util;

public class ExtData extends BinderBase implements IModuleExtensionData, ICOMCleanerClient
{
static
{
			System.loadLibrary("jx2gxextdata") ;
}
public void finalize() { super.finalize() ; }
public ExtData () {   }

public native int saveSessionInfonative(String sessionid, int timeout, int flags, COM thread) ;

public native String getSessionIDnative(COM thread) ;

public native int getSessionTimeoutnative(COM thread) ;

public native int getSessionFlagsnative(COM thread) ;

public native int removeSessionInfonative(COM thread) ;

public int saveSessionInfo(String sessionid, int timeout, int flags, IThread thread){ 
       Object thread_ =null;  
       // A null thread is passed on as a null COM rather than rejected, so the rejection returns 0
       // only for non-COM types.
       if(thread!=null && !(thread  instanceof COM) ) return 0; 
        thread_ =  thread ; 
return saveSessionInfonative( sessionid,  timeout,  flags,(COM) thread_); } 
            
  

public String getSessionID(IThread thread){ 
       Object thread_ =null;  
       // getSessionID signals a rejected thread with null instead of 0, to match its String
       // return.
       if(thread!=null && !(thread  instanceof COM) ) return null; 
        thread_ =  thread ; 
return getSessionIDnative((COM) thread_); } 
            
  

public int getSessionTimeout(IThread thread){ 
       Object thread_ =null;  
       if(thread!=null && !(thread  instanceof COM) ) return 0; 
        thread_ =  thread ; 
return getSessionTimeoutnative((COM) thread_); } 
            
  

public int getSessionFlags(IThread thread){ 
       Object thread_ =null;  
       if(thread!=null && !(thread  instanceof COM) ) return 0; 
        thread_ =  thread ; 
return getSessionFlagsnative((COM) thread_); } 
            
  

public int removeSessionInfo(IThread thread){ 
       Object thread_ =null;  
       if(thread!=null && !(thread  instanceof COM) ) return 0; 
        thread_ =  thread ; 
return removeSessionInfonative((COM) thread_); } 
            
  

    public int setCOMCleaner(ICOMCleaner cleaner) {
   comCleaner = cleaner ; 
return 0 ; 
   } 

    public ICOMCleaner getCOMCleaner() { return comCleaner ; }    

    public ICOMCleaner comCleaner ;


    /**
     * The base init result is returned unchanged, and the dictionary entry is written whether or
     * not the base init succeeded.
     */
    public synchronized int init( IObject classfactory ) {
        int ret = super.init(classfactory) ; 
        Util.dictionaryPut(classfactory, "com.galmebex.IModuleExtensionData", this);
        return ret ; 
    }
}
