/*
 * Thin wrapper over native event calls in jx2event: set, get and getMask forward straight to their
 * native counterparts with no checks. The cleaner field is only stored and returned; none of these
 * calls uses it.
 */
package com.galmebex.event;

import com.galmebex.ICOMCleaner;
import com.galmebex.ICOMCleanerClient;
import com.galmebex.IEvent;
import com.galmebex.types.COM;

public class Event extends COM implements IEvent, ICOMCleanerClient
{
    static
    {
			System.loadLibrary("jx2event") ;
    }
    public void finalize() { super.finalize() ; }

    public native int setnative() ;

    public native int getnative(int wait) ;

    public native int getMasknative() ;

public int set(){ 

return setnative(); } 
            
  

public int get(int wait){ 

// The wait value is passed through unchanged.
return getnative( wait); } 
            
  

public int getMask( ){ 

return getMasknative( ); } 
            
  

    public int setCOMCleaner(ICOMCleaner cleaner) {
   comCleaner = cleaner ; 
return 0 ; 
   } 

    public ICOMCleaner getCOMCleaner() { return comCleaner ; }    

    public ICOMCleaner comCleaner ;
}
