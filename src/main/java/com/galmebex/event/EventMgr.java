/*
 * Forwards requests for events, timers and alarms to native code in jx2event. Callback and thread
 * arguments must be COM instances or null; any other type returns null or 0 before native code
 * runs. Each object created natively is handed to the registered cleaner for deferred clearing.
 * getEvent, setEvent and clearEvents return native results unchanged.
 */
package com.galmebex.event;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEvent;
import com.galmebex.IEventMgr;
import com.galmebex.IEventTimerCallback;
import com.galmebex.IObject;
import com.galmebex.IThread;
import com.galmebex.types.COM;

public class EventMgr extends COM implements IEventMgr, ICOMCleanerClient
{
    static
    {
			System.loadLibrary("jx2event") ;
    }
    public void finalize() { super.finalize() ; }

    public native IEvent createEventnative() ;

    public native IEvent createTimernative(int interval, int flags, COM callback) ;

    public native int getEventnative(int eventmask, int timeout) ;

    public native int setEventnative(COM thread, int mask) ;

    public native int clearEventsnative(COM thread) ;

    public native IObject createAlarmnative(int interval, int flags, COM callback) ;

public IEvent createEvent(){ 
        IEvent object = createEventnative(); 
        if (comCleaner != null) {
            comCleaner.comClearDefer(object);
        }
        return object; 
    }

public IEvent createTimer(int interval, int flags, IEventTimerCallback callback){ 
       Object callback_ =null;  
       // A non-COM callback yields null here, so from a null return alone a caller cannot tell a
       // rejected callback apart from a null native result.
       if(callback!=null && !(callback  instanceof COM) ) return null; 
        callback_ =  callback ; 
        IEvent object = createTimernative(interval, flags,(COM) callback_); 
        if (comCleaner != null) {
            comCleaner.comClearDefer(object);
        }
        return object; 
    }

public int getEvent(int eventmask, int timeout){ 

return getEventnative(eventmask, timeout); } 
            
  

public int setEvent(IThread thread, int mask){ 
       Object thread_ =null;  
       // A rejected thread returns 0, the same value a native call could return, so 0 does not
       // prove that native code ran.
       if(thread!=null && !(thread  instanceof COM) ) return 0; 
        thread_ =  thread ; 
return setEventnative((COM) thread_, mask); } 
            
  

public int clearEvents(IThread thread){ 
       Object thread_ =null;  
       if(thread!=null && !(thread  instanceof COM) ) return 0; 
        thread_ =  thread ; 
return clearEventsnative((COM) thread_); } 
            
  

public IObject createAlarm(int interval, int flags, IEventTimerCallback callback){ 
       Object callback_ =null;  
       if(callback!=null && !(callback  instanceof COM) ) return null; 
        callback_ =  callback ; 
        // createAlarm uses the same argument check and cleaner handling as createTimer, but its
        // result is typed as IObject rather than IEvent.
        IObject object = createAlarmnative(interval, flags,(COM) callback_); 
        if (comCleaner != null) {
            comCleaner.comClearDefer(object);
        }
        return object; 
    }

    public int setCOMCleaner(ICOMCleaner cleaner) {
   comCleaner = cleaner ; 
return 0 ; 
   } 

    public ICOMCleaner getCOMCleaner() { return comCleaner ; }    

    public ICOMCleaner comCleaner ;
}
