/*
 * Reads and tunes one EJB home: its object and implementation pool limits, current pool sizes,
 * error and exception counters and session timer interval. Each value can be handled on its own,
 * or all of them together through an EJBHomeAdminInfo.
 */
package com.galmebex;

import com.galmebex.types.EJBHomeAdminInfo;

public interface KSIEJBHomeAdmin
{
    int getEBObjectFreePoolMax(  );
    int getEBObjectPoolMax(  );
    int getEBImplFreePoolMax(  );
    int getEBImplPoolMax(  );
    int getCurrentEBObjectPoolSize(  );
    int getCurrentEBImplPoolSize(  );
    int getEBObjectPoolAllocErrorCount(  );
    int getEBImplPoolAllocErrorCount(  );
    int getSystemExceptionCount(  );
    int getApplicationExceptionCount(  );
    int getSessionTimerInterval(  );

    EJBHomeAdminInfo getAll(  );

    /**
     * Setters, counter resets and the batched setAll return an int result.
     */
    int setEBObjectFreePoolMax( int val );
    int setEBObjectPoolMax( int val );
    int setEBImplFreePoolMax( int val );
    int setEBImplPoolMax( int val );
    int setSessionTimerInterval( int val );
    int resetEBObjectPoolAllocErrorCount(  );
    int resetEBImplPoolAllocErrorCount(  );
    int resetSystemExceptionCount(  );
    int resetApplicationExceptionCount(  );
    int setAll( EJBHomeAdminInfo info );
}
