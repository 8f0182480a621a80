/*
 * Reads and changes default timeouts, cache size, pool limits and timer interval, one at a time or
 * all together through EJBMetaAdminInfo. KSIEJBAdmin.getMetaAdmin returns instances by a short id.
 */
package com.galmebex;

import com.galmebex.types.EJBMetaAdminInfo;

public interface KSIEJBMetaAdmin
{
    int getDefaultSessionTimeout(  );
    int getDefaultPassivationTimeout(  );
    int getDefaultTransportTimeout(  );
    int getDefaultCacheSize(  );
    int getDefaultImplFreePoolMax(  );
    int getDefaultImplPoolMax(  );
    int getDefaultObjectFreePoolMax(  );
    int getDefaultObjectPoolMax(  );
    int getDefaultTimerInterval(  );

    EJBMetaAdminInfo getAll(  );

    /**
     * Each setter takes the new value and returns an int result.
     */
    int setDefaultSessionTimeout( int current );
    int setDefaultPassivationTimeout( int current );
    int setDefaultTransportTimeout( int current );
    int setDefaultCacheSize( int current );
    int setDefaultImplFreePoolMax( int current );
    int setDefaultImplPoolMax( int current );
    int setDefaultObjectFreePoolMax( int current );
    int setDefaultObjectPoolMax( int current );
    int setDefaultTimerInterval( int current );
    int setAll( EJBMetaAdminInfo all );
}
